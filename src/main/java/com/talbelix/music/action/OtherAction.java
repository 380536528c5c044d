/*
 * Wraps the app's remote API (reached through getAPI from BaseHand) in RxJava Singles and
 * Completables for the music screens. Most methods send one request through a composer such as
 * CheckBcResultAndData or CheckBcResult and return what that composer emits; the declared return
 * types show the payload each one yields. A few methods do more: getMainList and getSinger2/3
 * merge several requests with zipWith, getGiftList and getGifBitmap download and decode images
 * into Gift objects, and getLrcString reformats a raw response body. The only state read here is
 * the primary user's id from the Module singleton, which is sent with several requests and becomes
 * an empty string when no user is present.
 */
package com.talbelix.music.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Cheer;
import com.talbelix.music.data.bean.CheerMsg;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.bean.Comment2;
import com.talbelix.music.data.bean.Gift;
import com.talbelix.music.data.bean.MV;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Rank;
import com.talbelix.music.data.bean.SYAlbum;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.bean.model.MVList;
import com.talbelix.music.data.bean.model.MainData;
import com.talbelix.music.data.bean.model.NewMusic;
import com.talbelix.music.data.bean.model.TJAlbum;
import com.talbelix.music.data.bean.model.TuijianMusic;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.util.YJUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 网络请求
 */
public class OtherAction extends BaseHand {

    /**
     * Reads the current primary user from the app-wide Module on every call, so the result can be
     * null; getUid guards against that.
     */
    private User getPrimaryUser() {
        return Module.getIns().getPrimaryUserAction().getmPrimaryUser();
    }



    /**
     * Yields the primary user's id, or an empty string when there is no user or the id is empty.
     * For example, a null user gives "". getPrimaryUser is re-read for each check, so the value
     * reflects the user at the moment the request chain is built.
     */
    private String getUid() {
        return getPrimaryUser() != null && !TextUtils.isEmpty(getPrimaryUser().getId()) ? getPrimaryUser().getId() : "";
    }

    /**
     * The composer's output here is the List<Banner.Page> named in the flatMap signature; the
     * flatMap only wraps that list in a new Banner, so it behaves like a map.
     */
    public Single<Banner> getBanner(int op) {
        return getAPI().getBanner(op).compose(new CheckBcResultAndData<>()).flatMap(new Function<List<Banner.Page>, SingleSource<? extends Banner>>() {
            @Override
            public SingleSource<? extends Banner> apply(@NonNull List<Banner.Page> pageList) throws Exception {
                Banner data = new Banner();
                data.setPages(pageList);
                return Single.just(data);
            }
        });
    }


    /*获取主页数据*/
    public Single<MainData> getMainList() {

        // Subscribed immediately when getMainList is called, not when the returned Single is
        // subscribed, and its outcome is not combined into MainData.
        Module.getIns().getPrimaryUserAction().refreshMyUserInfo().subscribe();  //获取用户信息

        // A single MainData is created per call and captured by the first zipper; every later
        // zipper receives that same object as its parameter. Subscribing the returned Single more
        // than once therefore refills and overwrites this one instance.
        MainData mainData = new MainData();
        // Six requests are joined by successive zipWith calls: new tracks with recommended tracks,
        // then the MV list, the banner with op 1, album recommendations and finally singers. Each
        // zip waits for both sides, so MainData is emitted only after all six succeed; if any one
        // fails, the whole Single fails and no partial result is emitted.
        return getAPI().getSyNewTj().compose(new CheckBcResultAndData<>())
                .zipWith(getAPI().getSyYjTj().compose(new CheckBcResultAndData<>()), new BiFunction<List<Music>, List<Music>, MainData>() {
                    @Override
                    public MainData apply(@NonNull List<Music> newMusicList, @NonNull List<Music> yjTjMusicList) throws Exception {
                        NewMusic newMusic = new NewMusic();
                        TuijianMusic tuiJianMusic = new TuijianMusic();
                        newMusic.setMusicList(newMusicList);
                        tuiJianMusic.setMusicList(yjTjMusicList);
                        mainData.setNewMusic(newMusic);//音艺新歌
                        mainData.setTuijianMusic(tuiJianMusic);//音艺推荐
                        return mainData;
                    }
                }).zipWith(getAPI().getSyMVTj().compose(new CheckBcResultAndData<>()), //获取MVL列表
                new BiFunction<MainData, List<Music>, MainData>() {
                    // This parameter shadows the captured local of the same name; both refer to
                    // the same object.
                    @Override
                    public MainData apply(@NonNull MainData mainData, @NonNull List<Music> mvList) throws Exception {
                        MVList mvList1 = new MVList();
                        mvList1.setMusicList(mvList);
                        mainData.setMvList(mvList1);
                        return mainData;
                    }
                }).zipWith(getAPI().getBanner(1).compose(new CheckBcResultAndData<>()), new BiFunction<MainData, List<Banner.Page>, MainData>() {
            @Override
            public MainData apply(@NonNull MainData mainData, @NonNull List<Banner.Page> pageList) throws Exception {
                Banner data = new Banner();
                data.setPages(pageList);
                mainData.setBanner(data);
                return mainData;
            }
        }).zipWith(getAPI().getSyAlbumTj().compose(new CheckBcResultAndData<>()), new BiFunction<MainData, List<SYAlbum>, MainData>() {
            @Override
            public MainData apply(@NonNull MainData mainData, @NonNull List<SYAlbum> list) throws Exception {
                TJAlbum tjAlbum = new TJAlbum();
                tjAlbum.setAlbumList(list);
                mainData.setTjAlbum(tjAlbum);
                return mainData;
            }
        }).zipWith(getAPI().getSySingerTj2().compose(new CheckBcResultAndData<>()), new BiFunction<MainData, List<Singer>, MainData>() {
            @Override
            public MainData apply(@NonNull MainData mainData, @NonNull List<Singer> list) throws Exception {
                // Relies on the first zipper having already set NewMusic. The order of the chain
                // guarantees this, because this zipper runs only after everything upstream has
                // emitted.
                mainData.getNewMusic().setImages(list);
                return mainData;
            }
        });
    }

    public Single<Integer> getSingerCheerCount(String singerId) {
        return getAPI().getSingerCheerCount(singerId).compose(new CheckBcResultAndData<>());
    }

    /**
     * The argument is passed to the API's getMusicCheerCount endpoint, which returns the count
     * directly as an Integer.
     */
    public Single<Integer> getMusicCheerYeCount(String singerId) {
        return getAPI().getMusicCheerCount(singerId).compose(new CheckBcResultAndData<>());
    }

    public Single<List<CheerMsg>> getMusicCheers(String musicId) {
        return getAPI().getMusicCheers(musicId).compose(new CheckBcResultAndData<>());
    }

    /**
     * Derives the count by downloading the full cheer list and taking its size, so a list of 3
     * messages yields 3. This costs a full list download, unlike getMusicCheerYeCount, which
     * receives a number from the server.
     */
    public Single<Integer> getMusicCheerCount(String musicId) {
        return getMusicCheers(musicId).flatMap(new Function<List<CheerMsg>, SingleSource<? extends Integer>>() {
            @Override
            public SingleSource<? extends Integer> apply(@NonNull List<CheerMsg> cheerMsgs) throws Exception {
                return Single.just(cheerMsgs.size());
            }
        });
    }

    public Single<String> getBDImage(String msg) {
        return getAPI().getBDImage(msg).compose(new CheckBcResultAndData<>());
    }

    /**
     * Asks for page 1 with a page size of 1000 in one call, and uses the CheckBcResultAndData3
     * composer instead of the usual one.
     */
    public Single<List<Music>> getHotSearch() {
        return getAPI().getHotSearch(1, 1000).compose(new CheckBcResultAndData3<>());
    }

    public Single<List<Singer>> findSingerByName(String singerName) {
        return getAPI().findSingerByName(singerName).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Singer>> getCompanyInfo(String companyId) {
        return getAPI().getCompanyInfo(companyId).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Singer>> getSingerInfos(String singerIds) {
        return getAPI().getSingerInfos(singerIds).compose(new CheckBcResultAndData<>());
    }



    /**
     * Reads the BCResult directly instead of using a composer. A null result fails with
     * ErrorHintException; code 200 emits result.msg, not a data field; any other code fails with
     * WithCommandException carrying that code and msg. For example, code 500 produces an error
     * holding 500.
     */
    public Single<String> sendPhoneCode(String phone) {
        return getAPI().sendCode(phone).flatMap(new Function<BCResult<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(BCResult<String> result) throws Exception {
                if (result == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                } else {
                    if (result.code == 200) {
                        return Single.just(result.msg);
                    } else {
                        return Single.error(new WithCommandException(result.code, result.msg));
                    }
                }
            }
        });
    }

    /**
     * Same handling as the one-argument version, but the type is forwarded to the two-argument
     * sendCode endpoint.
     */
    public Single<String> sendPhoneCode(String phone, String type) {
        return getAPI().sendCode(phone, type).flatMap(new Function<BCResult<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(BCResult<String> result) throws Exception {
                if (result == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                } else {
                    if (result.code == 200) {
                        return Single.just(result.msg);
                    } else {
                        return Single.error(new WithCommandException(result.code, result.msg));
                    }
                }
            }
        });
    }

    /**
     * toCompletable drops the emitted value, so callers learn only whether the request succeeded
     * or failed.
     */
    public Completable deleteTQ(String id) {
        return getAPI().deleteTQ(id).compose(new CheckBcResult<>()).toCompletable();
    }

    /**
     * The API receives lrc first and id second, the reverse of this method's parameter order.
     */
    public Completable postLRC(String id, String lrc) {
        return getAPI().postLRC(lrc, id).compose(new CheckBcResult<>()).toCompletable();
    }

    /**
     * All six fields are forwarded in the same order; only success or failure reaches the caller.
     */
    public Completable createSinger(String userName, String userMobile, String stageName, String epName, String epMobile, String remark) {
        return getAPI().createSinger(userName, userMobile, stageName, epName, epMobile, remark).compose(new CheckBcResult<>()).toCompletable();
    }

    public Completable createSinger2(String userName, String userMobile, String stageName, String epName, String epMobile, String remark) {
        return getAPI().createSinger2(userName, userMobile, stageName, epName, epMobile, remark).compose(new CheckBcResult<>()).toCompletable();
    }

    /**
     * Same request as the first source used in getMainList, exposed on its own.
     */
    public Single<List<Music>> getSyNewTj() {
        return getAPI().getSyNewTj().compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Music>>> getNewTj(int page, int pageSize) {
        return getAPI().getNewTj(page, pageSize).compose(new CheckBcResultAndData<>());
    }



    public Single<List<Album>> getAlbumList() {
        return getAPI().getAlbumList().compose(new CheckBcResultAndData<>());
    }

    public Single<List<Music>> getAlbumDetadil(String id) {
        return getAPI().getAlbumDetadil(id).compose(new CheckBcResultAndData<>());
    }

    public Single<String> getAlbumInfo(String id) {
        return getAPI().getAlbumInfo(id).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Album>> getAlbumInfo2(String id) {
        return getAPI().getAlbumInfo2(id).compose(new CheckBcResultAndData<>());
    }


    public Single<List<Music>> getMusicInfo(String id) {
        return getAPI().getMusicInfo(id).compose(new CheckBcResultAndData<>());
    }


    public Single<List<Music>> getMusicInfo2(String id) {
        return getAPI().getMusicInfo2(id).compose(new CheckBcResultAndData<>());
    }

    /**
     * Returns the whole BCResult after the CheckBcResult composer, not just its payload, so the
     * caller can read its fields.
     */
    public Single<BCResult<String>> chongzhi(String id,String chongzhi) {
        return getAPI().chongzhi(id,chongzhi).compose(new CheckBcResult<>());
    }




    /**
     * Precondition: gift and gift.getCimg() must be non-null, because trim() is called on the
     * image path. A blank path takes a local placeholder mipmap, decoded synchronously, and emits
     * at once. Otherwise the completed URL is downloaded and decoded. In both cases the passed-in
     * gift is mutated and emitted.
     */
    public Single<Gift> getGifBitmap(final Gift gift) {
        if (TextUtils.isEmpty(gift.getCimg().trim())) {
            gift.setBitmap(getBitmap(Module.getIns().getApp(), R.mipmap.choujiangnull));
            return Single.just(gift);
        } else {
            return getAPI().getBitmap(YJUtils.getCompleteURL(gift.getCimg())).flatMap(new Function<ResponseBody, SingleSource<Gift>>() {
                @Override
                public SingleSource<Gift> apply(ResponseBody responseBody) throws Exception {
                    // BitmapFactory.decodeStream returns null when the bytes cannot be decoded, so
                    // the gift can end up holding a null bitmap.
                    Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                    gift.setBitmap(bitmap);
                    return Single.just(gift);
                }
            });
        }
    }


    /**
     * Reads the resource's own density into a TypedValue and uses it as inTargetDensity.
     * decodeResource scales from the resource density to the target density, so with both equal
     * the scale is 1. For example, a 100-pixel image stays 100 pixels on any screen instead of
     * being scaled to the device density.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        context.getResources().openRawResource(drawableId, value);
        opt.inTargetDensity = value.density;
        opt.inScaled = true;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, opt);
        return bitmap;
    }


    /**
     * Fetches the gift list, streams it, fetches each gift's bitmap one at a time with concatMap
     * so the original order is kept, and collects the results back into a list. An empty list
     * emits an empty list, and one failed image download fails the whole Single.
     */
    public Single<List<Gift>> getGiftList() {
        return getAPI().getChouJianGiftLists().compose(new CheckBcResultAndData<>()).flatMapObservable(new Function<List<Gift>, ObservableSource<Gift>>() {
            @Override
            public ObservableSource<Gift> apply(@NonNull List<Gift> gifts) throws Exception {
                return Observable.fromIterable(gifts);
            }
        }).concatMap(new Function<Gift, ObservableSource<Gift>>() {
            @Override
            public ObservableSource<Gift> apply(@NonNull Gift gift) throws Exception {
                // This uses isEmpty without trim. A null or empty cimg therefore passes through
                // with no bitmap, while a whitespace-only cimg reaches getGifBitmap and gets the
                // placeholder.
                if (TextUtils.isEmpty(gift.getCimg())) {
                    return Observable.just(gift);
                } else {
                    return getGifBitmap(gift).toObservable();
                }
            }
        }).toList();
    }


    public Single<List<Music>> getGFTj() {
        return getAPI().getGFTj().compose(new CheckBcResultAndData<>());
    }

    /**
     * The trailing flatMap re-emits its input unchanged, so the result equals the composed Single.
     * The current user id is sent with the catalog and paging values.
     */
    public Single<ResList<List<Singer>>> getSinger(String catalog_id, int page, int pageSize) {
        return getAPI().getSingerList(getUid(), catalog_id, page, pageSize).compose(new CheckBcResultAndData<>()).flatMap(new Function<ResList<List<Singer>>, SingleSource<? extends ResList<List<Singer>>>>() {
            @Override
            public SingleSource<? extends ResList<List<Singer>>> apply(@NonNull ResList<List<Singer>> listResList) throws Exception {
                return Single.just(listResList);
            }
        });
    }

    /**
     * Precondition: list holds at least four catalog ids. list.get runs while the chain is built,
     * so a shorter list throws at call time rather than through the Single. Each catalog is
     * fetched as page 1 with size 100, and the results are appended in catalog order; a catalog
     * with an empty list adds nothing.
     */
    public Single<List<Singer>> getSinger2(List<String> list) {
        // Created once per call and captured by the first zipper. Subscribing the returned Single
        // again appends to the same list, so entries are repeated.
        final List<Singer> singerList = new ArrayList<>();
        return getAPI().getSingerList(getUid(), list.get(0), 1, 100).compose(new CheckBcResultAndData<>()).zipWith(getAPI().getSingerList(getUid(), list.get(1), 1, 100).compose(new CheckBcResultAndData<>()),
                new BiFunction<ResList<List<Singer>>, ResList<List<Singer>>, List<Singer>>() {
                    @Override
                    public List<Singer> apply(@NonNull ResList<List<Singer>> listResList, @NonNull ResList<List<Singer>> listResList1) throws Exception {
                        if (listResList != null && listResList.list.size() > 0 && listResList != null) {
                            singerList.addAll(listResList.getList());
                        }

                        if (listResList1 != null && listResList1.list.size() > 0 && listResList1 != null) {
                            singerList.addAll(listResList1.getList());
                        }
                        return singerList;
                    }
                }).zipWith(getAPI().getSingerList(getUid(), list.get(2), 1, 100).compose(new CheckBcResultAndData<>()),
                new BiFunction<List<Singer>, ResList<List<Singer>>, List<Singer>>() {
                    @Override
                    public List<Singer> apply(@NonNull List<Singer> singers, @NonNull ResList<List<Singer>> listResList) throws Exception {
                        if (listResList != null && listResList.list.size() > 0 && listResList != null) {
                            singers.addAll(listResList.getList());
                        }
                        return singers;
                    }
                }).zipWith(getAPI().getSingerList(getUid(), list.get(3), 1, 100).compose(new CheckBcResultAndData<>()),
                new BiFunction<List<Singer>, ResList<List<Singer>>, List<Singer>>() {
                    @Override
                    public List<Singer> apply(@NonNull List<Singer> singers, @NonNull ResList<List<Singer>> listResList) throws Exception {

                        if (listResList != null && listResList.list.size() > 0 && listResList != null) {
                            singers.addAll(listResList.getList());
                        }
                        return singers;
                    }
                });


    }

    /**
     * Same merging as getSinger2, but over three catalog ids (indices 0 to 2), so the list must
     * hold at least three.
     */
    public Single<List<Singer>> getSinger3(List<String> list) {
        final List<Singer> singerList = new ArrayList<>();
        return getAPI().getSingerList(getUid(), list.get(0), 1, 100).compose(new CheckBcResultAndData<>()).zipWith(getAPI().getSingerList(getUid(), list.get(1), 1, 100).compose(new CheckBcResultAndData<>()),
                new BiFunction<ResList<List<Singer>>, ResList<List<Singer>>, List<Singer>>() {
                    @Override
                    public List<Singer> apply(@NonNull ResList<List<Singer>> listResList, @NonNull ResList<List<Singer>> listResList1) throws Exception {
                        if (listResList != null && listResList.list.size() > 0 && listResList != null) {
                            singerList.addAll(listResList.getList());
                        }

                        if (listResList1 != null && listResList1.list.size() > 0 && listResList1 != null) {
                            singerList.addAll(listResList1.getList());
                        }
                        return singerList;
                    }
                }).zipWith(getAPI().getSingerList(getUid(), list.get(2), 1, 100).compose(new CheckBcResultAndData<>()),
                new BiFunction<List<Singer>, ResList<List<Singer>>, List<Singer>>() {
                    @Override
                    public List<Singer> apply(@NonNull List<Singer> singers, @NonNull ResList<List<Singer>> listResList) throws Exception {
                        if (listResList != null && listResList.list.size() > 0 && listResList != null) {
                            singers.addAll(listResList.getList());
                        }
                        return singers;
                    }
                });


    }

    public Single<List<Singer>> searchSinger(String singer_name) {
        return getAPI().searchSinger(singer_name).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Singer>> searchSinger2(String singer_name) {
        return getAPI().searchSinger2(singer_name).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Singer>> searchSinger3(String singer_name) {
        // Uses the CheckBcResultAndData2 composer, unlike searchSinger and searchSinger2.
        return getAPI().searchSinger3(singer_name).compose(new CheckBcResultAndData2<>());
    }
    public Single<List<SingerType>> getSingerType() {
        return getAPI().getSingerType().compose(new CheckBcResultAndData<>());
    }

    public Single<List<Rank>> getRankList() {
        return getAPI().getRankList().compose(new CheckBcResultAndData<>());
    }

    public Single<List<Rank>> getRankList2() {
        return getAPI().getRankList2().compose(new CheckBcResultAndData<>());
    }

    public Single<List<Music>> getRankDetail(String id) {
        return getAPI().getRankDetail(id).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Music>> searchMusic(String keyword) {
        return getAPI().searchMusic(keyword).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Music>>> getYjTj(int page, int limit) {
        return getAPI().getYjTj(page, limit).compose(new CheckBcResultAndData<>());
    }



    public Single<ResList<List<SYAlbum>>> getAlbumTj(int page, int limit) {
        return getAPI().getAlbumTj(page, limit).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Album>>> getAllAlbum(int page, int limit) {
        return getAPI().getAllAlbum(page, limit).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Music>>> getMvTJ(int page, int limit) {
        return getAPI().getMvTJ(page, limit).compose(new CheckBcResultAndData<>());
    }


    public Single<ResList<List<MV>>> getAllMv(int page, int limit) {
        // Uses CheckBcResultAndData2, while the other paged lists nearby use CheckBcResultAndData.
        return getAPI().getAllMv(page, limit).compose(new CheckBcResultAndData2<>());
    }

    public Single<List<Album>> searchAlbum(String keyword) {
        return getAPI().searchAlbum(keyword).compose(new CheckBcResultAndData<>());
    }

    public Single<Album> searchAlbum2(String keyword) {
        return getAPI().searchAlbum2(keyword).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Music>>> getSingerMusic(String singerId, int page, int pageSize) {
        return getAPI().getSingerMusic(singerId, page, pageSize).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Music>>> getSingerMV(String singerId, int page, int pageSize) {
        // Sends a fixed 1 as the first API argument, ahead of the singer id and paging values.
        return getAPI().getSingerMV(1, singerId, page, pageSize).compose(new CheckBcResultAndData<>());
    }

    public Single<List<MV>> getSingerMV(String singerId) {
        // The only method here that calls observeOn, moving emissions to the Android main thread.
        return getAPI().getSingerMV(singerId).compose(new CheckBcResultAndData<>()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ResList<List<Album>>> getSingerAlbum(String singerId, int page, int pageSize) {
        return getAPI().getSingerAlbum(singerId, page, pageSize).compose(new CheckBcResultAndData<>());
    }

    public Single<Singer> getSingerInfo(String singerId) {
        return getAPI().getSingerInfo(singerId).compose(new CheckBcResultAndData<>());
    }



    public Single<List<Singer>> getSingerInfo2(String singerId) {
        return getAPI().getSingerInfo2(singerId).compose(new CheckBcResultAndData<>());
    }



    /**
     * The payload from CheckBcResultAndData is discarded by toCompletable, so only completion or
     * error reaches the caller.
     */
    public Completable Updatebofang(String musicId) {
        return getAPI().Updatebofang(musicId).compose(new CheckBcResultAndData<>()).toCompletable();
    }




    public Single<List<Cheer>> getCheerGifs() {
        return getAPI().getZlGifs().compose(new CheckBcResultAndData<>());
    }



    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {
            unicode.append("\\u" + Integer.toHexString(string.charAt(i)));
        }

        return unicode.toString();
    }

    public Completable uploadJY(String jy) {
        return getAPI().postJY(jy).compose(new CheckBcResult<>()).toCompletable();
    }

    /**
     * The argument is forwarded to the API's getCheers endpoint.
     */
    public Single<List<CheerMsg>> getArtistCheers(String zlid) {
        return getAPI().getCheers(zlid).compose(new CheckBcResultAndData<>());
    }


    /**
     * Reads the whole body, removes every newline, then puts a newline before each '[' and trims.
     * For example, "[00:01]a\n[00:02]b" becomes "[00:01]a[00:02]b", then "\n[00:01]a\n[00:02]b",
     * then "[00:01]a\n[00:02]b" after trimming. Every '[' starts a new line, including one inside
     * the lyric text.
     */
    public Single<String> getLrcString(String lrcUrl) {
        return getAPI().getLrcString(lrcUrl).flatMap(new Function<ResponseBody, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(@NonNull ResponseBody responseBody) throws Exception {
                return Single.just(responseBody.string().replace("\n", "").replace("[", "\n[").trim());
            }
        });
    }



    /**
     * Sends the current user id and the fixed string "v1" before the music id and paging values.
     */
    public Single<ResList<List<Comment>>> getMusicComments(String musicId, int page, int pageSize) {
        return getAPI().getMusicComments(getUid(), "v1", musicId, page, pageSize).compose(new CheckBcResultAndData<>());
    }

    public Single<ResList<List<Comment>>> getDynamicComments(String dynamicId, int page, int pageSize) {
        // Sends "v1" like getMusicComments, but without the user id.
        return getAPI().getDynamicComments("v1", dynamicId, page, pageSize).compose(new CheckBcResultAndData<>());
    }




    public Single<List<Comment>> getMusicCommentComments(String commentId) {
        // Adds the current user id; the dynamic-comment variant below sends only the comment id.
        return getAPI().getMusicCommentComments(getUid(), commentId).compose(new CheckBcResultAndData<>());
    }

    public Single<List<Comment>> getDynamicCommentsComments(String commentId) {
        return getAPI().getDynamicCommentsComments(commentId).compose(new CheckBcResultAndData<>());
    }


    /**
     * One request for the first page of 10. The count is taken from totalRecords, not from the
     * page size, so 57 comments yield 57.
     */
    public Single<Integer> getMusicCommentCount(String id) {
        return getMusicComments(id, 1, 10).flatMap(new Function<ResList<List<Comment>>, SingleSource<? extends Integer>>() {
            @Override
            public SingleSource<? extends Integer> apply(ResList<List<Comment>> listResList) throws Exception {
                return Single.just(listResList.getTotalRecords());
            }
        });
    }

    /**
     * The types value is passed last to the API, after the page size, and the
     * CheckBcResultAndData2 composer is used.
     */
    public Single<ResList<List<Comment>>> getDynamicComments2(String musicId, int types, int page, int pageSize) {
        return getAPI().getTqCommentFirstLevel(getUid(), musicId, page, pageSize, types).compose(new CheckBcResultAndData2<>());
    }

    /**
     * Fetches replies under one first-level comment, sending the current user id, the music id and
     * the comment id along with paging.
     */
    public Single<ResList<List<Comment2>>> getDynamicComments3(String musicId, String commentId, int page, int pageSize) {
        return getAPI().getTqCommentSecondLevel(getUid(), musicId, commentId, page, pageSize).compose(new CheckBcResultAndData2<>());
    }
}
