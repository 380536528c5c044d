/*
 * Lets the user type an ID into a search field and, on the keyboard's search action, looks that ID
 * up through the chat SDK's user-info service. If found, it shows a result row with the avatar,
 * then scans the local contacts to decide what the single button does. The search handler stores
 * the trimmed text in phone and calls isFriend, whose scan sets isFind and findUser. The button's
 * click handler reads those fields: with a match it opens that friend's profile, otherwise it
 * sends a contact request to phone. SDK results are posted to the main thread before any view is
 * touched.
 */
package com.talbelix.music.chat.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.talbelix.music.R;
import com.talbelix.music.easeim.EaseIMUtil;
import com.talbelix.music.easeim.callback.ResultCallBack;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarFour;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchResultActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private Button btnAdd;
    private TextView tvName;
    private SelectableRoundedImageView avatar;
    private RelativeLayout rlSearchResult;
    private EditText edSearch;
    /**
     * Trimmed text from the most recent search action, set even when it is empty; the add button's
     * contact request goes to this ID.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_search_result);
        initView();
        registerClickFinish(toolbarFour);
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        edSearch = findViewById(R.id.ed_search);
        Button btComplete = toolbarFour.findViewById(R.id.bt_complete);
        rlSearchResult = findViewById(R.id.rl_search_result);
        avatar = findViewById(R.id.sriv_photo);
        tvName = findViewById(R.id.tv_name);
        btnAdd = findViewById(R.id.btn_add_friend);
        // The toolbar's complete button is hidden with INVISIBLE, which keeps its space in the
        // toolbar layout.
        btComplete.setVisibility(View.INVISIBLE);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFind comes from the last contact scan. True means the searched ID matched an
                // existing contact, so the button opens FriendInfoActivity with that EaseUser
                // instead of sending a request.
                if (isFind) {
                    Class cls = FriendInfoActivity.class;
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("easeUser", findUser);
                    getActivity().startActivity(intent);
                } else {
                    // The toast is shown before addContact runs. The button is made unclickable
                    // whether or not the call throws, so it stays locked until the next contact
                    // scan's onComplete enables it again.
                    try {
                        ToastManage.getInstance().showToast(SearchResultActivity.this, "已发送好友邀请");
                        EMClient.getInstance().contactManager().addContact(phone, "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    btnAdd.setClickable(false);
                }
            }
        });
        // Focus is requested here so the delayed keyboard below has a focused target view.
        edSearch.setFocusable(true);
        edSearch.setFocusableInTouchMode(true);
        edSearch.requestFocus();
        // showKeyboard runs once, 400 ms after initView, on the Timer's own background thread
        // rather than the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                showKeyboard(edSearch);
            }
        }, 400);
        // key holds the latest text from beforeTextChanged and onTextChanged. afterTextChanged
        // only hides the result row when the field becomes empty; showing it again is left to a
        // new search.
        edSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence key;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                key = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                key = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(key.toString())) {
                    rlSearchResult.setVisibility(View.GONE);
                }
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed by returning true; any other action
                // returns false so the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    phone = edSearch.getText().toString().trim();
                    hideKeyboard(edSearch);
                    // An empty query still hides the keyboard and returns true, but makes no
                    // lookup.
                    if (!TextUtils.isEmpty(phone)) {
                        // Single-element final arrays hold the ID and the two attribute types to
                        // fetch, so the anonymous callbacks below can read userId.
                        final String[] userId = {phone};
                        final EMUserInfo.EMUserInfoType[] type = {EMUserInfo.EMUserInfoType.PHONE, EMUserInfo.EMUserInfoType.AVATAR_URL};
                        //根据属性获取用户属性
                        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(userId, type, new EMValueCallBack<Map<String, EMUserInfo>>() {
                            @Override
                            public void onSuccess(final Map<String, EMUserInfo> value) {
                                // View work is posted through runOnMainThread so it does not
                                // depend on which thread the SDK delivers onSuccess on.
                                EaseIMUtil.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (value != null) {
                                            EMUserInfo emUserInfo = value.get(userId[0]);
                                            // The row is shown only when the entry for the
                                            // searched ID carries a non-empty user ID. It is
                                            // labelled with the searched text, not a nickname.
                                            if (!TextUtils.isEmpty(emUserInfo.getUserId())) {
                                                rlSearchResult.setVisibility(View.VISIBLE);
                                                tvName.setText(userId[0]);
                                            }
                                            String avatar = emUserInfo.getAvatarUrl();
                                            // An empty avatar URL falls back to the icon_r mipmap;
                                            // otherwise the stored path is passed through
                                            // getCompleteURL before loading.
                                            if (!TextUtils.isEmpty(avatar)) {
                                                ImageLoadHelp.loadImage(YJUtils.getCompleteURL(avatar), SearchResultActivity.this.avatar);
                                            } else {
                                                SearchResultActivity.this.avatar.setImageResource(R.mipmap.icon_r);
                                            }
                                            // The contact scan runs whenever the map is non-null,
                                            // including when the result row stayed hidden.
                                            isFriend(userId[0]);
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onError(int error, String errorMsg) {
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * isFind and findUser are cleared at the start of each contact scan, so a match applies only
     * to the latest search in this activity.
     */
    boolean isFind = false;
    EaseUser findUser = null;
    /**
     * Fetches the contact list through EaseIMUtil, passing an empty ID list, a null and true. It
     * then replays the received EaseUser list on the main thread through an Observable. Once every
     * contact has been compared with uname, the button's label and action are set.
     */
    private boolean isFriend(final String uname) {
        ArrayList<EaseUser> users = new ArrayList<>();
        try {
            EaseIMUtil.fetchUserInfoByIds(users, null, new ResultCallBack<List<EaseUser>>() {
                @Override
                public void onSuccess(List<EaseUser> userList) {
                    // The list is copied into an array so Observable.fromArray can emit each
                    // contact in order.
                    EaseUser[] userArr = new EaseUser[userList.size()];
                    userList.toArray(userArr);
                    // The contacts arrive on a background thread; the label is set on the main one.
                    Observable.fromArray(userArr)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<EaseUser>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // onSubscribe runs before any contact is emitted. Locking the
                                    // button here keeps a tap during the scan from acting on a
                                    // half-finished isFind.
                                    btnAdd.setClickable(false);
                                    isFind = false;
                                    findUser = null;
                                }

                                @Override
                                public void onNext(EaseUser user) {
                                    // Matching is an exact, case-sensitive equals on the username.
                                    // If several contacts match, the last one emitted ends up in
                                    // findUser.
                                    if (user.getUsername().equals(uname)) {
                                        isFind = true;
                                        findUser = user;
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                }
                                @Override
                                public void onComplete() {
                                    // With an empty contact list, onComplete follows straight
                                    // after onSubscribe: isFind stays false and the button gets
                                    // the label for sending a request.
                                    btnAdd.setClickable(true);
                                    if (isFind) {
                                        btnAdd.setText("查看好友");
                                    } else {
                                        btnAdd.setText("添加好友");
                                    }
                                }
                            });
                }

                @Override
                public void onError(int code, String error) {
                }
            }, true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return isFind;
    }
}
