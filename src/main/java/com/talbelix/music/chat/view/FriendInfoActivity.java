/*
 * Shows a friend's profile for the EaseUser passed in the "easeUser" extra. initView wires the
 * toolbar and the rows, and getData then requests friend info to fill the avatar, the display name
 * and up to three images from the first dynamic. The uid field is shared between the two. The
 * response sets it, and the dynamics-row click reads it, so a tap before the response passes the
 * field's initial null. When the profile is the logged-in user's own, the remark row stays and the
 * send-message row is hidden; otherwise the remark row is removed.
 */
package com.talbelix.music.chat.view;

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

public class FriendInfoActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private ImageView ivAvatar;
    private TextView tvName;
    private EaseUser easeUser;
    private ImageView ivMusicianTag;
    private TextView tvSpecialTag;
    private ImageView ivTqOne;
    private ImageView ivTqTwo;
    private ImageView ivTqThree;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        // Must be read before initView and getData, because both call easeUser.getUsername()
        // directly.
        easeUser = (EaseUser) getIntent().getSerializableExtra("easeUser");
        initView();
        registerClickFinish(toolbarFour);
        getData();
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        View toolbarFourView = toolbarFour.findViewById(R.id.bt_complete);
        toolbarFourView.setVisibility(View.GONE);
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
        // Compares the logged-in user's uname with the profile's username; only on a match does
        // the remark row open RemarkActivity, otherwise GONE removes it from the layout.
        if (Module.getIns().getNativeDataPresenter().getPrimaryUser().getUname().equals(easeUser.getUsername())) {
            findViewById(R.id.rl_remark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FriendInfoActivity.this, RemarkActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.rl_remark).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_tq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes uid as it stands at tap time, which is only filled once getData's
                // response arrives.
                FriendTqActivity.start(FriendInfoActivity.this, uid);
            }
        });
        findViewById(R.id.rl_send_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easeUser!=null) {
                    ChatActivity.actionStart(FriendInfoActivity.this, easeUser.getUsername(), easeUser.getNickname(), 1);
                }
            }
        });
        // Uses the same own-profile test as above; INVISIBLE hides the row but keeps its space.
        if (Module.getIns().getNativeDataPresenter().getPrimaryUser().getUname().equals(easeUser.getUsername())) {
            findViewById(R.id.rl_send_msg).setVisibility(View.INVISIBLE);
        }
    }

    private void getData() {
        // Observed on the main thread because success writes straight into views.
        Module.getIns().getPrimaryUserAction().getFriendInfo(easeUser.getUsername()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MyObserver<FriendInfo>() {
                    @Override
                    public void success(FriendInfo result) throws Exception {
                        super.success(result);
                        if (result != null) {
                            if (result.getUser() != null) {
                                ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(result.getUser().getUimg()), ivAvatar, 2);
                                tvName.setText(result.getUser().getYname());
                                // This is the value the dynamics-row click hands to
                                // FriendTqActivity.
                                uid = result.getUser().getId();
                            }
                            // Only the first entry of the rabbit list is used, and it is cast to
                            // Dynamic.
                            if (result.getRabbit() != null && result.getRabbit().size() > 0) {
                                Dynamic dynamic = (Dynamic) result.getRabbit().get(0);
                                String vurl = dynamic.getVurl();
                                if (!TextUtils.isEmpty(vurl)) {
                                    // vurl holds comma-separated image paths filling at most three
                                    // slots. For example, "a.jpg,b.jpg" fills ivTqOne and ivTqTwo
                                    // and leaves ivTqThree as it was. The length checks guard
                                    // indexes 1 and 2, and entries past the third are ignored.
                                    String[] split = vurl.split(",");
                                    // Blank entries are skipped; the trim is used only for this
                                    // test, and the untrimmed piece is what goes to
                                    // getCompleteURL.
                                    if (!TextUtils.isEmpty(split[0].trim()))
                                        ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(split[0]), ivTqOne, 2);
                                    if (split.length > 1 && !TextUtils.isEmpty(split[1].trim()))
                                        ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(split[1]), ivTqTwo, 2);
                                    if (split.length > 2 && !TextUtils.isEmpty(split[2].trim()))
                                        ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(split[2]), ivTqThree, 2);
                                }
                            }
                        }
                    }

                    @Override
                    public void error(ErrorHintException t) throws Exception {
                        // Errors get only MyObserver's default handling, and the views keep their
                        // layout defaults.
                        super.error(t);

                    }
                });
    }
}
