/*
 * Shows a bottom-anchored, full-width dialog that lists the given MenuItems. Type 1 asks the
 * delete listener to remove the stored comment id, and type 2 opens the report screen with the
 * stored user, type and content. Both actions first check for a non-empty current user id and open
 * the login screen instead if it is empty. The items must be set through setMenuItems before the
 * view is created, because onCreateView copies them only once.
 */
package com.talbelix.music.social.comment.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.MenuItem;
import com.talbelix.music.login.LoginAndRegisterActivity;
import com.talbelix.music.social.ReportActivity;
import com.talbelix.music.social.comment.YJItemDecoration;
import com.talbelix.music.social.comment.adapter.MenuItemView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BottomMenuFragment extends DialogFragment {
    private final String TAG = BottomMenuFragment.class.getSimpleName();

    /**
     * These three values are handed unchanged to ReportActivity as the "type", "uid2" and
     * "content" extras.
     */
    private int reportType;
    private String uid2;
    private String reportContent;

    /**
     * Passed to OnDeleteListener.onDelete when the delete item is chosen; it stays null unless the
     * five-argument constructor was used.
     */
    private String commentId;

    private OnDeleteListener onDeleteListener;

    private int deletePosition;

    /**
     * The framework needs a public no-argument constructor to re-create a fragment. A fragment
     * re-created that way has its report fields, comment id and menu items back at their defaults.
     */
    public BottomMenuFragment() {

    }

    public BottomMenuFragment(String uid2, int reportType, String reportContent) {
        this.uid2 = uid2;
        this.reportType = reportType;
        this.reportContent = reportContent;
    }

    public BottomMenuFragment(String uid2, int reportType, String reportContent, String commentId, int deletePosition) {
        this.uid2 = uid2;
        this.reportType = reportType;
        this.reportContent = reportContent;
        this.commentId = commentId;
        this.deletePosition = deletePosition;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Read only in onCreateView, so changes made after the view exists are not shown.
     */
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before any content is added to the dialog window,
        // so this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.BottomShowAnimation);
        View root = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: tv_cancel");
                dismiss();
            }
        });
        RecyclerView recyclerView = root.findViewById(R.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Draws the shape_bottom_menu_line drawable as a divider between the vertical menu rows.
        YJItemDecoration yjItemDecoration = new YJItemDecoration(getActivity(), OrientationHelper.VERTICAL);
        yjItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_bottom_menu_line));
        recyclerView.addItemDecoration(yjItemDecoration);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        MenuItemView menuItemView = new MenuItemView();
        menuItemView.setOnItemClickListener(new MenuItemView.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItem menuItem) {
                // Items whose type is neither 1 nor 2 are ignored, and the dialog stays open.
                if (menuItem.getType() == 1) {
                    //删除
                    if (TextUtils.isEmpty(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())) {
                        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                        startActivity(intent);
                        dismiss();
                    } else if (onDeleteListener != null) {
                        onDeleteListener.onDelete(BottomMenuFragment.this.commentId);
                        dismiss();
                    }
                } else if (menuItem.getType() == 2) {
                    //举报
                    if (TextUtils.isEmpty(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())) {
                        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                        startActivity(intent);
                        dismiss();
                    } else {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        intent.putExtra("uid2", uid2);
                        intent.putExtra("type", reportType);
                        intent.putExtra("content", reportContent);
                        getActivity().startActivity(intent);
                        dismiss();
                    }
                }
            }
        });
        adapter.register(MenuItem.class, menuItemView);
        // The items are copied into a new list for the adapter. The list stays empty if menuItems
        // was never set.
        List items = new ArrayList();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // Forces the list to draw the copied items.
        adapter.notifyDataSetChanged();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window width is set to the activity display's width while the height already in the
        // window attributes is kept. This is done in onStart, when the dialog window exists, and
        // gravity BOTTOM then pins it to the screen's lower edge.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onStop() {
        // The exit animation is attached to the root view before super.onStop runs.
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.exit_bottom_menu));
        super.onStop();
    }

    /**
     * Receives the comment id given at construction, or null if the five-argument constructor was
     * not used.
     */
    public interface OnDeleteListener {
        void onDelete(String commentId);
    }
}
