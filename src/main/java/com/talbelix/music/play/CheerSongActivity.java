/*
 * Shows a support screen for one song, where the user spends coins on a gift to support it.
 * onCreate reads the song's image, name and id from the launching intent, binds the header and
 * sets up a three-column grid of Cheer gifts. getData starts four independent requests: the
 * support total, the song info, the banner and the gift list. Their callbacks run on the main
 * thread in whatever order they finish. The song-info path fills yuid, directly or through
 * getUID2, and only then does afterGetUID set the click callback that leads to addLog. After a
 * successful submit, the shown total is updated locally from zhuYe.
 */
package com.talbelix.music.play;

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
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.homepage.CheerItemView;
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

public class CheerSongActivity extends BaseActivity {

    private ToolbarOne tvFollows;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    private RelativeLayout rlSingerInfo;
    private SelectableRoundedImageView ivSingerImage;
    private TextView tvSingerName;
    private TextView tvSingerJianjie;
    private ImageView ivIcon;
    private TextView tvTitle;
    private RecyclerView rvContent;
    private TextView tvCheers;

    BannerHelper bannerHelper;
    /**
     * Intent extra keys a caller must use to pass the song id, image, name and content; onCreate
     * reads each with getStringExtra, so a missing extra leaves its field null.
     */
    public static final String MUSIC_ID="W2EFG";
    public static final String MUSIC_IMAGE="W2E22FG3WF";
    public static final String MUSIC_NAME="W2EFG33";
    public static final String MUSIC_CONTENT="W2EFG3WF";
    private String img;
    private String name;
    /**
     * Song id sent with the cheer-list jump, with the total and song-info requests in getData, and
     * with cheerMusic in addLog.
     */
    private String musicid;
    private String content;
    /**
     * Recipient uid passed to cheerMusic. It is set from the song info in getData or, when that
     * uid is "0", from the singer lookup in getUID2, and stays null until one of those succeeds.
     */
    private String yuid;


    MultiTypeAdapter multiTypeAdapter;
    /**
     * Same list instance the adapter was given in setUpListview; the gift callbacks clear and
     * refill it in place and then call notifyDataSetChanged.
     */
    List userList;
    /**
     * The one binder registered with the adapter; afterGetUID later sets its callback on this same
     * instance, so items added before the uid arrives use it too.
     */
    CheerItemView cheerItemView=new CheerItemView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cheer_music);
        // Extras are read before initSetupView, which binds img and name, and before getData,
        // which needs musicid.
        img=getIntent().getStringExtra(MUSIC_IMAGE);
        name=getIntent().getStringExtra(MUSIC_NAME);
        musicid=getIntent().getStringExtra(MUSIC_ID);
        content=getIntent().getStringExtra(MUSIC_CONTENT);
        // initView must run first because initSetupView and getData dereference the view fields it
        // fills.
        initView();
        initSetupView();
        getData();
    }

    private void initView() {
        tvFollows=findViewById(R.id.tv_follows);
        refreshHandler=findViewById(R.id.refresh_handler);
        cbBanner=findViewById(R.id.cb_banner);
        rlSingerInfo=findViewById(R.id.rl_singer_info);
        ivSingerImage=findViewById(R.id.iv_singer_image);
        tvSingerName=findViewById(R.id.tv_singer_name);
        tvSingerJianjie=findViewById(R.id.tv_singer_jianjie);
        ivIcon=findViewById(R.id.iv_icon);
        tvTitle=findViewById(R.id.tv_title);
        rvContent=findViewById(R.id.rv_content);
        tvCheers=findViewById(R.id.tv_cheers);
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(
                R.color.colorPrimary);
        // A swipe re-runs the whole getData, so all four requests are sent again.
        refreshHandler.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    public void onRefresh() {
                        getData();
                    }
                });
    }

    private void initSetupView() {
        registerClickFinish(tvFollows.getIvBack());
        ImageLoadHelp.loadImage(img,ivSingerImage);
        tvSingerName.setText(name);
        tvCheers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cheer list for this song's musicid.
                JumpActivityHelp.jumpToMusicCheerList(getContext(),musicid);
            }
        });
        setupRefresh();
        setUpListview();
    }
    private void setUpListview() {
        // Three gift cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(Cheer.class, cheerItemView);
        // The list is created before setItems so the adapter and getData share one reference.
        userList = new ArrayList<>();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }
    /**
     * Fetches the singer by yy (the song's yid) and, on a positive uid, stores it as a string (uid
     * 42 becomes "42") and installs the click callback; a zero or negative uid, or a failed
     * request, only shows a toast, so gift clicks stay without this callback.
     */
    private void getUID2(String yy,CheerItemView cheerItemView) {
        Module.getIns().getOtherAction().getSingerInfo(yy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Singer>() {
                    @Override
                    public void success(Singer singer) throws Exception {
                        if(singer.getUid()>0){
                            yuid=singer.getUid()+"";
                            afterGetUID(cheerItemView);
                        }else {
                            ToastManage.getInstance().showToast(getActivity(),"获取助力必要信息失败");
                        }

                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getActivity(),"获取助力必要信息失败");
                    }
                });
    }
    /**
     * Sets the gift click handler. A logged-out user is sent to login. The display name is yname,
     * or uname when yname is empty. A balance equal to or above the price submits; for example, a
     * balance of 100 with a price of 100 calls addLog, while 99 opens the recharge dialog.
     */
    private void afterGetUID(CheerItemView cheerItemView) {
        cheerItemView.setmCallback(new CheerItemView.Callback() {
            @Override
            public void itemClickListener(Cheer cheer) {
                if(Module.getIns().getPrimaryUserAction().isLogin()){
                    final User user=Module.getIns().getPrimaryUserAction().getmPrimaryUser();
                    String username= TextUtils.isEmpty(user.getYname())?user.getUname():user.getYname();
                    if(user.getYe()>=cheer.getLprice()){//可以刷
                        addLog("助力歌曲《"+name+"》",username+" 刷"+cheer.getLname()+",助力"+cheer.getLprice()+"音币",cheer.getLprice());
                    }else {
                        // The dialog is a local that its own listener captures, so the button can
                        // dismiss it before opening recharge.
                        HintOneDialog hintOneDialog=new HintOneDialog(getContext(),true,null);
                        hintOneDialog.setDialog("音币不足，请充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintOneDialog.dismiss();
                                JumpActivityHelp.jumpToRechargeActivity(getActivity());
                            }
                        });
                        hintOneDialog.show();
                    }
                }else {
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK reloads the screen; other codes and cancelled results
        // are ignored.
        switch (requestCode){
            case 8:
                if(resultCode==RESULT_OK){//刷新数据
                    getData();
                }
                break;

        }
    }

    /**
     * Submits the support with musicid and yuid. On completion it shows a success dialog, and the
     * shown total changes only when the user taps that dialog's button; on error it shows a toast
     * and leaves zhuYe as it was.
     */
    private void addLog(String listenType,String value,final int money){
       Module.getIns().getPrimaryUserAction().cheerMusic(listenType,value,money,musicid,yuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void complete() {
                        final HintOneDialog hintOneDialog=new HintOneDialog(getContext(),true,null);
                        hintOneDialog.setDialog("助力成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The compound assignment truncates money*0.6 to an int. For
                                // example, money 10 adds 6, and a zhuYe of 6 then shows 6*5/3 =
                                // 10.
                                zhuYe+=(money*0.6);
                                tvSingerJianjie.setText("共被助力："+(zhuYe*5/3)+"音币");
                                hintOneDialog.dismiss();
                            }
                        });
                        hintOneDialog.show();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getContext(),"助力失败");
                    }
                });
    }
    /**
     * Stored total from the server; the label shows zhuYe*5/3 with integer division, so 60 shows
     * as 100 and 7 as 11.
     */
    int zhuYe=0;
    private void getData() {
        // Only the gift-list request turns the spinner off, on both success and error; the other
        // three requests never touch it.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().getMusicCheerYeCount(musicid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>() {
                    @Override
                    public void success(Integer integer) throws Exception {
                        zhuYe=integer;
                        tvSingerJianjie.setText("共被助力："+(zhuYe*5/3)+"音币");
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // A failed total request resets the stored value, so the label shows 0.
                        zhuYe=0;
                        tvSingerJianjie.setText("共被助力："+(zhuYe*5/3)+"音币");
                    }
                });
        Module.getIns().getOtherAction().getMusicInfo(musicid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        // A null or empty result does nothing: no toast, yuid is unchanged and no
                        // click callback is installed.
                        if(musics!=null && musics.size()>0){
                            Music music=musics.get(0);
                            yuid=music.getUid();
                            // A uid of "0" on the song triggers a second lookup by the song's yid
                            // to find the recipient.
                            if("0".equals(yuid)){
                                getUID2(music.getYid(),cheerItemView);
                            }else {
                                afterGetUID(cheerItemView);
                            }
                        }

                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getActivity(),"获取助力必要信息失败");
                    }
                });
        // Banner type 2 is requested on every refresh; the error branch is empty, so a failed load
        // keeps any earlier helper.
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        // Each successful load replaces the helper, which onResume and onPause
                        // then start and stop.
                        bannerHelper=new BannerHelper(cbBanner,banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {

                    }
                });
        Module.getIns().getOtherAction().getCheerGifs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Cheer>>() {
                    @Override
                    public void success(List<Cheer> users) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // The gift list is replaced, not appended, so repeated refreshes do not
                        // duplicate items.
                        userList.clear();
                        userList.addAll(users);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On error the grid is emptied rather than left showing old gifts.
                        userList.clear();
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Null until the first banner load succeeds, so resuming before then skips it.
        if(bannerHelper!=null)
            bannerHelper.setBanner(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bannerHelper!=null)
            bannerHelper.setBanner(false);
    }
}
