/*
 * Shows a singer's profile page: a header with image, name, fan count, VIP badge and coin totals,
 * a follow toggle, and a five-tab pager of fragments. The singer id arrives as an intent extra;
 * onCreate finds the views, then getData and getSingerCoin request data from Module's actions and
 * fill the views on the main thread. The first getData success builds the pages once, guarded by
 * initPageCount, and wires the click handlers. onResume fetches the singer again and refreshes
 * only the header. mSinger holds the last loaded singer and its follow flag, which getFollow sets
 * and addFollow reads and flips along with the shown fan count.
 */
package com.talbelix.music.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Coin;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.myfans.FansActivity;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.utils.CommonUtil;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SingerInfoActivity extends BaseActivity {
    public static final String ID = "DFWE63F3336333";
    /**
     * Intent extra key whose value is the singer id passed to every singer, coin and cheer-list
     * request in this activity.
     */
    public static final String SINGER_ID = "DFWEF6333";

    /**
     * Tab labels read by position in MyAdapter.getPageTitle, so there must be at least as many
     * entries as pages (five); getData rewrites the first three to carry counts.
     */
    private String[] titles = new String[]{"歌曲", "专辑", "视频", "详情", "我的兔圈"};
    /**
     * Filled only by initPages, in the same order as titles; index 3 must stay a MyDetailFg
     * because the page listener casts it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private ToolbarOne toSinger;
    private ImageView ivImage;
    private TextView tvSingerName;
    private TextView tvInfo;
    private TextView tvIsDetail;
    private TextView tvCheer;
    private TextView tvSingerVip;
    private TextView tvIsFollow;
    private TextView tvFans;

    private TabLayout tabLayout;

    private ViewPager vpContent;

    private AppBarLayout abl;
    private CollapsingToolbarLayout ctl;

    private View playBar;
    PlayBarHelp playBarHelp ;

    /**
     * Replaced on each successful singer load (getData and onResume); click handlers that read it
     * at click time see the latest copy.
     */
    private Singer mSinger;

    /**
     * Starts at 0 and is raised after the first initPages call, so fragments and listeners are
     * added once even if getData succeeds again.
     */
    private int initPageCount ;//初始化 viewpager 的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_info);
        // Views must be found before any request is made, since the callbacks below write straight
        // into these fields.
        initUI();
        getSingerCoin();   //获取主播  歌曲等音币

        // Runs alongside getSingerCoin; onResume also issues both requests, so on first start each
        // is made twice.
        getData();
    }

    /**
     * Loads the singer, records it in mSinger, builds the pager once and binds the header views
     * and their click handlers.
     */
    private void getData() {
        Module.getIns().getOtherAction().getSingerInfo(getIntent().getStringExtra(SINGER_ID))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Singer>() {
            @Override
            public void success(Singer singer) throws Exception {
                mSinger = singer;

                // mSinger must be set first, because getFollow's callback writes the follow flag
                // onto it.
                getFollow(mSinger.getUid() + "");

                // Written before initPages installs the adapter, since getPageTitle reads these
                // entries when the tabs are built.
                titles[0] = "歌曲 " + singer.getMusicnum();
                titles[1] = "专辑 " + singer.getZnum();
                titles[2] = "视频 " + singer.getMvnum();

                tabLayout.setupWithViewPager(vpContent);

                if (initPageCount<1){
                    initPages(getIntent().getStringExtra(SINGER_ID)); //初始化 相关
                    initPageCount++ ;
                }

                ImageLoadHelp.loadImage(singer.getYimg(), ivImage);

                toSinger.getTvTitle().setText(singer.getMname() + "的主页");
                toSinger.getTvTitle().setTextSize(18);
                tvSingerName.setText(singer.getMname());

                String fansNumber;
                // The server may send the literal text "null"; that and an empty value show as 0,
                // while other non-numeric text makes Integer.valueOf throw.
                if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                    fansNumber = "0";
                } else {
                    fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                }
                tvFans.setText("粉丝 " + fansNumber + "  |");

                if (singer.isIsvip()) {
                    tvSingerVip.setVisibility(View.VISIBLE);
                } else {
                    tvSingerVip.setVisibility(View.GONE);
                }

                // Captures this response's singer; a user who is not logged in is sent to the
                // login screen instead.
                tvCheer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Module.getIns().getPrimaryUserAction().isLogin()) {
                            JumpActivityHelp.jumpToCheerSinger(SingerInfoActivity.this, singer.getId(), singer.getMname(),
                                    singer.getJianjie(), singer.getYimg(), singer.getUid() + "", singer.getYe());
                        } else {
                            JumpActivityHelp.jumpToLoginActivity(getContext());
                        }
                    }
                });

                tvIsDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpActivityHelp.jumpToSingerCheers(getContext(), getIntent().getStringExtra(SINGER_ID));
                    }
                });

                // Reads mSinger when clicked rather than the captured singer, so a later onResume
                // load is used.
                tvFans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SingerInfoActivity.this, FansActivity.class);
                        intent.putExtra("is_personal_fans", false);
                        intent.putExtra("user_id", mSinger.getUid() + "");

                        startActivity(intent);
                    }
                });
            }

            // A failed load leaves the header as laid out and does not build the pages.
            @Override
            public void error(ErrorHintException e) throws Exception {

            }
        });
    }

    /**
     * Asks whether the current user follows uid, then sets the button text and mSinger's flag to
     * match; both branches attach the same listener, because addFollow decides the action from the
     * flag at click time.
     */
    private void getFollow(String uid) {
        Module.getIns().getPrimaryUserAction().isFollowingSonger(uid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Boolean>() {
            @Override
            public void success(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    tvIsFollow.setText("已关注");
                    mSinger.setMyFollow(true);

                    tvIsFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addFollow(mSinger, tvIsFollow);
                        }
                    });
                } else {
                    tvIsFollow.setText("关注");
                    mSinger.setMyFollow(false);

                    tvIsFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addFollow(mSinger, tvIsFollow);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取 歌手的 音币 以及 歌手歌曲的 音币
     */
    private void getSingerCoin(){
        // Only a result with code 200 and a non-null date updates the coin text; anything else
        // leaves the previous text.
        Module.getIns().getPrimaryUserAction().getSingerCoin(getIntent().getStringExtra(SINGER_ID)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BCResult<Coin>>() {
                    @Override
                    public void success(BCResult<Coin> coinBCResult) throws Exception {
                        super.success(coinBCResult);
                        if (coinBCResult!=null && coinBCResult.code==200 && coinBCResult.date!=null){
                            yinBiText(coinBCResult.date.getSinger_coin(),coinBCResult.date.getSong_coin()); //设置 音币
                        }
                    }

                    @Override
                    public void error(ErrorHintException errorHint) throws Exception {
                        super.error(errorHint);
                    }
                });
    }

    /**
     * Toggles the follow state for the shown singer: requires login and blocks following oneself,
     * then sends the request and updates button text, flag and fan count when the reply arrives.
     */
    private void addFollow(Singer singer, TextView tvIsFollow) {
        if (!Module.getIns().getPrimaryUserAction().isLogin()) {
            JumpActivityHelp.jumpToLoginActivity(this);
            return;
        }

        // Compares the logged-in user's id with the singer's uid to stop a user following their
        // own page.
        if (Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId().equals(mSinger.getUid())) {
            ToastManage.getInstance().showToast(this, "您不能关注自己");
            return;
        }

        // "1" is sent when the singer is already followed and "0" when not; e.g. flag true sends
        // "1", and a true reply then shows 关注 and turns a count of 10 into 9.
        String follow = mSinger.isMyFollow() ? "1" : "0";

        // Captured so the reply handler knows which action was sent, even though mSinger's flag
        // changes inside it.
        final String finalType = follow;
        Module.getIns().getPrimaryUserAction().addFollow(singer.getUid() + "", follow)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aStatus) {
                if (aStatus) {

                    if (finalType.equals("1")) {
                        tvIsFollow.setText("关注");
                        mSinger.setMyFollow(false);

                        // An empty or "null" fan count is taken as 0 before the arithmetic; other
                        // non-numeric text still throws from Integer.valueOf.
                        singer.setFs((fansCount(singer.getFs()) - 1) + "");

                        String fansNumber;
                        if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                            fansNumber = "0";
                        } else {
                            fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                        }
                        tvFans.setText("粉丝 " + fansNumber + "  |");
                    } else {
                        tvIsFollow.setText("已关注");
                        mSinger.setMyFollow(true);

                        singer.setFs((fansCount(singer.getFs()) + 1) + "");

                        String fansNumber;
                        if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                            fansNumber = "0";
                        } else {
                            fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                        }
                        tvFans.setText("粉丝 " + fansNumber + "  |");
                    }
                } else {
                    // With a false reply the button and flag are set to the state held before the
                    // click, and the count still moves by one: up when "1" was sent, down when "0"
                    // was sent.
                    if (finalType.equals("1")) {
                        tvIsFollow.setText("已关注");
                        mSinger.setMyFollow(true);

                        singer.setFs((fansCount(singer.getFs()) + 1) + "");

                        String fansNumber;
                        if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                            fansNumber = "0";
                        } else {
                            fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                        }
                        tvFans.setText("粉丝 " + fansNumber + "  |");

                    } else {
                        tvIsFollow.setText("关注");
                        mSinger.setMyFollow(false);

                        singer.setFs((fansCount(singer.getFs()) - 1) + "");

                        String fansNumber;
                        if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                            fansNumber = "0";
                        } else {
                            fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                        }
                        tvFans.setText("粉丝 " + fansNumber + "  |");
                    }
                }
            }

            // Only a request error shows a toast; the button, flag and count stay as they were.
            @Override
            public void error(ErrorHintException e) throws Exception {
                ToastManage.getInstance().showToast(SingerInfoActivity.this, "操作失败");
            }
        });
        // Coin totals are requested again as soon as the follow request is sent, not after its
        // reply.
        getSingerCoin();  //获取 主播有关的 音币

    }

    private void initUI() {
        // Makes the status bar transparent and lets the layout draw beneath it, which is why the
        // toolbar is padded below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the toolbar by the status bar height so its content sits under the bar; the
            // collapsed minimum height adds 90dp to that, e.g. 24px plus 180px at density 2 gives
            // 204px.
            toSinger.setPadding(0, getStatusBarHeight(), 0, 0);
            ctl.setMinimumHeight(getStatusBarHeight() + CommonUtil.dip2px(getContext(), 90));
        }

        // The toolbar's back icon closes this activity.
        registerClickFinish(toSinger.getIvBack());



    }

    /**
     * Wires the toolbar fade to the app bar scroll, creates the five pages for singerId and reacts
     * to page changes; called once from getData.
     */
    private void initPages(String singerId) {

        //改变Toolbar颜色透明度
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The fraction is |offset| divided by the total scroll range, so the fully
                // expanded bar is transparent and the fully collapsed bar reaches colorPrimary's
                // alpha; e.g. offset -150 of 300 gives 0.5, alpha 127 for an opaque color.
                toSinger.setBackgroundColor(changeAlpha(getResources().getColor(
                        R.color.colorPrimary), Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange()));
                toSinger.getTvTitle().setTextColor(changeAlpha2(getResources().getColor(
                        R.color.f333333), Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        // Order must match titles: songs, albums, videos, detail, then the circle page.
        fragmentList.add(MySongListFg.newInstance(singerId));
        fragmentList.add(MyAlbumListFg.newInstance(singerId));
        fragmentList.add(MyMVFg.newInstance(singerId));
        fragmentList.add(MyDetailFg.newInstance());
        fragmentList.add(ToTQFG.newInstance());

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());

        vpContent.setAdapter(myAdapter);
        tabLayout.setupWithViewPager(vpContent);

        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 4 is not shown in place: a logged-in user is moved back to page 3 and
                // another screen opens; otherwise the login screen opens. Page 3 receives the
                // singer's intro text from mSinger each time it is selected.
                if (position == 4) {
                    if (Module.getIns().getPrimaryUserAction().isLogin()) {
                        vpContent.setCurrentItem(3);
                        JumpActivityHelp.jumpToHerTQ(getContext(), mSinger.getUid() + "");
                    } else {
                        JumpActivityHelp.jumpToLoginActivity(getContext());
                    }
                } else if (position == 3) {
                    ((MyDetailFg) (fragmentList.get(3))).setText(mSinger.getJianjie());
                }
            }
        });
    }

    /**
     * Inner class so it can read the activity's fragmentList and titles directly; the page count
     * follows fragmentList's size.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Only the alpha of the given color is used, scaled by fraction; red, green and blue are
     * fixed, so the result is that fixed color at the scaled opacity.
     */
    public int changeAlpha(int color, float fraction) {
        int red = 129;
        int green = 241;
        int blue = 234;
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Same scaling as changeAlpha but with a fixed dark grey, used for the toolbar title text.
     */
    public int changeAlpha2(int color, float fraction) {
        int red = 51;
        int green = 51;
        int blue = 51;
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * Binds every view field and creates the PlayBarHelp around the play bar view; must run before
     * any request callback or listener touches these fields.
     */
    private void initView() {
        toSinger = findViewById(R.id.to_singer);
        ivImage = findViewById(R.id.iv_image);
        tvInfo = findViewById(R.id.tv_info);
        tvSingerName = findViewById(R.id.tv_singer_name);
        tvIsDetail = findViewById(R.id.tv_is_detail);
        tvCheer = findViewById(R.id.tv_cheer);
        tvIsFollow = findViewById(R.id.tv_is_follow);
        tvSingerVip = findViewById(R.id.tv_singer_vip);

        tabLayout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);
        abl = findViewById(R.id.abl);
        ctl = findViewById(R.id.ctl);

        playBar = findViewById(R.id.paly_bar);
        playBarHelp = new PlayBarHelp(getContext(),playBar);

        tvFans = findViewById(R.id.tv_fans);

    }

    /**
     * Reloads the singer and coins on every resume so the header reflects changes made on other
     * screens; pages and click handlers from getData are not rebuilt.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Module.getIns().getOtherAction().getSingerInfo(getIntent().getStringExtra(SINGER_ID) )
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Singer>() {
            @Override
            public void success(Singer singer) throws Exception {
                mSinger = singer;
                getFollow(mSinger.getUid() + "");

                toSinger.getTvTitle().setText(singer.getMname() + "的主页");
                toSinger.getTvTitle().setTextSize(18);
                tvSingerName.setText(singer.getMname());

                String fansNumber;
                if (TextUtils.isEmpty(singer.getFs()) || singer.getFs().equals("null")) {
                    fansNumber = "0";
                } else {
                    fansNumber = getNumber(Integer.valueOf(singer.getFs()));
                }
                tvFans.setText("粉丝 " + fansNumber + "  |");

                if (singer.isIsvip()) {
                    tvSingerVip.setVisibility(View.VISIBLE);
                } else {
                    tvSingerVip.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ErrorHintException e) throws Exception {

            }
        });

        // Paired with playBarHelp.remove in onStop, so the play bar is set up each time the page
        // becomes visible.
        playBarHelp.init();
        Module.getIns().getMusicPlay().resumePlay();

        getSingerCoin();

    }

    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }

    /**
     * Formats a count for display through NumberUtil with a fixed second argument of 1.
     */
    private String getNumber(int i) {
        return NumberUtil.getNumber(i, 1);
    }

    /**
     * Same rule as the header: empty or "null" counts as 0, other text is parsed and throws if not
     * numeric.
     */
    private int fansCount(String fs) {
        return (TextUtils.isEmpty(fs) || fs.equals("null")) ? 0 : Integer.valueOf(fs);
    }

    /**
     * Shows the singer coin and song coin totals, with negative values raised to 0; e.g. (-5,
     * 1200) displays 0 and the formatted 1200.
     */
    private void yinBiText(int yinbi,int geshou){
        if (yinbi<=0){
            yinbi = 0 ;
        }

        if (geshou<=0){
            geshou = 0 ;
        }

        String str = "  音币  歌手 "+getNumber(yinbi)+"  歌曲 "+getNumber(geshou) ;
        tvInfo.setText(str);

    }
}
