/*
 * Static launchers that open the app's screens from any Context. Each method builds an explicit
 * Intent for one activity class, copies its arguments into extras under fixed keys, and starts it.
 * Where the caller is an Activity, the method uses startActivityForResult, so the caller's
 * onActivityResult later receives the outcome under a request code. The keys written here must
 * match the keys the target activities read, or the hand-off fails without any error. Only
 * clickArtictButton branches: it checks login, refreshes the user asynchronously, then picks a
 * screen.
 */
package com.talbelix.music.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talbelix.music.Module;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.album.AlbumDetailsActivity;
import com.talbelix.music.album.AlbumDetailsActivity2;
import com.talbelix.music.artist.PublicWorksActivity;
import com.talbelix.music.artist.RegisterArtistCompany;
import com.talbelix.music.artist.RegisterArtistGuide;
import com.talbelix.music.artist.RegisterArtistPerson;
import com.talbelix.music.artist.RegisterArtistPerson2;
import com.talbelix.music.artist.SumbitMusic2Activity;
import com.talbelix.music.artist.SumbitMusicActivity;
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.homepage.CheerSingerActivity;
import com.talbelix.music.homepage.SingerInfoActivity;
import com.talbelix.music.list.TJGFMusicActivity;
import com.talbelix.music.login.LoginAndRegisterActivity;
import com.talbelix.music.lrc.LrcCreateActivity;
import com.talbelix.music.main.SettingActivity;
import com.talbelix.music.album.AlbumActivity;
import com.talbelix.music.main.TQSCActivity;
import com.talbelix.music.main.UploadJYActivity;
import com.talbelix.music.list.MyCheersLogActivity;
import com.talbelix.music.ui.home.makeCall.MakeCallActivity;
import com.talbelix.music.mv.MVPlayActivity;
import com.talbelix.music.ui.mine.charge.ChargeActivity;
import com.talbelix.music.play.CheerSongActivity;
import com.talbelix.music.play.MusicCommentActivity;
import com.talbelix.music.play.MusicPlayActivity;
import com.talbelix.music.play.PlayListActivity;
import com.talbelix.music.social.Comment2Activity;
import com.talbelix.music.social.CommentActivity;
import com.talbelix.music.social.CommentBackListener;
import com.talbelix.music.social.FriendTqActivity;
import com.talbelix.music.social.MyTqActivity;
import com.talbelix.music.social.PublisherActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.base.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Has no fields, and every method is static, so the methods share no state and can be called in
 * any order.
 */
public class JumpActivityHelp {

    /**
     * Routes the artist entry button. A logged-out user goes straight to login. Otherwise the user
     * is refreshed first, and a screen opens only when that asynchronous call returns.
     */
    public static void clickArtictButton(final Context context) {

        // The early return means the refresh is never requested for a logged-out user.
        if (!Module.getIns().getPrimaryUserAction().isLogin()) {
            jumpToLoginActivity(context);
            return;
        }
        // observeOn delivers success and error on the main thread, where starting an activity and
        // showing a toast must run.
        Module.getIns()
                .getPrimaryUserAction()
                .refreshMyUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        // Either condition is enough. Status 0 with isVIPyyr true still opens the
                        // works screen, while status 0 with isVIPyyr false falls through to
                        // registration.
                        if (user.getShStatus() > 0 || user.isVIPyyr()) {
                            jumpToPublicWorks(context);
                            return;
                        }
                        jumpToRegisterArtist(context);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Keeps the base MyObserver error handling and adds a fixed toast. No
                        // screen opens when the refresh fails.
                        super.error(e);
                        ToastManage.getInstance().showToast(context, "获取音乐人信息失败");
                    }
                });

    }
    public static void jumpToRegisterArtist(final Context context) {
        Intent intent = new Intent(context, RegisterArtistGuide.class);
        context.startActivity(intent);
    }

    /**
     * code is returned unchanged as the request code in the caller's onActivityResult, which is
     * why an Activity is required here.
     */
    public static void jumpToPublisherDynamic(Activity context, int code) {
        Intent intent = new Intent(context, PublisherActivity.class);

        context.startActivityForResult(intent, code);
    }

    //上传音乐
    public static void jumpToUploadMusic(Context context, String id, String name) {
        Intent intent = new Intent(context, SumbitMusicActivity.class);
        intent.putExtra("singerID", id);
        intent.putExtra("singerName", name);
        context.startActivity(intent);
    }


    //作品+
    public static void jumpToPublicWorks(final Context context) {
        Intent intent = new Intent(context, PublicWorksActivity.class);
        context.startActivity(intent);
    }


    //提交歌曲
    public static void jumpToUploadMusic2(Activity context, Music music) {
        Intent intent = new Intent(context, SumbitMusic2Activity.class);
        // putExtra accepts the Music object only because it is Serializable or Parcelable, so the
        // target receives a copy, not the caller's instance.
        intent.putExtra("music", music);

        // Request code 8 is also used by the person registration and recharge launchers, so
        // onActivityResult cannot tell these launches apart by code alone.
        context.startActivityForResult(intent, 8);
    }

    /**
     * Same as the two-argument overload, plus the singer string. The other overload leaves
     * "singer" absent, so getStringExtra returns null there.
     */
    public static void jumpToUploadMusic2(Activity context, Music music, String singer) {
        Intent intent = new Intent(context, SumbitMusic2Activity.class);
        intent.putExtra("music", music);
        intent.putExtra("singer", singer);

        context.startActivityForResult(intent, 8);
    }

    //音乐人资料
    public static void jumpToSingerInfo(Context context, String singerId, String singerUid) {
        Intent intent = new Intent(context, SingerInfoActivity.class);
        intent.putExtra(SingerInfoActivity.SINGER_ID, singerId);
        // The id uses the SingerInfoActivity constant, but the uid uses a literal key, so that
        // exact string must stay in step with the reader.
        intent.putExtra("DFWE63F3336333", singerUid);
        context.startActivity(intent);
    }

    //企业歌手
    public static void jumpToRegisterArtistCompany(final Context context) {
        Intent intent = new Intent(context, RegisterArtistCompany.class);
        context.startActivity(intent);
    }

    //个人歌手
    public static void jumpToRegisterPersonArtist(final Context context) {
        // The next line casts context to Activity, so passing an Application or Service context
        // throws ClassCastException.
        Intent intent = new Intent(context, RegisterArtistPerson.class);
        ((Activity) context).startActivityForResult(intent, 8);
    }

    public static void jumpToRegisterPersonArtist2(final Activity context, Artist artist) {
        Intent intent = new Intent(context, RegisterArtistPerson2.class);
        // The Artist travels as a serialized extra under "key_1". Changes made in the target do
        // not reach the caller's object.
        intent.putExtra("key_1", artist);
        context.startActivityForResult(intent, 8);
    }


    public static void jumpToLoginActivity(final Context context) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        context.startActivity(intent);
    }



    public static void jumpToMusicComment(Context context, String musicId) {
        Intent intent = new Intent(context, MusicCommentActivity.class);
        intent.putExtra("DFWEFFG333322", musicId);
        context.startActivity(intent);
    }

    /**
     * Adds music_yid and music_singer_ids to the one-id overload. Launches from the shorter
     * overload leave both extras absent.
     */
    public static void jumpToMusicComment(Context context, String musicId, String musicYid, String musicSingerIds) {
        Intent intent = new Intent(context, MusicCommentActivity.class);
        intent.putExtra("DFWEFFG333322", musicId);
        intent.putExtra("music_yid", musicYid);
        intent.putExtra("music_singer_ids", musicSingerIds);
        context.startActivity(intent);
    }



    /**
     * The suffixes are crossed: jumpToAlbumDetail2 opens AlbumDetailsActivity, and
     * jumpToAlbumDetail opens AlbumDetailsActivity2. Check the class before changing either
     * method.
     */
    public static void jumpToAlbumDetail2(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumDetailsActivity.class);
        intent.putExtra(AlbumDetailsActivity.INTENT_KEY_ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    public static void jumpToAlbumDetail(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumDetailsActivity2.class);
        intent.putExtra(AlbumDetailsActivity2.INTENT_KEY_ALBUM_ID, albumId);
        context.startActivity(intent);
    }


    //欢呼歌手
    public static void jumpToCheerSinger(Context context, String id, String name, String info, String imagePath, String uid, int ye) {
        // Every value goes under the matching CheerSingerActivity constant. ye is stored as an int
        // extra, so it must be read back with getIntExtra.
        Intent intent = new Intent(context, CheerSingerActivity.class);
        intent.putExtra(CheerSingerActivity.SINGER_ID, id);
        intent.putExtra(CheerSingerActivity.SINGER_NAME, name);
        intent.putExtra(CheerSingerActivity.SINGER_CONTENT, info);
        intent.putExtra(CheerSingerActivity.SINGER_IMAGE, imagePath);
        intent.putExtra(CheerSingerActivity.SINGER_UID, uid);
        intent.putExtra(CheerSingerActivity.SINGER_YE, ye);
        context.startActivity(intent);
    }

    //欢呼音乐
    public static void jumpToCheerMusic(Context context, String id, String name, String info, String imagePath) {
        Intent intent = new Intent(context, CheerSongActivity.class);
        intent.putExtra(CheerSongActivity.MUSIC_ID, id);
        intent.putExtra(CheerSongActivity.MUSIC_NAME, name);
        intent.putExtra(CheerSongActivity.MUSIC_CONTENT, info);
        intent.putExtra(CheerSongActivity.MUSIC_IMAGE, imagePath);
        context.startActivity(intent);
    }

    public static void jumpToMusicPlay(Context context) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        context.startActivity(intent);
    }




    public static void jumpToCreateLrc(Context context, Music music) {
        Intent intent = new Intent(context, LrcCreateActivity.class);
        intent.putExtra("music", music);
        context.startActivity(intent);
    }

    public static void jumpToDB(Context context,
                                String id,
                                String songName,
                                String singerName,
                                String imageUrl
        ) {
            // The id is sent twice: parsed as an int under key_song_id and as the raw string.
            // Integer.parseInt turns "42" into 42 but throws NumberFormatException for null, empty
            // or "12a", and then nothing starts.
            Intent intent = new Intent(context, MakeCallActivity.class);
            intent.putExtra("key_song_id", Integer.parseInt(id));
            intent.putExtra("SFWFWEF3322",  imageUrl);
            intent.putExtra("SFWF3322", singerName);
            intent.putExtra("SFWFWE222F", songName);
            intent.putExtra("SFWFWEF",id);
            context.startActivity(intent);

    }


    public static void jumpToPlayListActivity(Context context) {
        Intent intent = new Intent(context, PlayListActivity.class);
        context.startActivity(intent);
    }


    //音乐二级评论
    public static void jumpToMusicComment2(Context context, String commentId, String musicId) {
        Intent intent = new Intent(context, Comment2Activity.class);
        intent.putExtra("DFWEFFG333322", musicId);
        intent.putExtra("63366", commentId);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument overload, plus music_yid and music_singer_ids. Both share key
     * "63366" for the comment id.
     */
    public static void jumpToMusicComment2(Context context, String commentId, String musicId, String musicYid, String musicSingerIds) {
        Intent intent = new Intent(context, Comment2Activity.class);
        intent.putExtra("DFWEFFG333322", musicId);
        intent.putExtra("63366", commentId);
        intent.putExtra("music_yid", musicYid);
        intent.putExtra("music_singer_ids", musicSingerIds);
        context.startActivity(intent);
    }

    //田栗评论
    public static void jumpToTQComment(Context context, String commentId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("DFWEFFG333322", commentId);
        context.startActivity(intent);
    }

    /**
     * An Intent cannot carry a callback object, so the listener goes through a static setter on
     * CommentActivity. The setter runs just after startActivity, which only queues the launch on
     * the main thread.
     */
    public static void jumpToTQComment(Context context, String commentId, CommentBackListener commentBackListener) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("DFWEFFG333322", commentId);
        context.startActivity(intent);
        CommentActivity.setCommentBackListener(commentBackListener);
    }

    //田栗二级评论
    public static void jumpToComment2(Context context, String commentId, String musicId) {
        // Builds exactly the same Intent as the three-argument jumpToMusicComment2.
        Intent intent = new Intent(context, Comment2Activity.class);
        intent.putExtra("DFWEFFG333322", musicId);
        intent.putExtra("63366", commentId);
        context.startActivity(intent);
    }


    //音乐人欢呼列表
    public static void jumpToSingerCheers(Context context, String yid) {
        // jumpToMusicCheerList opens the same activity but puts its id under a different key, so
        // each launch carries only one of the two extras.
        Intent intent = new Intent(context, MyCheersLogActivity.class);
        intent.putExtra("YUID", yid);
        context.startActivity(intent);
    }

    //推荐专辑列表
    public static void jumpToTJAlbumList(Context context) {
        Intent intent = new Intent(context, AlbumActivity.class);
        context.startActivity(intent);
    }


    /**
     * The caller gets the result through onActivityResult with the shared request code 8.
     */
    public static void jumpToRechargeActivity(Activity context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivityForResult(intent, 8);
    }

    //她的田栗
    public static void jumpToHerTQ(Context context, String uid) {
        Intent intent = new Intent(context, FriendTqActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    //我的田栗
    public static void jumpToMyTQ(final Context context) {
        Intent intent = new Intent(context, MyTqActivity.class);
        context.startActivity(intent);
    }


    public static void jumpToTJGF(Context context) {
        Intent intent = new Intent(context, TJGFMusicActivity.class);
        context.startActivity(intent);
    }

    //田栗收藏
    public static void jumpToSC(Context context) {
        Intent intent = new Intent(context, TQSCActivity.class);
        context.startActivity(intent);
    }

    //音乐欢呼列表
    public static void jumpToMusicCheerList(Context context, String id) {
        Intent intent = new Intent(context, MyCheersLogActivity.class);
        // The key is a literal string that must match the reader character for character,
        // including its non-ASCII text.
        intent.putExtra("你爸爸", id);
        context.startActivity(intent);
    }

    public static void jumpToMVPlay(Context context, String id, String title) {
        Intent intent = new Intent(context, MVPlayActivity.class);
        // The id and title go under two literal keys that differ only by the trailing 2. Swapping
        // them would hand the title to MVPlayActivity as the id.
        intent.putExtra("叫爸爸", id);
        intent.putExtra("叫爸爸2", title);
        context.startActivity(intent);
    }

    public static void jumpToSetting(Activity context,int code) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivityForResult(intent, code);
    }

    //反馈
    public static void jumpToFanKui(Context context) {
        Intent intent = new Intent(context, UploadJYActivity.class);
        context.startActivity(intent);
    }


    /**
     * Opens the web view for a result with a fixed title. The three boolean extras go under the
     * literal keys "2", "3" and "6", which WebViewActivity must read under those exact names.
     * requestCode comes back unchanged.
     */
    public static void jumpToHT(Activity context, String url, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("2", false);
        intent.putExtra("3", false);
        intent.putExtra("6", true);
        intent.putExtra("key_title", "音久音乐版权推广服务协议");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to WebViewActivity.start with the same fixed title as jumpToHT. Use the
     * three-argument overload for any other title.
     */
    public static void jumpToWeb(Context context, String url) {
        WebViewActivity.start(context, url, "音久音乐版权推广服务协议");
    }

    public static void jumpToWeb(Context context, String url, String title) {
        WebViewActivity.start(context, url, title);
    }
}
