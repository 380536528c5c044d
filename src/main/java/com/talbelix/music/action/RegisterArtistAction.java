/*
 * Sends artist registration and song release requests to the backend, wrapping each call as an
 * RxJava Single or Completable whose error path carries the server's failure. Text fields go out
 * as multipart text parts or plain arguments, local file paths become image/jpg file parts, and
 * the current user's id comes from getPrimaryUser on every call. commitMusic chains the other
 * methods in a fixed order: createMusic fills the song's server ids into the Music object, three
 * uploads run one after another, commitMusic1 sends their URLs, the ci and qu uploads follow, and
 * commitMusic2 finishes. In the checks written inline, only code 200 counts as success.
 */
package com.talbelix.music.action;

import android.text.TextUtils;

import com.talbelix.music.Module;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Network calls go through getAPI(), inherited through BaseHand; the class declares no fields, so
 * all per-song state travels in the Music object passed between methods.
 */
public class RegisterArtistAction extends BaseHand {

    private User getPrimaryUser() {
        // Looks the user up anew on each call rather than caching it, so each request uses
        // whichever user is primary when the method runs.
        return Module.getIns().getPrimaryUserAction().getmPrimaryUser();
    }

    /**
     * 个人艺人注册
     */
    public Single<Integer> registerPerson(Artist artist) {
        Map<String, RequestBody> args = new HashMap<>();
        args.put("uid", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getPrimaryUser().getId())));
        args.put("gname", RequestBody.create(MediaType.parse("text/plain"), artist.getmName()));
        args.put("grealname", RequestBody.create(MediaType.parse("text/plain"), artist.getRealname()));
        args.put("gtid", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(artist.getFid())));
        args.put("gjianjie", RequestBody.create(MediaType.parse("text/plain"), artist.getJianjie()));
        args.put("sfz", RequestBody.create(MediaType.parse("text/plain"), artist.getSfz()));
        // create RequestBody instance from file
        File file = new File(artist.getSfz1());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part sfz1 = MultipartBody.Part.createFormData("sfz1", file.getName(), requestFile);
        // create RequestBody instance from file
        file = new File(artist.getSfz2());
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part sfz2 = MultipartBody.Part.createFormData("sfz2", file.getName(), requestFile);
        // create RequestBody instance from file
        file = new File(artist.getYimg());
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part yimg = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The artist's fields and the four paths go to registerPerson1 as plain arguments; fid is
        // turned into a string by concatenation, so 7 becomes "7". CheckBcResultAndData4 turns the
        // reply into the emitted Integer.
        return getAPI().registerPerson1(artist.getmName(), artist.getRealname(), artist.getFid() + "",
                artist.getJianjie(), getPrimaryUser().getId(), artist
                        .getSfz(), artist.getSfz1(), artist.getSfz2(), artist.getYimg(), artist
                        .getCid(), artist.getKaihuhang(), artist.getKaihuming(), artist
                        .getMpId())
                .compose(new CheckBcResultAndData4<Integer>());
    }

    /**
     * 公司艺人注册
     */
    public Completable registerCompany(String name, String distributorName, String idCard, String phone, String cid, String sfz1, String sfz2, String cimg, String cname
            , String kaihuhang, String kaihuming) {
        Map<String, RequestBody> args = new HashMap<>();
        args.put("uid", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getPrimaryUser().getId())));
        args.put("mname", RequestBody.create(MediaType.parse("text/plain"), name));
        args.put("realname", RequestBody.create(MediaType.parse("text/plain"), distributorName));
        args.put("cisfz", RequestBody.create(MediaType.parse("text/plain"), idCard));
        args.put("phone", RequestBody.create(MediaType.parse("text/plain"), phone));
        // The form field qydm carries the cid argument, while the field cid below carries cname.
        args.put("qydm", RequestBody.create(MediaType.parse("text/plain"), cid));
        args.put("cid", RequestBody.create(MediaType.parse("text/plain"), cname));

        args.put("kaihuhang", RequestBody.create(MediaType.parse("text/plain"), kaihuhang));
        args.put("kaihuname", RequestBody.create(MediaType.parse("text/plain"), kaihuming));

        // MultipartBody.Part is used to send also the actual file name
        File file = new File(sfz1);
        // The three files go out under sfz1, sfz2 and touxiang, passed to registerCompany in that
        // order.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("sfz1", file.getName(), requestFile);
        file = new File(sfz2);
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part4 = MultipartBody.Part.createFormData("sfz2", file.getName(), requestFile);
        file = new File(cimg);
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("touxiang", file.getName(), requestFile);
        Single<BCResult<String>> companyRegisterSingle = getAPI().registerCompany(args, part1, part4, part2);
        // CheckBcResult turns a failed reply into an error; toCompletable then drops the reply
        // body, so callers learn only success or failure.
        Completable completable = companyRegisterSingle.compose(new CheckBcResult<String>()).toCompletable();
        return completable;
    }

    /**
     * 发行歌曲
     */

    public Single<BCResult<String>> commitMusic3(final Music music,String[] uids) {
        // TextUtils.isEmpty is true for null as well as "", so a missing qid is sent as an empty
        // string.
        String qid = TextUtils.isEmpty(music.getQid()) ? "" : music.getQid();
        // Boolean flags are sent as the strings 是 (yes) or 否 (no); two positions are always 否
        // whatever the music holds.
        Single<BCResult<String>> single = getAPI().commitMusic3(getPrimaryUser().getId(), music.getZimg(), music.getMname(), music.getZname(),
                music.getMusic1(), music.getMusic2(), music.getGeci(), music.getYid(),
                music.isHaveZL() ?"是":"否", "否", music.isKTV()?"是":"否",
                music.isOther() ?"是":"否", "否", music.getCi(), music.getQu(), qid,uids,music.getSinger_default()).flatMap(new Function<BCResult<String>, SingleSource<? extends BCResult<String>>>() {
            @Override
            public SingleSource<? extends BCResult<String>> apply(BCResult<String> bcResult) throws Exception {
                if (bcResult == null) {
                    //返回数据为空
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
                }
                // Code 200 passes the whole BCResult through; any other code becomes a
                // WithCommandException with the server's code and msg, so a reply with code 500
                // errors the Single.
                if (bcResult.code == 200) {
                    return Single.just(bcResult);
                }
                return Single.error(new WithCommandException(bcResult.code, bcResult.msg));
            }
        });
        return single;
    }


    public Completable commitMusic(final Music music, final List<Map<Integer, String>> ciInfo1, final List<Map<Integer, String>> quInfo) {
        // One-element arrays let the anonymous functions below store each upload's URL, since
        // captured locals must be effectively final; each slot is written once before commitMusic1
        // reads it.
        final String[] zimgUrl = new String[1];
        final String[] music1Url = new String[1];
        final String[] music2Url = new String[1];
        // Runs strictly in sequence: createMusic must finish first because it sets the zid and the
        // two ids that commitMusic1, the ci and qu uploads and commitMusic2 all read from music.
        // An error at any step ends the chain and errors the returned Completable.
        return createMusic(music).flatMap(new Function<Music, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(Music music) throws Exception {
                // This music is the same instance createMusic emitted, now holding its server ids.
                return uploadFile(music.getZimg());
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                zimgUrl[0] = s;
                // Each upload starts only after the previous one emits, so the zimg, music1 and
                // music2 uploads never overlap.
                return uploadFile(music.getMusic1());
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                music1Url[0] = s;
                return uploadFile(music.getMusic2());
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                music2Url[0] = s;
                return commitMusic1(music, zimgUrl[0],
                        music1Url[0], music2Url[0]);
            }
        }).flatMapObservable(new Function<String, ObservableSource<Map<Integer, String>>>() {
            @Override
            public ObservableSource<Map<Integer, String>> apply(String s) throws Exception {
                // commitMusic1's returned message is ignored; the chain only needs it to have
                // succeeded. An empty ciInfo1 emits nothing and the flow moves straight on.
                return Observable.fromIterable(ciInfo1);
            }
        }).flatMapSingle(new Function<Map<Integer, String>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(Map<Integer, String> ciInfoMap) throws Exception {
                // Each map holds key 0 as the name and keys 1 and 2 as the two file paths.
                // flatMapSingle subscribes to each upload as its map arrives, so they can run
                // concurrently and finish in any order.
                return uploadCiInfo(music.getYid(), music.getId(), music.getId2(), ciInfoMap.get(0), ciInfoMap.get(1), ciInfoMap.get(2));
            }
        }).toList().flatMapObservable(new Function<List<Object>, ObservableSource<Map<Integer, String>>>() {
            @Override
            public ObservableSource<Map<Integer, String>> apply(List<Object> objects) throws Exception {
                // toList waits for every ci upload to succeed before the qu maps are emitted; the
                // collected results are discarded.
                return Observable.fromIterable(quInfo);
            }
        }).flatMapSingle(new Function<Map<Integer, String>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(Map<Integer, String> ciInfoMap) throws Exception {
                // Same key layout as the ci maps, sent through uploadQuInfo.
                return uploadQuInfo(music.getYid(), music.getId(), music.getId2(), ciInfoMap.get(0), ciInfoMap.get(1), ciInfoMap.get(2));
            }
        }).toList().flatMap(new Function<List<Object>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(List<Object> objects) throws Exception {
                // Runs once, after all qu uploads succeed, including when both lists are empty.
                return commitMusic2(music);
            }
        }).toCompletable();
    }

    public Single<Music> createMusic(final Music music) {
        Single<BCResult<String>> createMusic = getAPI().createMusic(getPrimaryUser().getId(), music.getYid(), music.getYname());

        return createMusic.flatMap(new Function<BCResult<String>, SingleSource<Music>>() {
            @Override
            public SingleSource<Music> apply(BCResult<String> bcResult) throws Exception {
                // On code 200 the server's zid, mid1 and mid2 are copied into the passed Music,
                // and that same instance is emitted, so the caller's object is changed. Any other
                // code becomes an ErrorHintException with RESULT_NULL_EXCEPTION and the message
                // 数据异常, and the server's msg is not kept.
                if (bcResult.code == 200) {
                    music.setZid(bcResult.zid);
                    music.setId(bcResult.mid1);
                    music.setId2(bcResult.mid2);
                    return Single.just(music);
                }
                return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
            }
        });
    }

    public Single<String> uploadFile(String path) {
        Map<String, RequestBody> args = new HashMap<>();
        // The id field is the current time in milliseconds as text, so it differs between uploads
        // made at different milliseconds.
        args.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(System.currentTimeMillis())));
        File file = new File(path);
        // Every file, including music1 and music2 from commitMusic, is labelled image/jpg and sent
        // under the field img.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part musicBody = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        // CheckBcResultAndData unwraps the reply to a String, which commitMusic stores as the
        // file's URL.
        return getAPI().uploadFile(args, musicBody)
                .compose(new CheckBcResultAndData<String>());
    }

    /**
     * Sends one ci entry: yid, the two song ids and the name as text, plus two files under sfz1
     * and sfz2; CheckBcResult errors on a failed reply.
     */
    public Single<BCResult<String>> uploadCiInfo(String yid, String mid1, String mid2, String ciName, String ciPath1, String ciPath2) {
        Map<String, RequestBody> args = new HashMap<>();
        args.put("yid", RequestBody.create(MediaType.parse("text/plain"), yid));
        args.put("mid", RequestBody.create(MediaType.parse("text/plain"), mid1));
        args.put("cname", RequestBody.create(MediaType.parse("text/plain"), ciName));

        args.put("mid2", RequestBody.create(MediaType.parse("text/plain"), mid2));
        // MultipartBody.Part is used to send also the actual file name
        File file = new File(ciPath1);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("sfz1", file.getName(), requestFile);
        file = new File(ciPath2);
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part3 = MultipartBody.Part.createFormData("sfz2", file.getName(), requestFile);
        return getAPI().uploadCiFile(args, part1, part3)
                .compose(new CheckBcResult<String>());
    }

    /**
     * Same form as uploadCiInfo, including the cname field for the name, but sent through
     * uploadQuFile.
     */
    public Single<BCResult<String>> uploadQuInfo(String yid, String mid1, String mid2, String quName, String quPath1, String quPath2) {
        Map<String, RequestBody> args = new HashMap<>();
        args.put("yid", RequestBody.create(MediaType.parse("text/plain"), yid));
        args.put("mid", RequestBody.create(MediaType.parse("text/plain"), mid1));
        args.put("cname", RequestBody.create(MediaType.parse("text/plain"), quName));

        args.put("mid2", RequestBody.create(MediaType.parse("text/plain"), mid2));
        // MultipartBody.Part is used to send also the actual file name
        File file = new File(quPath1);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("sfz1", file.getName(), requestFile);
        file = new File(quPath2);
        requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part3 = MultipartBody.Part.createFormData("sfz2", file.getName(), requestFile);
        return getAPI().uploadQuFile(args, part1, part3)
                .compose(new CheckBcResult<String>());
    }

    /**
     * Sends the three uploaded URLs with the song's text fields; mid1, mid2 and zid come from
     * createMusic, so calling this before it sends whatever those fields held.
     */
    public Single<String> commitMusic1(final Music music, String pic, String musicAudioUrl, String musicBanzouUrl) {
        Map<String, RequestBody> requestParam = new HashMap<>();
        requestParam.put("pic", RequestBody.create(MediaType.parse("text/plain"), pic));
        requestParam.put("musicname", RequestBody.create(MediaType.parse("text/plain"), music.getMname()));
        requestParam.put("zname", RequestBody.create(MediaType.parse("text/plain"), music.getZname()));
        requestParam.put("musicaudio", RequestBody.create(MediaType.parse("text/plain"), musicAudioUrl));
        requestParam.put("musicbanzou", RequestBody.create(MediaType.parse("text/plain"), musicBanzouUrl));
        requestParam.put("mid1", RequestBody.create(MediaType.parse("text/plain"), music.getId()));
        requestParam.put("mid2", RequestBody.create(MediaType.parse("text/plain"), music.getId2()));
        requestParam.put("zid", RequestBody.create(MediaType.parse("text/plain"), music.getZid()));
        requestParam.put("gc", RequestBody.create(MediaType.parse("text/plain"), music.getGeci()));
        return getAPI().commitMusic1(requestParam).flatMap(new Function<BCResult<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(BCResult<String> stringBCResult) throws Exception {
                if (stringBCResult == null) {
                    //返回数据为空
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
                }
                // On code 200 only the msg string is emitted; other codes become a
                // WithCommandException carrying code and msg.
                if (stringBCResult.code == 200) {
                    return Single.just(stringBCResult.msg);
                }

                return Single.error(new WithCommandException(stringBCResult.code, stringBCResult.msg));
            }
        });
    }

    /**
     * Sends five flags as 是 or 否 from the music's booleans, keyed by the two ids createMusic set.
     */
    public Single<BCResult<String>> commitMusic2(final Music music) {
        // The BCResult is checked by CheckBcResult, so a failed reply errors commitMusic.
        return getAPI().commitMusic2(music.getId(), music.getId2(),
                music.isHaveZL() ?"是":"否", music.isDB() ?"是":"否", music.isKTV()?"是":"否",
                music.isOther() ?"是":"否", music.isFF() ?"是":"否")
                .compose(new CheckBcResult<String>());
    }

}
