/*
 * Shows the signed-in user's profile screen as one RecyclerView: a header row for the user, then
 * one content row chosen by currentList, which is a message list, a music list or a ChouJiang row.
 * getData fetches fresh user info, stores it in primaryUser and calls setUp, which rebuilds the
 * rows from that user and the selected tab. The rows call back through MyActivityUiAction to
 * switch the content row or open other screens. The message and music screens are started for
 * result, so a RESULT_OK return reloads. The play bar is attached in onResume and removed in
 * onStop.
 */
package com.talbelix.music.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.ChouJiang;
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.list.FictitiousMoneyActivity;
import com.talbelix.music.list.MyCheersLogActivity;
import com.talbelix.music.ui.home.makeCall.MakeCallSelectSongActivity;
import com.talbelix.music.ui.mine.withdraw.WithdrawActivity;
import com.talbelix.music.model.MsgList;
import com.talbelix.music.model.MusicList;
import com.talbelix.music.my.qiandao.QianDaoActivity;
import com.talbelix.music.myfans.FansActivity;
import com.talbelix.music.myfollows.FollowsActivity;
import com.talbelix.music.mymessage.MyMessageActivity;
import com.talbelix.music.mymessage.MyMessageContentView;
import com.talbelix.music.mymusic.MyMusicActivity;
import com.talbelix.music.mymusic.MyMusicContentView;
import com.talbelix.music.other.ContaceUsActivity;
import com.talbelix.music.other.OfficialWebkit;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.ChouJiangView;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyActivity extends BaseActivity implements MyActivityUiAction {

  private SwipeRefreshLayout refreshHandler;
  private RecyclerView rvContent;
  private ToolbarOne toolbarMy;
  private View playBar;

  /**
   * Maps each row class to its view binder. The same object is used from onCreate to onResume, so
   * it is non-null by the time onResume runs.
   */
  MultiTypeAdapter adapter;
  /**
   * Created in initView and attached or detached on every resume and stop.
   */
  PlayBarHelp playBarHelp;

  /**
   * Source for both the header row and the message and music lists that setUp builds. It is
   * replaced on each successful getData.
   */
  private User primaryUser;
  /**
   * setUp edits this same Items object, which was handed to the adapter, and then notifies the
   * adapter.
   */
  private Items items;
  /**
   * Selects the content row: 0 is messages, 1 is music and 2 is ChouJiang. It starts at 0, so the
   * first successful load shows messages.
   */
  private int currentList = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my);
    // Binds the view fields, so it must run before any listener below touches them.
    initView();
    toolbarMy.getIvBack().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MyActivity.this.finish();
      }
    });
    refreshHandler.setColorSchemeResources(R.color.colorPrimary);
    refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getData();
      }
    });
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    final DefaultItemAnimator animator = new DefaultItemAnimator();
    // Change animations are turned off so that notifyItemChanged redraws a row in place without a
    // crossfade.
    animator.setSupportsChangeAnimations(false);
    rvContent.setItemAnimator(animator);
    adapter = new MultiTypeAdapter();
    MyInfoHeadView headView = new MyInfoHeadView();
    // The header row gets this activity as its helper, which is how header taps reach the
    // MyActivityUiAction methods below.
    headView.setHelper(this);
    adapter.register(User.class, headView);

    MyMessageContentView messcontentView = new MyMessageContentView();
    messcontentView.setReadCallback(new MsgReadCallback() {
      @Override public void isSuccess(boolean isSuccess) {
        // Once a message is read, the first page of messages is refetched: page 1, 20 per page.
        // setUp runs only after that succeeds. The notifyDataSetChanged after the subscribe runs
        // at once, before the result arrives.
        Module.getIns()
            .getPrimaryUserAction()
            .refreshMyMessage2(1, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<List<Msg>>() {
              @Override public void success(List<Msg> msgs) throws Exception {
                super.success(msgs);
                setUp();
              }

              @Override public void error(ErrorHintException error) throws Exception {
                super.error(error);
              }
            });
        adapter.notifyDataSetChanged();
      }
    });
    adapter.register(MsgList.class,messcontentView);
    adapter.register(MusicList.class, new MyMusicContentView());

    ChouJiangView chouView = new ChouJiangView();
    chouView.setActivity(this);
    adapter.register(ChouJiang.class, chouView);

    items = new Items();
    // The cached user fills the header right away, while getData loads fresh data. Until that load
    // succeeds, the list holds only this header row.
    primaryUser = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
    items.add(primaryUser);
    adapter.setItems(items);
    rvContent.setAdapter(adapter);
    getData();
  }

  /**
   * Rebuilds the list from scratch so there are never two header or content rows. For example,
   * currentList 1 gives [primaryUser, MusicList holding primaryUser's music]. A value outside 0 to
   * 2 leaves only the header.
   */
  private void setUp() {
    items.clear();
    items.add(primaryUser);

    if (currentList == 0) {
      MsgList msgList = new MsgList();
      msgList.msgList = primaryUser.getMsgList();
      items.add(msgList);
    } else if (currentList == 1) {
      MusicList musicList = new MusicList();
      musicList.musicList = primaryUser.getMusicList();
      items.add(musicList);
    } else if (currentList == 2) {
      ChouJiang choujiang = new ChouJiang();
      items.add(choujiang);
    }
    adapter.notifyDataSetChanged();
  }

  @Override protected void onResume() {
    super.onResume();
    // Position 0 is always the user header, so only that row is redrawn. This picks up profile
    // changes made on other screens.
    if (adapter != null) adapter.notifyItemChanged(0);
    playBarHelp.init();
  }

  @Override protected void onStop() {
    super.onStop();
    playBarHelp.remove();
  }

  /**
   * Shows the refresh spinner itself, so calling it from code and by pull gesture look the same.
   * Both callbacks stop the spinner. Only success replaces the user and rebuilds the rows. Results
   * are observed on the main thread because they touch views.
   */
  private void getData() {
    refreshHandler.setRefreshing(true);
    Module.getIns()
        .getPrimaryUserAction()
        .getMyActivityInfo()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MyObserver<User>() {
          @Override public void success(User user) throws Exception {
            refreshHandler.setRefreshing(false);
            primaryUser = user;
            setUp();
          }

          @Override public void error(ErrorHintException error) throws Exception {
            super.error(error);
            refreshHandler.setRefreshing(false);
          }
        });
  }

  private void initView() {
    refreshHandler = findViewById(R.id.refresh_handler);
    rvContent = findViewById(R.id.rv_content);
    toolbarMy = findViewById(R.id.toolbar_my);
    playBar = findViewById(R.id.paly_bar);
    playBarHelp = new PlayBarHelp(getContext(), playBar);
  }

  // 8: returned from the message/music lists, reload; 66: returned from settings, close
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 8 && resultCode == RESULT_OK) {
      getData();
    }
    if (requestCode == 66 && resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override public void toQiandao(TextView tv) {
    startActivity(new Intent(this, QianDaoActivity.class));
  }

  @Override public void toFictitiousMoney() {
    startActivity(new Intent(this, FictitiousMoneyActivity.class));
  }

  @Override public void toFollowingList() {
    startActivity(new Intent(this, FollowsActivity.class));
  }

  @Override public void toFansList() {
    Intent intent = new Intent(this, FansActivity.class);
    intent.putExtra("is_personal_fans", true);
    startActivity(intent);
  }

  @Override public void toCheerList() {
    startActivity(new Intent(this, MyCheersLogActivity.class));
  }

  @Override public void toMyInfo() {
    startActivity(new Intent(this, UpdateMyInfoActivity.class));
  }

  /**
   * Switches the content row to messages before opening the full message screen. Request code 8
   * makes a RESULT_OK return call getData.
   */
  @Override public void showMyMessage() {
    if (currentList != 0) {
      currentList = 0;
    }
    setUp();
    startActivityForResult(new Intent(this, MyMessageActivity.class), 8);
  }

  /**
   * Same flow as showMyMessage, but for the music row and screen.
   */
  @Override public void showMyMusic() {
    if (currentList != 1) {
      currentList = 1;
    }
    setUp();
    startActivityForResult(new Intent(this, MyMusicActivity.class), 8);
  }

  @Override public void showArtist() {
    JumpActivityHelp.clickArtictButton(this);
  }

  @Override public void showTX() {
    startActivity(new Intent(this, WithdrawActivity.class));
  }

  @Override public void showTQ() {
    JumpActivityHelp.jumpToMyTQ(getContext());
  }

  @Override public void showBQ() {
    // Shows a one-button dialog with a fixed message. The button only closes it.
    final HintOneDialog dialog = new HintOneDialog(getContext(), true, null);
    dialog.setDialog("系统维护中", new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override public void showDaBang() {
    startActivity(new Intent(this, MakeCallSelectSongActivity.class));
  }

  @Override public void showChongZhi() {
    JumpActivityHelp.jumpToRechargeActivity(getActivity());
  }

  /**
   * Only rebuilds when the tab actually changes. Tapping ChouJiang while it is already shown does
   * nothing.
   */
  @Override public void showChouJiang() {
    if (currentList != 2) {
      currentList = 2;
      setUp();
    }
  }

  @Override public void showGuanWang() {
    startActivity(new Intent(this, OfficialWebkit.class));
  }

  @Override public void showLianXiWoMen() {
    startActivity(new Intent(this, ContaceUsActivity.class));
  }

  @Override public void toUpdateImage(ImageView primaryUserHead) {

  }

  /**
   * Lets a row turn off pull-to-refresh, for example while a child view handles its own vertical
   * drag.
   */
  @Override public void showSwipeRefreshEnable(boolean enable) {
    refreshHandler.setEnabled(enable);
  }

  @Override public void ToMessageDetails() {

  }

  @Override public void ToMusicDetails() {

  }

  /**
   * Request code 66 makes onActivityResult close this screen when settings returns RESULT_OK.
   */
  @Override public void showSetting() {
    JumpActivityHelp.jumpToSetting(getActivity(), 66);
  }
}
