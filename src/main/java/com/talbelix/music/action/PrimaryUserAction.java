/*
 * Keeps the signed-in user for the app and wraps each backend request for that user in an RxJava
 * Single or Completable. The user starts from the native data presenter's stored copy. Most
 * methods read its id to build a request, and several write results back onto it: messages, songs,
 * balance, check-in flag, avatar and musician status. refreshUserInfo is the central chain. It
 * fetches the profile, swaps it in and persists it, signs in to IM, and then queries musician
 * status. The feed methods pass each page through formatDynamic and then formatDynamic2, which set
 * media type and the liked and collected flags.
 */
package com.talbelix.music.action;

import android.text.TextUtils;

import com.talbelix.music.Module;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.data.bean.CheerMsg;
import com.talbelix.music.data.bean.Coin;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.data.bean.FriendInfo;
import com.talbelix.music.data.bean.MVComment;
import com.talbelix.music.data.bean.Message;
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Musician;
import com.talbelix.music.data.bean.QianDao;
import com.talbelix.music.data.bean.Reporter;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.WXPar;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.bean.model.FriendModel;
import com.talbelix.music.data.bean.model.MyMusic;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.easeim.EaseIMUtil;
import com.talbelix.music.util.DataManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Methods that build a request from mPrimaryUser.getId() outside a callback read the id when the
 * method is called, not when the returned stream is subscribed. A stream built before login or
 * quitLogin therefore carries the old id. Ids read inside callbacks see the field as it is when
 * the callback runs.
 */
public class PrimaryUserAction extends BaseHand {
    /**
     * Shared by every request and callback here. The constructor and quitLogin always leave a
     * non-null User, but setmPrimaryUser can store null. isLogin checks for null; the other
     * methods call getId() on the field directly.
     */
    private User mPrimaryUser;

    /**
     * Replaces the reference only. Unlike quitLogin and refreshUserInfo, it does not persist the
     * user through savePrimaryUser.
     */
    public void setmPrimaryUser(User mPrimaryUser) {
        this.mPrimaryUser = mPrimaryUser;
    }

    /**
     * Falls back to an empty User when nothing is stored, so later getId() calls have an object to
     * call on. isLogin then depends on that empty user's id.
     */
    public PrimaryUserAction() {
        mPrimaryUser = Module.getIns().getNativeDataPresenter().getPrimaryUser();
        if (mPrimaryUser == null) {
            mPrimaryUser = new User();
        }
    }

    /**
     * The empty user is saved before the player is reset, so a later constructor or
     * initPrimaryUser reads the signed-out user back instead of the old account.
     */
    public void quitLogin() {
        mPrimaryUser = new User();
        Module.getIns().getNativeDataPresenter().savePrimaryUser(mPrimaryUser);
        Module.getIns().getMusicPlay().initData();
    }

    public User getmPrimaryUser() {
        return mPrimaryUser;
    }

    /**
     * TextUtils.isEmpty covers both a null and a "" id, so either one counts as signed out.
     */
    public boolean isLogin() {
        return mPrimaryUser != null && !TextUtils.isEmpty(mPrimaryUser.getId());
    }

    /**
     * Nothing happens until subscription, and the storage read then runs on the io scheduler. A
     * null from storage keeps the current user rather than clearing it, and the Completable
     * completes either way. An exception thrown by getPrimaryUser reaches the subscriber as
     * onError.
     */
    public Completable initPrimaryUser() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@NonNull CompletableEmitter emitter) throws Exception {
                User user = Module.getIns().getNativeDataPresenter().getPrimaryUser();
                if (user != null) {
                    mPrimaryUser = user;
                }
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io());
    }

    /**
     * When the user is signed out this answers false at once and makes no request.
     */
    public Single<Boolean> isFollowingSonger(String singer) {
        if (isLogin())
            return getAPI().isFollowingSonger(singer, mPrimaryUser.getId()).flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
                @Override
                public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> bcResult) throws Exception {
                    // Both conditions must hold. Code 200 with a msg other than "success" yields
                    // false. A null result throws here, so the stream ends in an error rather than
                    // false.
                    if ("success".equals(bcResult.msg) && 200 == bcResult.code)
                        return Single.just(true);
                    return Single.just(false);
                }
            });
        return Single.just(false);
    }

    public Single<User> loginByPassword(String userName, String password) {
        // The flatMap passes the user through unchanged. The signed-in user is neither assigned to
        // mPrimaryUser nor saved, so the caller must do that to sign in.
        return getAPI().login(userName, password).compose(new CheckBcResultAndData<User>()).flatMap(new Function<User, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull User user) throws Exception {
                return Single.just(user);
            }
        });

    }

    public Completable resetPassword(String phone, String password) {
        // Two sequential requests. The phone number is first resolved to a User, and that user's
        // id is then used for the reset. If the lookup fails, the reset request is never made.
        return getAPI().login2(phone).compose(new CheckBcResultAndData<User>()).flatMapCompletable(new Function<User, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull User user) throws Exception {
                return getAPI().resetPassword(user.getId(), password).compose(new CheckBcResult<String>()).toCompletable();
            }
        });
    }

    public Completable register(String userName, String userPassword) {
        // userName is sent twice: once as the account name and again as the third argument.
        return getAPI().register(userName, userPassword, userName).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable uploadYJ(String yj) {
        return getAPI().uploadYJ(mPrimaryUser.getId(), yj).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable cheerSinger(String name, String yid, int amount, String yyid, String cheerInfo) {
        // amount becomes a string by concatenation, so 10 is sent as "10". The 3 is a constant
        // sent with every cheer.
        return getAPI().addCheerSingerlog(name, yid, amount + "", 3, mPrimaryUser.getId(), yyid).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable cheerMusic(String songName, String yid, int amount, String syid, String cheerInfo) {
        // Same request shape as cheerSinger, with the same constant 3 and the amount converted to
        // a string.
        return getAPI().addCheerMusicLog(songName, yid, amount + "", 3, mPrimaryUser.getId(), syid).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable txLog(String yid, String money) {
        // The last argument is always the constant "1".
        return getAPI().addTxlog(mPrimaryUser.getId(), yid, money, "1").compose(new CheckBcResult<String>()).toCompletable();
    }

    public Single<Boolean> addFollow(String singerId, String name) {
        // The response is not passed through CheckBcResult. Codes are mapped by hand: 200 gives
        // true and 500 gives false, both as successful values. Any other code becomes a
        // WithCommandException carrying the server code and msg, and a null result becomes an
        // ErrorHintException.
        return getAPI().addFollow(mPrimaryUser.getId(), singerId, name).flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                if (stringBCResult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
                } else if (stringBCResult.code == 200) {
                    return Single.just(true);
                } else if (stringBCResult.code == 500) {
                    return Single.just(false);
                } else {
                    return Single.error(new WithCommandException(stringBCResult.code, stringBCResult.msg));
                }
            }
        });
    }

    // 刷新用户信息，再根据音乐人状态更新主用户
    private Single<User> refreshUserInfo(String userId) {
        // Step one accepts code 200 or -1 as success. A missing date payload is an error.
        // Top-level fields of the result are copied onto the returned User: yinyueren when it is
        // non-empty and not "input", and yid when it is non-empty and not "-1". vipTime is copied
        // whenever either condition holds.
        return getAPI().getUserInfo(userId).flatMap(new Function<BCResult<User>, SingleSource<User>>() {
            @Override
            public SingleSource<User> apply(@NonNull BCResult<User> userBCResult) throws Exception {
                if (userBCResult == null)
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                else if (userBCResult.code == 200 || userBCResult.code == -1) {
                    if (userBCResult.date == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    } else {

                        if (!TextUtils.isEmpty(userBCResult.yinyueren) && !"input".equals(userBCResult.yinyueren)) {
                            userBCResult.date.setYinyueren(userBCResult.yinyueren);
                            userBCResult.date.setVipTime(userBCResult.vipTime);
                        }
                        if (!TextUtils.isEmpty(userBCResult.yid) && !"-1".equals(userBCResult.yid)) {
                            userBCResult.date.setYid(userBCResult.yid);
                            userBCResult.date.setVipTime(userBCResult.vipTime);
                        }
                        return Single.just(userBCResult.date);
                    }
                } else {
                    return Single.error(new WithCommandException(userBCResult.code, userBCResult.msg));
                }
            }
        }).flatMap(new Function<User, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull User user) throws Exception {
                // Step two swaps in, persists and registers the fetched user with IM only when its
                // id equals the current user's id. Both callers in this class pass mPrimaryUser's
                // own id. Once this has run, a failure in a later step does not undo the swap.
                if (user.getId() != null && user.getId().equals(mPrimaryUser.getId())) {
                    mPrimaryUser = user;
                    Module.getIns().getNativeDataPresenter().savePrimaryUser(mPrimaryUser);

                    // The IM account name is the user's uname. IM profile data comes from yname
                    // and uimg.
                    EaseIMUtil.login(user.getUname(), "<im-password>");
                    EaseIMUtil.updateUserInfo(user.getYname(), user.getUimg());
                    DataManager.setUserProvider();
                }
                return Single.just(user);
            }
        }).flatMap(new Function<User, SingleSource<BCResult<String>>>() {
            @Override
            public SingleSource<BCResult<String>> apply(@NonNull User user) throws Exception {
                // Step three is a second query for musician status, keyed by the id of the user
                // returned from step two.
                return getAPI().getUserInfo2(user.getId());
            }
        }).flatMap(new Function<BCResult<String>, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                // Step four writes musician flags onto mPrimaryUser, not onto the fetched user,
                // and saves them. A null result is an error.
                if (stringBCResult == null)
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                else if (stringBCResult.code == 200) {
                    mPrimaryUser.setTJyyr(true);
                    // The type and status checks are independent. "个人" sets type 1 and "企业" sets
                    // type 2. For status, the first matching substring wins, in this order: "VIP",
                    // "已审核", "未审核", "待审核", "不通过". A msg containing both "VIP" and "已审核" takes the
                    // VIP branch, which leaves ShStatus unchanged. A null msg throws and fails the
                    // stream.
                    if (stringBCResult.msg.contains("个人")) {
                        mPrimaryUser.setYyrType(1);
                    } else if (stringBCResult.msg.contains("企业")) {
                        mPrimaryUser.setYyrType(2);
                    }

                    // If none of the status substrings match, only TJyyr (set true above) and
                    // possibly the type change, and the other flags keep their earlier values.
                    if (stringBCResult.msg.contains("VIP")) {
                        mPrimaryUser.setSHyyr(true);
                        mPrimaryUser.setVIPyyr(true);
                    } else if (stringBCResult.msg.contains("已审核")) {
                        mPrimaryUser.setSHyyr(true);
                        mPrimaryUser.setVIPyyr(false);
                        mPrimaryUser.setShStatus(3);
                    } else if (stringBCResult.msg.contains("未审核")) {
                        mPrimaryUser.setSHyyr(false);
                        mPrimaryUser.setVIPyyr(false);
                        mPrimaryUser.setShStatus(1);
                    } else if (stringBCResult.msg.contains("待审核")) {
                        mPrimaryUser.setSHyyr(false);
                        mPrimaryUser.setVIPyyr(false);
                        mPrimaryUser.setShStatus(2);
                    } else if (stringBCResult.msg.contains("不通过")) {
                        mPrimaryUser.setSHyyr(false);
                        mPrimaryUser.setVIPyyr(false);
                        // This is the only status branch that also clears TJyyr, which was set to
                        // true just above.
                        mPrimaryUser.setTJyyr(false);
                        mPrimaryUser.setShStatus(0);
                    }
                    Module.getIns().getNativeDataPresenter().savePrimaryUser(mPrimaryUser);
                    return Single.just(mPrimaryUser);
                } else if (stringBCResult.code == 500 || stringBCResult.code == -1) {
                    mPrimaryUser.setTJyyr(false);
                    mPrimaryUser.setSHyyr(false);
                    mPrimaryUser.setVIPyyr(false);
                    mPrimaryUser.setShStatus(0);
                    Module.getIns().getNativeDataPresenter().savePrimaryUser(mPrimaryUser);
                    return Single.just(mPrimaryUser);
                } else {
                    // Any other code fails the chain. Steps one and two have already replaced and
                    // saved the user by this point.
                    return Single.error(new WithCommandException(stringBCResult.code, stringBCResult.msg));

                }
            }
        });
    }

    public Single<BCResult<String>> getMusicianInfo() {
        // The flatMap passes the raw result through unchanged with no code check, so callers must
        // inspect code and msg themselves.
        return getAPI().getUserInfo2(mPrimaryUser.getId()).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<String> getCJResult() {
        // A full profile refresh runs first, so the draw count is current and the refreshed user
        // has been persisted before the draw request is sent.
        return refreshMyUserInfo().flatMap(new Function<User, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(@NonNull User user) throws Exception {
                // The draw request uses mPrimaryUser's id as it is after the refresh. Any count of
                // 0 or below skips the request, and the stream errors with code 604.
                if (user.getChoujiang() > 0) {
                    return getAPI().getCJResult(mPrimaryUser.getId()).flatMap(new Function<BCResult<String>, SingleSource<String>>() {
                        @Override
                        public SingleSource<String> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                            if (stringBCResult == null)
                                return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
                            else if (stringBCResult.code == 200)
                                return Single.just(stringBCResult.msg);
                            else
                                return Single.error(new WithCommandException(stringBCResult.code, stringBCResult.msg));

                        }
                    });
                }
                return Single.error(new ErrorHintException(604, "抱歉~您可抽奖次数为0", null));
            }
        });
    }

    public Completable addCJLog(String des) {
        // Calls the API through Module directly rather than through getAPI(). The "0" and 11 are
        // constants sent with every draw log entry.
        return Module.getIns().getAPI().addlog("抽奖", des, "0", 11, mPrimaryUser.getId()).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Single<User> refreshMyUserInfo() {
        // Delegates to refreshUserInfo with the current id, so it gets the full chain with its
        // persistence and IM side effects.
        return refreshUserInfo(mPrimaryUser.getId());
    }

    public Single<Singer> refreshSingerInfo(String userId) {
        // Takes an explicit user id and does not touch mPrimaryUser.
        return getAPI().getYyrInfo(userId).compose(new CheckBcResultAndData<Singer>());
    }


    public Single<List<CheerMsg>> getYelist() {
        // The second argument is always the constant 1.
        return getAPI().getYelist(mPrimaryUser.getId(), 1).compose(new CheckBcResultAndData<List<CheerMsg>>());
    }

    public Single<ResList<List<Singer>>> getMyFollows(String type, int page, int pageSize) {
        // Returns the whole page wrapper for the current user, keeping paging metadata next to the
        // list.
        return getAPI().getFollows(mPrimaryUser.getId(), type, page, pageSize).compose(new CheckBcResultAndData<ResList<List<Singer>>>());
    }

    public Single<ResList<List<Singer>>> getMyFollows2(String userId, String type, int page, int pageSize) {
        // Same request as getMyFollows but for an explicit user id, so it can list someone else's
        // follows.
        return getAPI().getFollows(userId, type, page, pageSize).compose(new CheckBcResultAndData<ResList<List<Singer>>>());
    }

    public Single<List<Singer>> getMyFollows2(String type, int page, int pageSize) {
        // Overload with the current user's id that keeps only the list and drops the page wrapper.
        return getAPI().getFollows(mPrimaryUser.getId(), type, page, pageSize).compose(new CheckBcResultAndData<ResList<List<Singer>>>()).flatMap(new Function<ResList<List<Singer>>, SingleSource<? extends List<Singer>>>() {
            @Override
            public SingleSource<? extends List<Singer>> apply(@NonNull ResList<List<Singer>> resListResList) throws Exception {
                return Single.just(resListResList.list);
            }
        });
    }

    public Single<ResList<List<Singer>>> getMyFans(int page, int pageSize) {
        // The fans page and the current user's type "1" follows are fetched together, and the
        // stream fails if either fails. A fan is marked as followed when the follows list contains
        // it by Singer equality. Only the same page and pageSize of follows are checked, so a
        // match on another follows page is not marked.
        return getAPI().getFans(mPrimaryUser.getId(), page, pageSize).compose(new CheckBcResultAndData<ResList<List<Singer>>>()).zipWith(getMyFollows("1", page, pageSize), new BiFunction<ResList<List<Singer>>, ResList<List<Singer>>, ResList<List<Singer>>>() {
            @Override
            public ResList<List<Singer>> apply(@NonNull ResList<List<Singer>> resListResList, @NonNull ResList<List<Singer>> resListResList2) throws Exception {
                // The fans list is marked in place and that same ResList is returned; no copy is
                // made.
                for (int i = 0; i < resListResList.list.size(); i++) {
                    if (resListResList2.list.contains(resListResList.list.get(i))) {
                        resListResList.list.get(i).setMyFollow(true);
                    }
                }
                return resListResList;
            }
        });
    }


    public Single<List<CheerMsg>> getMyCheer() {
        // Returns the checked payload list as is.
        return getAPI().getMYCheers(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<CheerMsg>>());
    }

    public Single<List<CheerMsg>> getMyCJ() {
        // The 4 is a constant sent with every request.
        return getAPI().getAllCjInfo(mPrimaryUser.getId(), 4).compose(new CheckBcResultAndData<List<CheerMsg>>());
    }

    public Single<Artist> getPersonArtistInfo() {
        // Never errors on an empty answer. The first artist is returned and marked type 1 only
        // when it has a non-empty id; otherwise the result is a fresh Artist. Only the first
        // element is considered.
        return getAPI().getPersonArtistInfo(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<Artist>>()).flatMap(new Function<List<Artist>, SingleSource<? extends Artist>>() {
            @Override
            public SingleSource<? extends Artist> apply(@NonNull List<Artist> artists) throws Exception {
                if (artists != null && artists.size() > 0) {
                    Artist artist = artists.get(0);
                    if (artist != null && !TextUtils.isEmpty(artist.getId())) {
                        artist.setArtistType(1);
                        return Single.just(artist);
                    }
                }
                return Single.just(new Artist());
            }
        });
    }

    public Single<Artist> getCompanyArtistInfo() {
        // Same as getPersonArtistInfo, but a valid artist is marked type 2.
        return getAPI().getCompanyArtistInfo(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<Artist>>()).flatMap(new Function<List<Artist>, SingleSource<? extends Artist>>() {
            @Override
            public SingleSource<? extends Artist> apply(@NonNull List<Artist> artists) throws Exception {
                if (artists != null && artists.size() > 0) {
                    Artist artist = artists.get(0);
                    if (artist != null && !TextUtils.isEmpty(artist.getId())) {
                        artist.setArtistType(2);
                        return Single.just(artist);
                    }
                }
                return Single.just(new Artist());
            }
        });
    }

    public Single<Artist> isChongzhiNianfei() {
        // Unlike the two artist lookups, the first element is returned without an id check and its
        // type is not set. An empty list still yields a fresh Artist.
        return getAPI().getIsChongNianfei(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<Artist>>()).flatMap(new Function<List<Artist>, SingleSource<? extends Artist>>() {
            @Override
            public SingleSource<? extends Artist> apply(@NonNull List<Artist> artists) throws Exception {
                if (artists != null && artists.size() > 0) {
                    Artist artist = artists.get(0);
                    return Single.just(artist);
                }
                return Single.just(new Artist());
            }
        });
    }


    public Completable tiXian(String money) {
        // Only the request's success or failure reaches the caller. The local balance ye is not
        // changed here.
        return getAPI().tiXian(mPrimaryUser.getId(), money).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Single<List<Msg>> refreshMyMessage(String userId) {
        // Fetches messages for the given userId but always stores them in mPrimaryUser's message
        // list.
        return getAPI().getMyMessage(userId).compose(new CheckBcResultAndData<List<Msg>>()).flatMap(new Function<List<Msg>, SingleSource<? extends List<Msg>>>() {
            @Override
            public SingleSource<? extends List<Msg>> apply(@NonNull List<Msg> messages) throws Exception {
                // An existing list is cleared and refilled in place, so anything holding that list
                // object sees the new messages. The list handed to the subscriber is the user's
                // own list.
                if (mPrimaryUser.getMsgList() == null) {
                    mPrimaryUser.setMsgList(messages);
                } else {
                    mPrimaryUser.getMsgList().clear();
                    mPrimaryUser.getMsgList().addAll(messages);
                }
                return Single.just(mPrimaryUser.getMsgList());
            }
        });
    }

    public Single<List<Msg>> refreshMyMessage2(int page, int pageSize) {
        // The first flatMap is a pass-through. The second keeps only the list, and mPrimaryUser is
        // left unchanged; getMyActivityInfo does its own store.
        return getAPI().getMyMessage2(mPrimaryUser.getId(), page, pageSize).compose(new CheckBcResultAndData<ResList<List<Msg>>>()).flatMap(new Function<ResList<List<Msg>>, SingleSource<? extends ResList<List<Msg>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Msg>>> apply(@NonNull ResList<List<Msg>> listResList) throws Exception {
                return Single.just(listResList);
            }
        }).flatMap(new Function<ResList<List<Msg>>, SingleSource<? extends List<Msg>>>() {
            @Override
            public SingleSource<? extends List<Msg>> apply(@NonNull ResList<List<Msg>> listResList) throws Exception {
                return Single.just(listResList.list);
            }
        });
    }

    public Single<ResList<List<Msg>>> refreshMyMessage3(int page, int pageSize) {
        // Same request as refreshMyMessage2, but keeps the page wrapper so callers get the paging
        // metadata.
        return getAPI().getMyMessage2(mPrimaryUser.getId(), page, pageSize).compose(new CheckBcResultAndData<ResList<List<Msg>>>()).flatMap(new Function<ResList<List<Msg>>, SingleSource<? extends ResList<List<Msg>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Msg>>> apply(@NonNull ResList<List<Msg>> listResList) throws Exception {
                return Single.just(listResList);
            }
        });
    }

    public Single<List<Music>> refreshMySongs(String userId, int page, int pageSize) {
        // Each MyMusic contributes its whole getMusic() list. For example, groups of 3 and 2 songs
        // flatten into 5 songs, in server order.
        return getAPI().getMySongs3(userId, page, pageSize).compose(new CheckBcResultAndData<ResList<List<MyMusic>>>()).flatMap(new Function<ResList<List<MyMusic>>, SingleSource<? extends List<Music>>>() {
            @Override
            public SingleSource<? extends List<Music>> apply(@NonNull ResList<List<MyMusic>> myMusics) throws Exception {
                List<Music> musics = new ArrayList<>();
                for (MyMusic myMusic : myMusics.list) {
                    musics.addAll(myMusic.getMusic());
                }
                // The first call makes the returned list the user's music list. Later calls copy
                // into the existing list, so the list returned to the caller is a separate object
                // from the user's list.
                if (mPrimaryUser.getMusicList() == null) {
                    mPrimaryUser.setMusicList(musics);
                } else {
                    mPrimaryUser.getMusicList().clear();
                    mPrimaryUser.getMusicList().addAll(musics);
                }
                return Single.just(musics);
            }
        });
    }

    public Single<ResList<List<MyMusic>>> getMySongCount(int p, int page) {
        // The parameters are passed straight through: p fills the page slot and page fills the
        // page-size slot, going by refreshMySongs. The wrapper is returned unflattened, and the
        // user's music list is not touched.
        return getAPI().getMySongs3(mPrimaryUser.getId(), p, page).compose(new CheckBcResultAndData<ResList<List<MyMusic>>>()).flatMap(new Function<ResList<List<MyMusic>>, SingleSource<? extends ResList<List<MyMusic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<MyMusic>>> apply(@NonNull ResList<List<MyMusic>> myMusics) throws Exception {
                return Single.just(myMusics);
            }
        });
    }

    public Single<User> getMyActivityInfo() {
        // Runs strictly one after another: profile refresh, then 20 messages from page 1, then 10
        // songs from page 1. Any failure ends the whole chain. Later callbacks read mPrimaryUser
        // when they run, so they see the user swapped in by the refresh.
        return refreshUserInfo(mPrimaryUser.getId()).flatMap(new Function<User, SingleSource<List<Msg>>>() {
            @Override
            public SingleSource<List<Msg>> apply(@NonNull User user) throws Exception {
                return refreshMyMessage2(1, 20);
            }
        }).flatMap(new Function<List<Msg>, SingleSource<List<Music>>>() {
            @Override
            public SingleSource<List<Music>> apply(@NonNull List<Msg> messages) throws Exception {
                // refreshMyMessage2 does not store its result, so the messages are written into
                // the user here, in place when a list already exists.
                if (mPrimaryUser.getMsgList() == null) {
                    mPrimaryUser.setMsgList(messages);
                } else {
                    mPrimaryUser.getMsgList().clear();
                    mPrimaryUser.getMsgList().addAll(messages);
                }
                // refreshMySongs stores the songs on the user itself. The chain then emits
                // mPrimaryUser rather than the song list.
                return refreshMySongs(mPrimaryUser.getId(), 1, 10);
            }
        }).flatMap(new Function<List<Music>, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull List<Music> musics) throws Exception {
                return Single.just(mPrimaryUser);
            }
        });
    }

    public Single<Integer> getNotReadMsgCount() {
        // The first flatMap is a pass-through.
        return getAPI().getUnReadMessage(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<Msg>>()).flatMap(new Function<List<Msg>, SingleSource<? extends List<Msg>>>() {
            @Override
            public SingleSource<? extends List<Msg>> apply(@NonNull List<Msg> messages) throws Exception {
                return Single.just(messages);
            }
        }).flatMap(new Function<List<Msg>, SingleSource<? extends Integer>>() {
            @Override
            public SingleSource<? extends Integer> apply(@NonNull List<Msg> messages) throws Exception {
                // Counts entries whose isread is exactly 0. For example, flags [0, 1, 0] give 2,
                // and an empty list gives 0.
                int num = 0;
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getIsread() == 0)
                        num++;
                }
                return Single.just(num);
            }
        });
    }

    public Completable updateUserInfo(String name, String sex, String city, String birthday, String des) {
        // The name is sent first, and sex, city, birthday and description go in a second request
        // only if the first succeeds. If the second fails, the name change has already been
        // applied on the server. mPrimaryUser is not updated locally.
        return getAPI().updateUserInfo2(mPrimaryUser.getId(), name).compose(new CheckBcResult<String>()).flatMapCompletable(new Function<BCResult<String>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return getAPI().updateUserInfo(mPrimaryUser.getId(), sex, city, birthday, des).compose(new CheckBcResult<String>()).toCompletable();
            }
        });
    }

    public Single<List<QianDao>> getQianDaoInfo() {
        // Returns the check-in records unmodified. isQianDao uses the same request to decide
        // whether today is checked in.
        return getAPI().getQianDaoInfo(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<QianDao>>());
    }

    public Single<Boolean> isQianDao() {
        return getAPI().getQianDaoInfo(mPrimaryUser.getId()).compose(new CheckBcResultAndData<List<QianDao>>()).flatMap(new Function<List<QianDao>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull List<QianDao> qianDaos) throws Exception {
                // Builds a probe record holding only today's date and relies on QianDao equality
                // for contains. Today is found only if that equality compares qdate. The flag on
                // mPrimaryUser is updated in both outcomes.
                QianDao qianDao = new QianDao();
                // SimpleDateFormat uses the device's default time zone, so "today" is the local
                // calendar day, written as year-month-day with zero padding.
                qianDao.setQdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
                if (qianDaos.contains(qianDao)) {
                    mPrimaryUser.setQianDao(true);
                    return Single.just(true);
                }
                mPrimaryUser.setQianDao(false);
                return Single.just(false);
            }
        });
    }

    public Completable qianDao(String address) {
        // The constants are fixed: type 5 and an amount of "5". The address goes in the last slot,
        // which buQian fills with dates.
        return getAPI().qiandao2(5, mPrimaryUser.getId(), "签到", "奖励5音币", "5", address).compose(new CheckBcResult<String>()).flatMapCompletable(new Function<BCResult<String>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                mPrimaryUser.setQianDao(true);
                // The balance is adjusted locally by the same 5 the request sends, so ye 12
                // becomes 17. Nothing re-reads the balance from the server here.
                mPrimaryUser.setYe(mPrimaryUser.getYe() + 5);
                // The method reference is a CompletableSource that completes as soon as it is
                // subscribed, ending the flatMapCompletable.
                return CompletableObserver::onComplete;
            }
        });
    }

    public Completable buQian(String dates) {
        // Checks the code by hand instead of through CheckBcResult. Only 200 succeeds; other codes
        // become WithCommandException, and a null result throws. toCompletable discards the value.
        return getAPI().qiandao2(5, mPrimaryUser.getId(), "补签", "扣除20音币", "20", dates).flatMap(new Function<BCResult<String>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                if (stringBCResult.code == 200) {
                    // The balance is adjusted locally by the 20 this request sends, so ye 30
                    // becomes 10. The balance is not re-checked first.
                    mPrimaryUser.setYe(mPrimaryUser.getYe() - 20);
                    return Single.just(stringBCResult);
                } else {
                    return Single.error(new WithCommandException(stringBCResult.code, stringBCResult.msg));
                }
            }
        }).toCompletable();
    }

    public Completable readMessage(int id) {
        // Keyed by message id alone. readMsg is the variant that also sends the user id.
        return getAPI().readMessage(id).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Single<List<Music>> getPlayListHistory() {
        // "0" selects history, matching the 0 that addHistoryPlayList sends.
        return getAPI().getPlayList(mPrimaryUser.getId(), "0").compose(new CheckBcResultAndData<List<Music>>());
    }

    public Single<List<Music>> getPlayListCurrent() {
        // "1" selects the current list, matching the 1 that addCurrentPlayList sends.
        return getAPI().getPlayList(mPrimaryUser.getId(), "1").compose(new CheckBcResultAndData<List<Music>>());
    }

    public Single<Boolean> addMusicComment(String categoryId, String comment) {
        // Sends "0" in the fourth slot, which the reply variants fill with subId. The answer is
        // true only for a non-null result with code 200 and msg exactly "成功". Every other case is
        // false, never an error.
        return getAPI().addMusicComment(mPrimaryUser.getId(), categoryId, comment, "0").flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> bcResult) throws Exception {
                if (bcResult != null && bcResult.code == 200 && "成功".equals(bcResult.msg)) {
                    return Single.just(true);
                }
                return Single.just(false);
            }
        });
    }

    public Single<Boolean> addDynamicComment(String categoryId, String comment) {
        // Same rule as addMusicComment, but against the dynamic comment endpoint, with "0" in the
        // reply slot.
        return getAPI().addDynamicComment(mPrimaryUser.getId(), categoryId, comment, "0").flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> bcResult) throws Exception {
                if (bcResult != null && bcResult.code == 200 && "成功".equals(bcResult.msg)) {
                    return Single.just(true);
                }
                return Single.just(false);
            }
        });
    }

    public Single<BCResult<String>> addDynamicComment2(String categoryId, String comment) {
        // Returns the raw result unchecked, so the caller reads code and msg itself.
        return getAPI().addDynamicComment(mPrimaryUser.getId(), categoryId, comment, "0").flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> bcResult) throws Exception {
                return Single.just(bcResult);
            }
        });
    }

    public Single<Boolean> addDynamicCommentComment(String mainId, String subId, String comment) {
        // Parameter order is mainId, subId, comment. mainId goes in the target slot and subId in
        // the reply slot.
        return getAPI().addDynamicComment(mPrimaryUser.getId(), mainId, comment, subId).flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> bcResult) throws Exception {
                if (bcResult != null && bcResult.code == 200 && "成功".equals(bcResult.msg)) {
                    return Single.just(true);
                }
                return Single.just(false);
            }
        });
    }

    public Single<BCResult<String>> addDynamicCommentComment2(String mainId, String subId, String comment) {
        // Same request as addDynamicCommentComment, but the raw result is returned unchecked.
        return getAPI().addDynamicComment(mPrimaryUser.getId(), mainId, comment, subId).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> bcResult) throws Exception {
                return Single.just(bcResult);
            }
        });
    }


    public Single<Boolean> addMusicCommentComment(String comment, String subId, String mainId) {
        // Parameter order here is comment, subId, mainId, unlike addDynamicCommentComment. Callers
        // must follow this order when moving between the two.
        return getAPI().addMusicComment(mPrimaryUser.getId(), mainId, comment, subId).flatMap(new Function<BCResult<String>, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(@NonNull BCResult<String> bcResult) throws Exception {
                if (bcResult != null && bcResult.code == 200 && "成功".equals(bcResult.msg)) {
                    return Single.just(true);
                }
                return Single.just(false);
            }
        });
    }

    public void addCurrentPlayList(String id) {
        // Does nothing when signed out. Otherwise the request is subscribed at once with no
        // handlers and nothing is returned, so the caller cannot see the outcome.
        if (isLogin())
            getAPI().addPlayList(mPrimaryUser.getId(), id, 1).subscribe();
    }

    public void addHistoryPlayList(String id) {
        // Same as addCurrentPlayList, but sends 0 for the history list.
        if (isLogin())
            getAPI().addPlayList(mPrimaryUser.getId(), id, 0).subscribe();
    }

    public Single<String> updateHeadImage(String path) {
        Map<String, RequestBody> param = new HashMap<>();
        // The id is concatenated into a plain-text form field, so a null id is sent as the text
        // "null".
        param.put("uid", RequestBody.create(MediaType.parse("text/plain"), "" + mPrimaryUser.getId()));

        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The file is sent under the form field "touxiang", with image/jpg as its type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("touxiang", file.getName(), requestBody);
        return getAPI().updateHeadImage(param, part).compose(new CheckBcResult<String>()).flatMap(new Function<BCResult<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(@NonNull BCResult<String> s) throws Exception {
                // The returned data field becomes the local avatar url. It is not persisted
                // through savePrimaryUser here.
                mPrimaryUser.setUimg(s.data);
                return Single.just(s.data);
            }
        });
    }

    private Single<String> uploadImageVideo(String path) {
        Map<String, RequestBody> param = new HashMap<>();
        param.put("uid", RequestBody.create(MediaType.parse("text/plain"), "" + mPrimaryUser.getId()));

        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Uses the form field "img". The checked data string is the server's reference to the
        // upload, which publisherTQ receives as its image list.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        return getAPI().uploadImageOrVideo(param, part).compose(new CheckBcResultAndData<String>());
    }

    public Completable publisherVideoTQ(String title, String des, String path) {
        // Publishing starts only after the upload succeeds. The upload's returned string becomes
        // imgListStr.
        return uploadImageVideo(path).flatMapCompletable(new Function<String, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull String imgListStr) throws Exception {
                return publisherTQ(title, des, imgListStr);
            }
        });

    }

    public Completable publisherImagesTQ(String title, String des, List<String> imgs) {
        // flatMapSingle may run the uploads at the same time, and toList collects results as they
        // finish, so the joined order may differ from imgs. Any failed upload cancels the publish.
        return Observable.fromIterable(imgs).flatMapSingle(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(@NonNull String path) throws Exception {
                return uploadImageVideo(path);
            }
        }).toList().flatMapCompletable(new Function<List<String>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull List<String> strings) throws Exception {
                // Joins the results with commas and no trailing comma, so ["a", "b", "c"] becomes
                // "a,b,c". An empty imgs list publishes with "".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < strings.size(); i++) {
                    builder.append(strings.get(i));
                    if (i < strings.size() - 1) {
                        builder.append(",");
                    }
                }
                return publisherTQ(title, des, builder.toString());
            }
        });
    }

    private Completable publisherTQ(String title, String des, String imgListStr) {
        // Shared by both publish paths. Only success or failure reaches the caller.
        return getAPI().publisherTQ(mPrimaryUser.getId(), title, des, imgListStr).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable addTQLove(String id) {
        // The numbers select the kind of state: 1 here pairs with the 1 that getDZDynamic sends,
        // and 3 in addTQSC pairs with getSCDynamic's 3. Each add has a delete with the same
        // number.
        return getAPI().addTQState(id, mPrimaryUser.getId(), 1).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable deleteTQLove(String id) {
        return getAPI().deleteTQstate(id, mPrimaryUser.getId(), 1).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable addTQSC(String id) {
        return getAPI().addTQState(id, mPrimaryUser.getId(), 3).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable deleteTQSC(String id) {
        return getAPI().deleteTQstate(id, mPrimaryUser.getId(), 3).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable addTQXZ(String id) {
        return getAPI().addTQState(id, mPrimaryUser.getId(), 4).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Completable deleteTQXZ(String id) {
        return getAPI().deleteTQstate(id, mPrimaryUser.getId(), 4).compose(new CheckBcResult<String>()).toCompletable();
    }

    public Single<List<Dynamic>> getAllDynamic() {
        // Always fetches page 1 with 10 rows through the getAllDynamic endpoint, not
        // getAllDynamic1. Only the formatted list is returned.
        return getAPI().getAllDynamic(1, 10).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends List<Dynamic>>>() {
            @Override
            public SingleSource<? extends List<Dynamic>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList.list);
            }
        });
    }

    public Single<ResList<List<Dynamic>>> getAllDynamic(int page, int maxRowNum) {
        // A null or empty id is sent as "", so signed-out users can still load the feed.
        return getAPI().getAllDynamic1("v1", TextUtils.isEmpty(mPrimaryUser.getId()) ? "" : mPrimaryUser.getId(), page, maxRowNum).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends ResList<List<Dynamic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Dynamic>>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList);
            }
        });
    }

    public Single<List<Dynamic>> getAllDynamic(Single<ResList<List<Dynamic>>> single) {
        // Applies the same formatting to a page from any source and returns just the list. The
        // supplied Single is subscribed only when the result is.
        return single.flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends List<Dynamic>>>() {
            @Override
            public SingleSource<? extends List<Dynamic>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList.list);
            }
        });
    }

    public Single<ResList<List<Dynamic>>> getSCDynamic(int page, int maxRowNum) {
        // The 3 matches the number used for collection state in addTQSC.
        return getAPI().getSCDynamic(mPrimaryUser.getId(), 3, page, maxRowNum).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends ResList<List<Dynamic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Dynamic>>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList);
            }
        });
    }

    public Single<ResList<List<Dynamic>>> getSingerDynamic(String id, int page, int maxRowNum) {
        String uid1 = mPrimaryUser.getId();
        // TextUtils.equals treats two nulls as equal. Viewing your own dynamics sends null as the
        // viewer id; viewer "7" opening "9" sends "7".
        String uid2 = TextUtils.equals(uid1, id) ? null : uid1;
        return getAPI().getSingerDynamic("v1", id, uid2, page, maxRowNum).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends ResList<List<Dynamic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Dynamic>>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList);
            }
        });
    }

    public Single<ResList<List<Dynamic>>> getMyDynamic(int page, int maxRowNum) {
        // Shares getSingerDynamic's own-profile handling, so the viewer id is sent as null.
        return getSingerDynamic(mPrimaryUser.getId(), page, maxRowNum);
    }

    public Single<ResList<List<Dynamic>>> getMyDynamic(String userId, int page, int maxRowNum) {
        // Delegates with an explicit user id. The viewer id is null only when it matches the
        // current user.
        return getSingerDynamic(userId, page, maxRowNum);
    }

    public Single<ResList<List<Dynamic>>> getMyDzDynamic(int page, int maxRowNum) {
        // The 1 matches the love state that addTQLove sets.
        return getAPI().getDZDynamic(mPrimaryUser.getId(), 1, page, maxRowNum).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends ResList<List<Dynamic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Dynamic>>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList);
            }
        });
    }

    public Single<ResList<List<Dynamic>>> getMyPLDynamic(int page, int maxRowNum) {
        // The 2 is a constant sent with every request.
        return getAPI().getPLDynamic(mPrimaryUser.getId(), 2, page, maxRowNum).compose(new CheckBcResultAndData<ResList<List<Dynamic>>>()).flatMap(new Function<ResList<List<Dynamic>>, SingleSource<? extends ResList<List<Dynamic>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Dynamic>>> apply(@NonNull ResList<List<Dynamic>> listResList) throws Exception {
                formatDynamic(listResList.list);
                formatDynamic2(listResList.list);
                return Single.just(listResList);
            }
        });
    }

    /**
     * Writes only the love and collect flags, leaving the fields formatDynamic sets untouched. The
     * probe State carries only the current uid, so a match depends on State equality on uid. A
     * null dz or sc list throws and fails the stream.
     */
    private void formatDynamic2(List<Dynamic> list) {
        for (int i = 0; i < list.size(); i++) {
            Dynamic dynamic = list.get(i);
            Dynamic.State state = new Dynamic.State();
            state.setUid(mPrimaryUser.getId());
            if (dynamic.getDz().contains(state)) {
                dynamic.setLove(true);
            } else {
                dynamic.setLove(false);
            }
            if (dynamic.getSc().contains(state)) {
                dynamic.setSc(true);
            } else {
                dynamic.setSc(false);
            }

        }
    }

    /**
     * String.split drops trailing empty strings. A vurl made only of commas, such as ",", yields 0
     * parts and type 5. An empty vurl yields one empty part and takes the single-item path as type
     * 4.
     */
    private void formatDynamic(List<Dynamic> list) {
        for (int i = 0; i < list.size(); i++) {
            Dynamic dynamic = list.get(i);
            String[] imgs = dynamic.getVurl().split(",");

            if (imgs.length == 0) {
                dynamic.setType(5);
            } else if (imgs.length == 1) {
                // The extension test is case-sensitive, so "a.PNG" is treated as a video url.
                if (imgs[0].endsWith(".png")
                        || imgs[0].endsWith(".jpg")
                        || imgs[0].endsWith(".jpeg")
                        || imgs[0].endsWith(".webp")
                ) {
                    dynamic.setType(1);
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imgs[0]);
                    dynamic.setImages(pic);
                } else {
                    dynamic.setType(4);
                    dynamic.setVideoUrl(imgs[0]);
                }

            } else {
                // Two parts give type 2 and three or more give type 3. Parts are counted before
                // empty entries are dropped.
                if (imgs.length > 2) {
                    dynamic.setType(3);
                } else
                    dynamic.setType(2);
                ArrayList<String> pic = new ArrayList<>();
                for (int j = 0; j < imgs.length; j++) {
                    // Only the first nine parts, indexes 0 to 8, are considered. Empty parts are
                    // skipped, so "a.jpg,,b.jpg" gives type 3 with two images.
                    if (j <= 8) {
                        if (imgs[j].length() > 0)
                            pic.add(imgs[j]);
                    }
                }
                dynamic.setImages(pic);
            }
        }
    }

    public Single<String> getAliPay(RequestBean bean) {
        // The caller's bean is modified in place: its type becomes "1" and its user id is filled
        // in.
        bean.setType("1");
        bean.setUserId(mPrimaryUser.getId());
        return getPayAPI().getAliPayPar(bean).flatMap(new Function<BCResult<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(@NonNull BCResult<String> data) throws Exception {
                if (data == null)
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));

                else if (data.code == 200) {
                    if (data.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(data.data);
                } else {
                    // Failures carry the message field, not msg as in the main API checks.
                    return Single.error(new WithCommandException(data.code, data.message));
                }
            }
        });
    }

    public Single<WXPar> getWXPay(RequestBean bean) {
        // Same flow as getAliPay, but the type is "2" and the answer is a parsed WXPar.
        bean.setType("2");
        bean.setUserId(mPrimaryUser.getId());
        return getPayAPI().getWXPayPar(bean).flatMap(new Function<BCResult<WXPar>, SingleSource<WXPar>>() {
            @Override
            public SingleSource<WXPar> apply(@NonNull BCResult<WXPar> st) throws Exception {
                if (st == null)
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));

                else if (st.code == 200) {
                    if (st.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(st.data);
                } else {
                    return Single.error(new WithCommandException(st.code, st.message));
                }
            }
        });
    }

    public Single<FriendModel> searchFriend(String keyword) {
        // Unwraps the data field. A null data ends the stream with an error, because Single.just
        // rejects null.
        return getAPI().searchFriend(mPrimaryUser.getId(), keyword).compose(new CheckBcResult<FriendModel>()).flatMap(new Function<BCResult<FriendModel>, SingleSource<? extends FriendModel>>() {
            @Override
            public SingleSource<? extends FriendModel> apply(@NonNull BCResult<FriendModel> friendModelBCResult) throws Exception {
                return Single.just(friendModelBCResult.data);
            }
        });
    }

    public Single<FriendInfo> getFriendInfo(String friendId) {
        // Keyed by the friend's id only. A null data fails the same way as in searchFriend.
        return getAPI().getFriendInfo(friendId).compose(new CheckBcResult<FriendInfo>()).flatMap(new Function<BCResult<FriendInfo>, SingleSource<? extends FriendInfo>>() {
            @Override
            public SingleSource<? extends FriendInfo> apply(@NonNull BCResult<FriendInfo> friendInfoBCResult) throws Exception {
                return Single.just(friendInfoBCResult.data);
            }
        });
    }

    public Single<String> addCopyRight(double money, int type) {
        // The trailing flatMap is a pass-through of the checked data string.
        return getAPI().addCopyRight(mPrimaryUser.getId(), money, type).compose(new CheckBcResultAndData<String>()).flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(@NonNull String s) throws Exception {
                return Single.just(s);
            }
        });
    }

    public Single<List<Message>> getMsgList() {
        // Checks by hand like the payment calls: null result or null data is an
        // ErrorHintException, and a code other than 200 is a WithCommandException carrying
        // message.
        return getAPI().getMsgList(mPrimaryUser.getId()).flatMap(new Function<BCResult<List<Message>>, SingleSource<? extends List<Message>>>() {
            @Override
            public SingleSource<? extends List<Message>> apply(@NonNull BCResult<List<Message>> st) throws Exception {
                if (st == null)
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));

                else if (st.code == 200) {
                    if (st.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(st.data);
                } else {
                    return Single.error(new WithCommandException(st.code, st.message));
                }
            }
        });
    }

    public Single<String> readMsg(int id) {
        // Sends the user id as well as the message id, unlike readMessage.
        return getAPI().readMsg(mPrimaryUser.getId(), id).compose(new CheckBcResultAndData<String>()).flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(@NonNull String s) throws Exception {
                return Single.just(s);
            }
        });
    }

    public Single<String> getAppVersion() {
        // Needs no user. The trailing flatMap is a pass-through.
        return getAPI().getAppVersion().compose(new CheckBcResultAndData<String>()).flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(String s) {
                return Single.just(s);
            }
        });
    }

    public Single<BCResult<String>> deleteMusician() {
        // Returns the raw result unchecked. Local musician flags change only on a later
        // refreshUserInfo.
        return getAPI().deleteMusician(mPrimaryUser.getId()).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<Musician> getPersonalMusicianInfo() {
        // Keyed by yid, which refreshUserInfo copies from the server, not by the user id. Unlike
        // the artist lookups, an empty list is an error here.
        return getAPI().getPersonalMusicianInfo(mPrimaryUser.getYid()).compose(new CheckBcResultAndData<List<Musician>>()).flatMap(new Function<List<Musician>, SingleSource<? extends Musician>>() {
            @Override
            public SingleSource<? extends Musician> apply(@NonNull List<Musician> musicians) throws Exception {
                if (musicians != null && musicians.size() > 0) {
                    return Single.just(musicians.get(0));
                }
                return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
            }
        });
    }

    public Single<Musician> getCompanyMusicianInfo() {
        // Same as getPersonalMusicianInfo, but uses the company endpoint, still keyed by yid.
        return getAPI().getCompanyMusicianInfo(mPrimaryUser.getYid()).compose(new CheckBcResultAndData<List<Musician>>()).flatMap(new Function<List<Musician>, SingleSource<? extends Musician>>() {
            @Override
            public SingleSource<? extends Musician> apply(@NonNull List<Musician> musicians) throws Exception {
                if (musicians != null && musicians.size() > 0) {
                    return Single.just(musicians.get(0));
                }
                return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
            }
        });
    }

    public Single<Album> getAlbumInfoInfo(String albumid) {
        // Only the first album is returned. An empty list is an error.
        return getAPI().getAlbumDetailInfo(albumid).compose(new CheckBcResultAndData<List<Album>>()).flatMap(new Function<List<Album>, SingleSource<? extends Album>>() {
            @Override
            public SingleSource<? extends Album> apply(@NonNull List<Album> albums) throws Exception {
                if (albums != null && albums.size() > 0)
                    return Single.just(albums.get(0));
                return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
            }
        });
    }

    public Single<BCResult<String>> publicMvComment(String mvId, String parentId, String content) {
        // Argument order to the API is user id, content, mvId, parentId.
        return getAPI().publicMvComment(mPrimaryUser.getId(), content, mvId, parentId).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<ResList<List<MVComment>>> getMvComment(String mvId, String mvCommentId, int currentPage, int maxRowNum) {
        // Uses CheckBcResultAndData2 rather than CheckBcResultAndData and returns the page
        // wrapper.
        return getAPI().getMvComment(mvId, mvCommentId, currentPage, maxRowNum).compose(new CheckBcResultAndData2<ResList<List<MVComment>>>());
    }

    public Single<BCResult<String>> cancelAccount(String userId) {
        // Takes an explicit user id and does not clear the local user. quitLogin is the method
        // that resets local state.
        return getAPI().cancelAccount(userId).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<BCResult<String>> deleteSongComment(String commentId) {
        // Returns the raw result unchecked.
        return getAPI().deleteSongComment(commentId).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<BCResult<String>> deleteMvComment(String commentId) {
        // Same as deleteSongComment, but for MV comments.
        return getAPI().deleteMvComment(commentId).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });

    }

    public Single<ResList<List<Banner.Page>>> getSplashImage(int type) {
        // The diamond infers the transformer's type from the return type.
        return getAPI().getSplashImage(type).compose(new CheckBcResultAndData2<>());
    }

    public Single<BCResult<String>> tqCommentLike(String id, int page, int like) {
        // The target id goes before the user id here, while musicCommentLike sends the user id
        // first.
        return getAPI().tqCommentLike(id, mPrimaryUser.getId(), page, like).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }

    public Single<BCResult<String>> reportComment(String id, String des,int type,String desc) {
        // Sends des and desc as separate arguments, along with the type, after the reporter's user
        // id.
        return getAPI().reportComment(mPrimaryUser.getId(), id, des,type,desc).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }
    public Single<ResList<List<Reporter>>> getReportList(int currentPage,int maxRowNum) {
        // Needs no user id and uses CheckBcResultAndData2.
        return getAPI().getReportList(currentPage,maxRowNum).compose(new CheckBcResultAndData2<>());
    }

    public Single<BCResult<Coin>> getSingerCoin(String singerId) {
        // Returns the raw result unchecked.
        return getAPI().getSingerCoin(singerId).flatMap(new Function<BCResult<Coin>, SingleSource<? extends BCResult<Coin>>>() {
            @Override
            public SingleSource<? extends BCResult<Coin>> apply(@NonNull BCResult<Coin> coinBCResult) throws Exception {
                return Single.just(coinBCResult);
            }
        });
    }

    public Single<BCResult<String>> musicCommentLike(String id, int page) {
        // The user id comes first, then the comment id, then page; the result is returned
        // unchecked.
        return getAPI().musicCommentLike(mPrimaryUser.getId(), id, page).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(@NonNull BCResult<String> stringBCResult) throws Exception {
                return Single.just(stringBCResult);
            }
        });
    }
}
