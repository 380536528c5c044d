/*
 * Shows an incoming friend request. actionStart puts the sender's EaseUser and request text into
 * the Intent, and onCreate reads them back. initView builds the "name: reason" label and wires the
 * remark, friend-post and verify buttons. getData then fetches the sender's profile and fills the
 * avatar, name and up to three images taken from the first entry of the rabbit list. The uid field
 * is set only by that fetch, so the rl_tq click passes whatever uid holds at tap time. The verify
 * button opens VerifyPassActivity with the username and reason.
 */
package com.talbelix.music.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.data.bean.FriendInfo;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.social.FriendTqActivity;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.ToolbarFour;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyFriendsActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private ImageView ivAvatar;
    private TextView tvName;
    private ImageView ivMusicianTag;
    private TextView tvSpecialTag;
    private ImageView ivTqOne,ivTqTwo,ivTqThree;
    /**
     * Deserialized from the "easeUser" extra in onCreate; its username keys the profile fetch, the
     * remark check and the verify screen.
     */
    private EaseUser easeUser;
    /**
     * Server id of the viewed user, copied from FriendInfo.getUser() in getData's success
     * callback; it stays null until then, or if the response carries no user.
     */
    private String uid;
    private String reason;

    /**
     * The extra keys "easeUser" and "reason" must match the reads in onCreate; EaseUser travels as
     * a Serializable extra and is cast back there.
     */
    public static void actionStart(Context context, EaseUser easeUser, String content) {
        Intent intent = new Intent(context, VerifyFriendsActivity.class);
        intent.putExtra("easeUser", easeUser);
        intent.putExtra("reason", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_friends);
        // Extras are read before initView because initView uses both easeUser and reason to build
        // the label and the click targets.
        easeUser = (EaseUser) getIntent().getSerializableExtra("easeUser");
        reason = getIntent().getStringExtra("reason");
        initView();
        // registerClickFinish needs the toolbarFour reference that initView assigns, so it must
        // come after initView.
        registerClickFinish(toolbarFour);
        getData();
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        toolbarFour.findViewById(R.id.bt_complete).setVisibility(View.GONE);
        ImageView ivMore = toolbarFour.findViewById(R.id.iv_more);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.esim_more);

        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        ivMusicianTag = findViewById(R.id.iv_musician_tag);
        tvSpecialTag = findViewById(R.id.tv_special_tag);
        ivTqOne = findViewById(R.id.iv_tq_one);
        ivTqTwo = findViewById(R.id.iv_tq_two);
        ivTqThree = findViewById(R.id.iv_tq_three);
        // The remark entry is clickable only when the logged-in user's uname equals this
        // EaseUser's username; in every other case it is hidden. equals is called on the primary
        // user's name, so that name must be non-null.
        if (Module.getIns().getNativeDataPresenter().getPrimaryUser().getUname().equals(easeUser.getUsername())){
            //设置备注名
            findViewById(R.id.tv_remark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VerifyFriendsActivity.this,RemarkActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            findViewById(R.id.tv_remark).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_tq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is filled asynchronously by getData, so a tap before the profile arrives
                // passes null.
                FriendTqActivity.start(VerifyFriendsActivity.this,uid);
            }
        });
        // Builds the label text, for example username "amy" with reason "hi" gives "amy: hi". An
        // empty reason gives just "amy", and a null easeUser leaves the label empty.
        String nameAndContent = "";
        if (easeUser!=null){
            nameAndContent = easeUser.getUsername();
            if (!TextUtils.isEmpty(reason)){
                nameAndContent+=": "+ reason;
            }
        }
        ((TextView) findViewById(R.id.tv_name_and_content)).setText(nameAndContent);
        findViewById(R.id.tv_goto_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyPassActivity.actionStart(VerifyFriendsActivity.this,easeUser.getUsername(),reason);
            }
        });
    }

    private void getData() {
        Module.getIns().getPrimaryUserAction().getFriendInfo(easeUser.getUsername())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<FriendInfo>() {
                            @Override
                            public void success(FriendInfo data) throws Exception {
                                super.success(data);
                                // The user part and the image part are checked separately, so a
                                // response without a user still loads the images, and the reverse
                                // also holds.
                                if (data!=null){
                                    if (data.getUser()!=null){
                                        ImageLoadHelp.loadImageRoundedCornes(YJUtils.
                                                getCompleteURL(data.getUser().getUimg()),ivAvatar,2);
                                        tvName.setText(data.getUser().getUname());
                                        uid = data.getUser().getId();
                                    }
                                    if (data.getRabbit()!=null&&data.getRabbit().size()>0){
                                        // Only the first rabbit entry is used, cast to Dynamic;
                                        // its vurl holds comma-separated image paths.
                                        String vurl = ((Dynamic) data.getRabbit().get(0)).getVurl();
                                        if (!TextUtils.isEmpty(vurl)){
                                            // For example, "a.jpg,b.jpg" splits into two entries
                                            // that fill ivTqOne and ivTqTwo, while ivTqThree is
                                            // left untouched. A blank entry skips its slot, the
                                            // length checks guard indexes 1 and 2, and a fourth or
                                            // later path is ignored. Only the blank test trims;
                                            // the URL is built from the untrimmed entry.
                                            String[] vurls = vurl.split(",");
                                            if (!TextUtils.isEmpty(vurls[0].trim())){
                                                ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(vurls[0]),
                                                        ivTqOne,2);
                                            }
                                            if (vurls.length > 1 && !TextUtils.isEmpty(vurls[1].trim())){
                                                ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(vurls[1]),
                                                        ivTqTwo,2);
                                            }
                                            if (vurls.length > 2 && !TextUtils.isEmpty(vurls[2].trim())){
                                                ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(vurls[2]),
                                                        ivTqThree,2);
                                            }
                                        }
                                    }
                                }
                            }

                            // Failure handling is left entirely to MyObserver's default; the views
                            // keep their layout defaults.
                            @Override
                            public void error(ErrorHintException hintException) throws Exception {
                                super.error(hintException);
                            }
                        });
    }
}
