/*
 * Shows a singer's page where the logged-in user spends coin balance on cheer gifts for that
 * singer. Intent extras supply the singer's image, name and ids; onCreate binds views, sets up the
 * three-column gift grid and then calls getData, which sends three independent requests for the
 * banner, the total cheer count and the gift list. getData runs again on swipe-to-refresh and on
 * an OK result for request code 8. Tapping a gift checks login and balance, then addLog sends the
 * cheer and adds to the cheerCount field that the total text is drawn from.
 */
package com.talbelix.music.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Cheer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CheerSingerActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; SINGER_YE carries an int, the others carry strings.
     */
    public static final String SINGER_IMAGE = "W2E22FG3WF";
    public static final String SINGER_NAME = "W2EFG33";
    public static final String SINGER_ID = "W2EFG";
    public static final String SINGER_UID = "uid";
    public static final String SINGER_CONTENT = "W2EFG3WF";
    public static final String SINGER_YE = "ye";
    private ToolbarOne tvFollows;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    private RelativeLayout rlSingerInfo;
    private SelectableRoundedImageView ivSingerImage;
    private ImageView ivIcon;
    private TextView tvSingerName;
    private TextView tvSingerJianjie;
    private TextView tvTitle;
    private RecyclerView rvContent;
    private String name, img, singerId, uid, content;
    private TextView tvCheer;
    MultiTypeAdapter multiTypeAdapter;
    List userList;
    /**
     * Running total as the count request returns it; the text shows it scaled by 5/3, and addLog
     * adds 60% of each gift price to it.
     */
    private int cheerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheer);
        // Extras are read before initSetupView, which loads img and shows name; a missing
        // SINGER_YE leaves cheerCount at 0.
        img = getIntent().getStringExtra(SINGER_IMAGE);
        name = getIntent().getStringExtra(SINGER_NAME);
        singerId = getIntent().getStringExtra(SINGER_ID);
        uid = getIntent().getStringExtra(SINGER_UID);
        content = getIntent().getStringExtra(SINGER_CONTENT);
        cheerCount = getIntent().getIntExtra(SINGER_YE, 0);
        initView();
        initSetupView();
        // getData comes last because its callbacks use refreshHandler, multiTypeAdapter and
        // userList, which the two calls before it set up.
        getData();
    }

    private void initView() {
        tvFollows = findViewById(R.id.tv_follows);
        refreshHandler = findViewById(R.id.refresh_handler);
        cbBanner = findViewById(R.id.cb_banner);
        rlSingerInfo = findViewById(R.id.rl_singer_info);
        ivSingerImage = findViewById(R.id.iv_singer_image);
        tvSingerName = findViewById(R.id.tv_singer_name);
        tvSingerJianjie = findViewById(R.id.tv_singer_jianjie);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        rvContent = findViewById(R.id.rv_content);
        tvCheer = findViewById(R.id.tv_cheers);
        tvCheer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cheer list for the same singerId this page was started with.
                JumpActivityHelp.jumpToSingerCheers(getContext(), singerId);
            }
        });
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns all three requests; only the gift-list callbacks hide the spinner
                // again.
                getData();
            }
        });
    }

    private void initSetupView() {
        registerClickFinish(tvFollows.getIvBack());
        ImageLoadHelp.loadImage(img, ivSingerImage);
        tvSingerName.setText(name);
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        // Three gift cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        CheerItemView mvItemViewBinder2 = new CheerItemView();
        mvItemViewBinder2.setmCallback(new CheerItemView.Callback() {
            @Override
            public void itemClickListener(Cheer user) {
                // A user who is not logged in is sent to login; otherwise the balance is compared
                // with the gift price.
                if (Module.getIns().getPrimaryUserAction().isLogin()) {
                    User mPrimaryUser = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
                    // The display name falls back to uname when yname is null or empty.
                    String userName = TextUtils.isEmpty(mPrimaryUser.getYname()) ?mPrimaryUser.getUname() : mPrimaryUser.getYname();
                    // A balance equal to the price is enough: with ye 10 a gift priced 10 is sent,
                    // while with ye 9 the recharge dialog opens instead.
                    if (mPrimaryUser.getYe() >= user.getLprice()) {
                        // The log text joins the user's name, the gift name and its price, and the
                        // price is passed again as the money amount.
                        addLog("歌手助力", userName + " 刷" + user.getLname() + ",助力" + user.getLprice() + "音币", user.getLprice());
                    } else {
                        final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                        hintOneDialog.setDialog("音币不足，请充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintOneDialog.dismiss();
                                JumpActivityHelp.jumpToRechargeActivity(getActivity());
                            }
                        });
                        hintOneDialog.show();
                    }
                } else {
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });
        // Every Cheer placed in userList is drawn by this binder.
        multiTypeAdapter.register(Cheer.class, mvItemViewBinder2);
        userList = new ArrayList();
        // The list is handed to the adapter once here; getData clears and refills this same list
        // and then notifies the adapter.
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 8 reloads the page; other results get just the base
        // class handling.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    private void addLog(final String title, String content, final int money) {
        Module.getIns().getPrimaryUserAction().cheerSinger(title, content, money, singerId, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void complete() {
                        // A compound += with a double casts back to int and drops the fraction: a
                        // price of 10 adds 6, while a price of 1 on a total of 6 gives 6.6, which
                        // stays 6.
                        cheerCount += money * 0.6;
                        // Multiplying by 5 before dividing by 3 keeps integer division close to
                        // the scaled value: a total of 6 shows 10, and 7 shows 35 / 3 = 11.
                        tvSingerJianjie.setText("共被助力：" + cheerCount * 5 / 3 + "音币");
                        final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                        hintOneDialog.setDialog("助力成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintOneDialog.dismiss();
                            }
                        });
                        hintOneDialog.show();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On failure only a toast appears; cheerCount and the total text keep
                        // their old values.
                        ToastManage.getInstance().showToast((Context) getContext(), "助力失败");
                    }
                });
    }

    /**
     * Set when a banner arrives and null until then, which is why onResume and onPause check it
     * first.
     */
    BannerHelper bannerHelper;

    private void getData() {
        // The spinner goes on before the three requests, whose callbacks run on the main thread in
        // whatever order they finish.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner updateModel) throws Exception {
                        // Each successful load builds a new BannerHelper over the same cbBanner
                        // view.
                        bannerHelper = new BannerHelper(cbBanner, updateModel);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                    }
                });
        Module.getIns().getOtherAction().getSingerCheerCount(singerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>() {
                    @Override
                    public void success(Integer updateModel) throws Exception {
                        cheerCount = updateModel;
                        // The server count is scaled the same way as in addLog, so a count of 30
                        // shows 50.
                        tvSingerJianjie.setText("共被助力：" + updateModel * 5 / 3 + "音币");
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvSingerJianjie.setText("共被助力：0音币");
                    }
                });
        Module.getIns().getOtherAction().getCheerGifs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Cheer>>() {
                    @Override
                    public void success(List<Cheer> updateModel) throws Exception {
                        // Only this request turns the spinner off, on success and on error alike.
                        refreshHandler.setRefreshing(false);
                        userList.clear();
                        userList.addAll(updateModel);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On error the grid is emptied instead of keeping the previous gifts.
                        userList.clear();
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            // The banner is started on resume and stopped on pause, once a banner has loaded.
            bannerHelper.setBanner(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.setBanner(false);
        }
    }
}
