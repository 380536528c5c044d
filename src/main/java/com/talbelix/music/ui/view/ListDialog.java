/*
 * Shows a SingerType list in a custom-styled dialog and reports the tapped row to whichever
 * receivers are set. The adapter reads the dialog's data field on every call, so replacing the
 * list through setDialog or setDialogData changes what is drawn; only setDialogData also notifies
 * the adapter. A row tap first hands the row view, tagged with its SingerType, to the click
 * listener, then passes that item's name and id to the select callback; either receiver may be
 * absent.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.SingerType;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {


    private ListView lvList;
    ListDialog.MyAdapter myAdapter;
    private View mDialogView;
    private List<SingerType> data;

    View.OnClickListener listener;
    SelectCallback selectCallback;

    public ListDialog(Context context, final boolean flag, final DialogInterface.OnCancelListener listener) {
        super(context, R.style.Theme_CustomDialog);
        //设置点击flag是否可以取消
        setCancelable(flag);
        //设置监听
        setOnCancelListener(listener);
        //初始化视图
        initView();
    }

    private void initView() {
        //实例化弹出层视图
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list, null);
        //设置点击事件传递
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that reach the inflated root view itself close the dialog.
                dismiss();
            }
        });
        //设置视图
        setContentView(mDialogView);

        lvList = findViewById(R.id.lv_list);

        // Starts empty, so the adapter reports zero rows until data is supplied.
        data = new ArrayList<>();

        myAdapter = new ListDialog.MyAdapter();
        lvList.setAdapter(myAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag is overwritten with the tapped item so the listener can read
                // it back from the view it receives.
                if (listener != null) {
                    view.setTag(data.get(position));
                    listener.onClick(view);
                }
                if (selectCallback != null)
                    selectCallback.onClick(data.get(position).getFname(), data.get(position).getId());
            }
        });


    }

    /**
     * Replaces both data and listener but, unlike setDialogData, does not notify the adapter.
     */
    public void setDialog(List<SingerType> data, View.OnClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    /**
     * Swaps the list and notifies the adapter so the ListView queries count and rows again.
     */
    public void setDialogData(List<SingerType> data) {
        this.data = data;
        myAdapter.notifyDataSetChanged();
    }

    public void setDialogCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public interface SelectCallback {
        void onClick(String name, int id);
    }

    class MyAdapter extends BaseAdapter {

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the SingerType; rows read their item from the data
            // field directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A recycled view is always a TextView built in the branch below, so the cast holds;
            // only new views get styled, while every call sets the text.
            if (convertView != null) {//如果复用的view不为空
                textView = (TextView) convertView;
            } else {
                textView = new TextView(parent.getContext());
                textView.setTextColor(0xFF666666);
                textView.setBackground(parent.getContext().getResources().getDrawable(R.color.transparent));
                textView.setTextSize(14f);
                textView.setPadding(dip2px(15f), 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Fixed width and height given in dp and converted to pixels for the current
                // screen.
                textView.setLayoutParams(new ViewGroup.LayoutParams(dip2px(800f), dip2px(50f)));
            }
            textView.setText(data.get(position).getFname());
            return textView;
        }
    }

    public static String[] SS = {
            "北京",
            "上海",
            "深圳",
            "广州",
            "重庆",
            "天津",
            "广东",
            "山东",
            "江苏",
            "河南",
            "河北",
            "浙江",
            "西藏",
            "吉林",
            "陕西",
            "湖南",
            "福建",
            "云南",
            "四川",
            "安徽",
            "海南",
            "江西",
            "湖北",
            "山西",
            "辽宁",
            "台湾",
            "黑龙江",
            "内蒙古",
            "澳门",
            "贵州",
            "甘肃",
            "青海",
            "广西",
            "新疆",
            "香港",
            "宁夏",
    };


    /**
     * Converts dp to whole pixels with rounding: at density 2.0, 15dp gives 15 * 2 + 0.5 = 30.5,
     * truncated to 30.
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
