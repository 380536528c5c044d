/*
 * Callbacks the profile screen gives its rows: opening other screens, switching the content list
 * shown under the header, and turning pull-to-refresh on or off.
 */
package com.talbelix.music.my;

import android.widget.ImageView;
import android.widget.TextView;

public interface MyActivityUiAction {
  void toQiandao(TextView tv_qiandao);

  void toFictitiousMoney();

  void toFollowingList();

  void toFansList();

  void toCheerList();

  void toMyInfo();

  void toUpdateImage(ImageView primaryUserHead);

  void showMyMessage();

  void ToMessageDetails();

  void showMyMusic();

  void ToMusicDetails();

  void showArtist();

  void showTX();

  void showTQ();

  void showBQ();

  void showDaBang();

  void showChongZhi();

  void showChouJiang();

  void showGuanWang();

  void showLianXiWoMen();

  void showSwipeRefreshEnable(boolean b);

  void showSetting();
}
