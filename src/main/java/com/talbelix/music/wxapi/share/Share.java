/*
 * Shows a bottom-sheet dialog of share targets and forwards the chosen one to WXEntryActivity.
 * showShareDialog gets the item list for the given ShareUIItemType from getShareItems, shows it in
 * a GridView through MyAdapter, and on a tap maps the item id to a TO_DO code of 6, 7 or 8. The
 * private share method then starts WXEntryActivity with that code and the Serializable ShareInfo
 * as extras, and the dialog is dismissed. getShareinfo is a small factory that fills a ShareInfo
 * from four strings.
 */
package com.talbelix.music.wxapi.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelix.music.R;
import com.talbelix.music.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class Share {
    /**
     * These ids are stored in ShareUIItemData.id and compared in the click handler; getShareItems
     * creates items for the first three only.
     */
    static final int ITEM_WEI_XIN_HAO_YOU = 2;
    static final int ITEM_WEI_XIN_PENG_YOU = 3;
    static final int ITEM_QQ_HAO_YOU = 4;
    static final int ITEM_QQ_KONG_JIAN = 5;

    public static final int VALUE_SHARE_UI_ITEM_TYPE_ONE = 1;//分享UI的参数类型

    /**
     * Each constant carries the int that getShareItems compares against; One maps to 1.
     */
    public enum ShareUIItemType {
        One(VALUE_SHARE_UI_ITEM_TYPE_ONE);

        private int value;

        ShareUIItemType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }


    static List<ShareUIItemData> getShareItems(int type) {
        List<ShareUIItemData> list = new ArrayList<>();
        // Only type 1 yields items, in the order WeChat friend, WeChat moments, QQ friend; any
        // other value returns an empty list and the grid shows nothing.
        if (type == Share.ShareUIItemType.One.getValue()) {
            ShareUIItemData shareUIItemData = new ShareUIItemData();
            shareUIItemData.icoId = R.mipmap.icon_share_wechat;
            shareUIItemData.id = ITEM_WEI_XIN_HAO_YOU;
            shareUIItemData.name = "微信好友";
            list.add(shareUIItemData);

            shareUIItemData = new ShareUIItemData();
            shareUIItemData.icoId = R.mipmap.icon_share_moment;
            shareUIItemData.id = ITEM_WEI_XIN_PENG_YOU;
            shareUIItemData.name = "微信朋友圈";
            list.add(shareUIItemData);

            shareUIItemData = new ShareUIItemData();
            shareUIItemData.icoId = R.mipmap.icon_share_qq;
            shareUIItemData.id = ITEM_QQ_HAO_YOU;
            shareUIItemData.name = "QQ好友";
            list.add(shareUIItemData);
        }

        return list;

    }

    public static class ShareUIItemData {
        int icoId;
        int id;
        String name;
    }


    /**
     * Fills only title, description, url and icoNetPath. icoID keeps its default resource and
     * icoNativePath stays null, so WeChat.share falls back to that resource when the network icon
     * can't be loaded.
     */
    public static ShareInfo getShareinfo(String title, String des, String defUrl, String icoUrl) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = title;
        shareInfo.description = des;
        shareInfo.url = defUrl;
        shareInfo.icoNetPath = icoUrl;
        return shareInfo;
    }

    public static void showShareDialog(final Activity activity, ShareUIItemType shareUIItemType, final ShareInfo shareInfo) {
        final Dialog mBottomSheetDialog;
        // Inflated without a parent; the window settings below then make the dialog full width, as
        // tall as its content, and pinned to the bottom.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_old_share, null);
        GridView gridView = view.findViewById(R.id.gv_item_share);
        mBottomSheetDialog = new Dialog(activity, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The click listener reads this same list by position, which keeps the adapter's order and
        // the click mapping in line.
        final List<ShareUIItemData> shareUIItemData = getShareItems(shareUIItemType.getValue());
        MyAdapter adapter = new MyAdapter(shareUIItemData, activity);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 6: 微信好友 7: 微信朋友圈 8: QQ好友
                if (shareUIItemData.get(position).id == ITEM_WEI_XIN_HAO_YOU) {
                    Share.share(activity, shareInfo, 6);
                } else if (shareUIItemData.get(position).id == ITEM_WEI_XIN_PENG_YOU) {
                    Share.share(activity, shareInfo, 7);
                } else if (shareUIItemData.get(position).id == ITEM_QQ_HAO_YOU) {
                    Share.share(activity, shareInfo, 8);
                }
                // The dialog is dismissed after any tap, including a tap on an item whose id
                // matches none of the three codes.
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();

    }

    /**
     * Grid adapter over the item list. getItem and getItemId both return the position, so callers
     * look up the data in the list themselves.
     */
    static class MyAdapter extends BaseAdapter {
        public List<ShareUIItemData> list;
        public Activity activity;

        public MyAdapter(List<ShareUIItemData> list, Activity activity) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call and filled with the item's name and icon
            // resource.
            View gv_item_top1 = View.inflate(activity, R.layout.item_gv_share, null);
            ImageView iv_content = gv_item_top1.findViewById(R.id.iv_content);
            TextView tv_content = gv_item_top1.findViewById(R.id.tv_content);
            tv_content.setText(list.get(position).name);
            iv_content.setImageResource(list.get(position).icoId);
            return gv_item_top1;
        }
    }

    /**
     * ShareInfo travels through the Serializable overload of putExtra. startActivity is used, so
     * no result comes back here, unlike in OtherLogin.login.
     */
    private static void share(Activity activity, ShareInfo shareInfo, int todoType) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("SHARE_INFO", shareInfo);
        intent.putExtra("TO_DO", todoType);
        activity.startActivity(intent);
    }

}
