// Stand-in for XPopupExt's CityPickerPopup: a bottom popup with province, city and area wheels read from the
// stand-in's asset xpopupext_city.json (China's divisions, province -> city -> [areas]).
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityPickerPopup extends BottomPopupView {
    private CityPickerListener listener;
    private JSONObject data;
    private NumberPicker provinceWheel, cityWheel, areaWheel;

    public CityPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected View onCreateImplView(ViewGroup parent) {
        Context context = getContext();
        try (InputStream in = context.getAssets().open("xpopupext_city.json")) {
            byte[] bytes = new byte[in.available()];
            int n = 0;
            while (n < bytes.length) n += in.read(bytes, n, bytes.length - n);
            data = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("city data missing", e);
        }
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", pad);
        TextView confirm = button("确定", pad);
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(wheels);
        cityWheel = wheel(wheels);
        areaWheel = wheel(wheels);
        root.addView(wheels);
        setValues(provinceWheel, keys(data));
        fillCities();
        provinceWheel.setOnValueChangedListener((p, o, v) -> {
            fillCities();
            changed();
        });
        cityWheel.setOnValueChangedListener((p, o, v) -> {
            fillAreas();
            changed();
        });
        areaWheel.setOnValueChangedListener((p, o, v) -> changed());
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onCityConfirm(selected(provinceWheel), selected(cityWheel), selected(areaWheel), v);
            dismiss();
        });
        return root;
    }

    private TextView button(String text, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        // Builds each wheel from Android's NumberPicker, whereas the library's popup uses its own
        // wheel views, so scrolling and styling differ.
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fillCities() {
        setValues(cityWheel, keys(data.optJSONObject(selected(provinceWheel))));
        fillAreas();
    }

    private void fillAreas() {
        JSONArray areas = data.optJSONObject(selected(provinceWheel)).optJSONArray(selected(cityWheel));
        List<String> names = new ArrayList<>();
        for (int i = 0; areas != null && i < areas.length(); i++) names.add(areas.optString(i));
        if (names.isEmpty()) names.add("");
        setValues(areaWheel, names);
    }

    private void changed() {
        if (listener != null) listener.onCityChange(selected(provinceWheel), selected(cityWheel), selected(areaWheel));
    }

    private static List<String> keys(JSONObject object) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) names.add(it.next());
        return names;
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(0);
    }

    private static String selected(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
