/*
 * Hosts one chat conversation. actionStart packs the conversation id, chat type and display name
 * into an intent, and onCreate reads them back, titles the toolbar and attaches an
 * EaseIMChatFragment that gets the same extras as its arguments. The activity registers itself as
 * that fragment's chat-layout listener, both for a new fragment and for one the fragment manager
 * restored after a recreate. The title is rebuilt whenever the profile provider reports a fetched
 * id equal to this conversation, so a nickname that arrives late replaces the fallback id. Avatar
 * clicks open FriendInfoActivity; the other listener callbacks do nothing.
 */
package com.talbelix.music.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.util.ImUserProfileProvider;
import com.talredor.simpleview.ToolbarFour;

/**
 * <pre>
 *     desc   : 聊天界面
 * </pre>
 */
public class ChatActivity extends BaseActivity implements OnChatLayoutListener {
    /**
     * Shared with EaseIMChatFragment, which starts the video picker with this code and matches it
     * again in onActivityResult.
     */
    protected static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private ToolbarFour toolbarFour;
    private String username;
    private String conversationId;
    /**
     * Set on every onCreate, either to the fragment already in fl_fragment or to a newly added
     * one, so it always refers to the fragment currently shown.
     */
    private EaseIMChatFragment chatFragment;
    /**
     * 开启聊天页面
     * @param context
     * @param conversationId
     * @param type
     */
    public static void actionStart(Context context, String conversationId, String username, int type) {
        // onCreate hands the whole extras bundle to the chat fragment as its arguments, so these
        // keys reach it unchanged; an empty username makes initView look up a nickname instead.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType", type);
        intent.putExtra("username", username);//用户昵称
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_old_chat);

        // Both values must be read before initView, which uses them to pick the title.
        username=getIntent().getStringExtra("username");
        conversationId=getIntent().getStringExtra("conversationId");
        initView();
        // toolbarFour is only assigned inside initView, so this call has to come after it.
        registerClickFinish(toolbarFour);
        // A name that the provider looks up in the background shows in the title once it arrives.
        ImUserProfileProvider.Companion.getFetched().observe(this, id -> {
            // Only ids equal to this conversation trigger a refresh, and initView repeats its
            // whole toolbar setup each time, not just the title.
            if (id.equals(conversationId)) initView();
        });
        // After a recreate the fragment manager has already put the old chat fragment back into
        // fl_fragment, so it is reused and only pointed at this activity instance; adding another
        // one would stack two chat fragments in the container.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof EaseIMChatFragment) {
            chatFragment = (EaseIMChatFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
            chatFragment.setOnChatLayoutListener(this);
            return;
        }
        chatFragment = new EaseIMChatFragment();
        chatFragment.setOnChatLayoutListener(this);

        // Carries conversationId, chatType and username from actionStart.
        Bundle bundle = getIntent().getExtras();
        chatFragment.setArguments(bundle);
        // Adds a new fragment only when no restored chat fragment exists.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, chatFragment).commit();
    }


    /**
     * Title rule: a non-empty username wins; otherwise the provider's nickname for conversationId
     * is used, and if there is no provider or no user the id itself is shown. Example: username ""
     * with a provider user nicknamed "Lee" gives "Lee"; with no such user it gives the
     * conversation id. A user that is found gives its nickname as is, even when that is empty.
     */
    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        // Hides the toolbar's complete button and turns the more button into this screen's menu
        // icon.
        toolbarFour.findViewById(R.id.bt_complete).setVisibility(View.GONE);
        ((ImageView)toolbarFour.findViewById(R.id.iv_more)).setVisibility(View.VISIBLE);
        ((ImageView)toolbarFour.findViewById(R.id.iv_more)).setImageResource(R.mipmap.esim_more);
        String chatName=username;
        if(TextUtils.isEmpty(username)){
            EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
            if (userProvider != null) {
                EaseUser user = userProvider.getUser(conversationId);
                if (user != null) {
                    chatName=user.getNickname();
                }else{
                    chatName=conversationId;
                }
            }else{
                chatName=conversationId;
            }
        }
        ((TextView) toolbarFour.findViewById(R.id.tv_center_title)).setText(chatName);
    }



    @Override
    public void onChatError(int code, String errorMsg) {

    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returning false reports the click as not handled here.
        return false;
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {

    }

    @Override
    public void onUserAvatarClick(String username) {
        // The new EaseUser holds only the clicked username and travels to FriendInfoActivity under
        // the "easeUser" extra.
        EaseUser easeUser=new EaseUser(username);
        Intent intent=new Intent(getActivity(), FriendInfoActivity.class);
        intent.putExtra("easeUser",easeUser);
        startActivity(intent);
    }

    @Override
    public void onUserAvatarLongClick(String username) {

    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Builds a PictureSelector style with a colorPrimary status and title bar, white title and
     * cancel text, and numbered check marks on selected items (isOpenCheckNumStyle on, the
     * completed-count style off).
     */
    private PictureParameterStyle getNumStyle() {
        PictureParameterStyle numberStyle = new PictureParameterStyle();
        numberStyle.isChangeStatusBarFontColor = false;
        numberStyle.isOpenCompletedNumStyle = false;
        numberStyle.isOpenCheckNumStyle = true;
        numberStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        numberStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);
        numberStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        numberStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        numberStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        numberStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        //标题文本颜色
        numberStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.white);
        //标题取消按钮文本颜色
        numberStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.white);
        //相册列表勾选图片样式
        numberStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        numberStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;
        //底部背景色
        numberStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        //已选数量圆点背景样式
        numberStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue;
        //预览文字颜色
        numberStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        //除了预览颜色 其他可用颜色
        numberStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        //完成文字的颜色
        numberStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        //除了完成颜色 其他可用颜色
        numberStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        //预览界面底部背景色
        numberStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        //原图按钮勾选样式
        numberStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // The original-image toggle text uses the same primary color as the complete button.
        numberStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        numberStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //设置返回时是否显示删除按钮
        numberStyle.pictureExternalPreviewGonePreviewDelete = true;
        return numberStyle;
    }

}
