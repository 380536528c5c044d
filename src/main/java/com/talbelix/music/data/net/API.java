/*
 * Declares the server calls as a Retrofit interface. Most methods name a relative path; downFile
 * and getBitmap take the whole address through @Url. GET methods send @Query values in the URL,
 * POST methods send @Field values as a URL-encoded form or parts as multipart, and a String
 * argument left null is dropped rather than sent empty, while int and double arguments are always
 * sent. Each method returns an RxJava Single, which makes its request when subscribed and emits
 * one reply or an error. Most replies are wrapped in BCResult, paged ones carry a ResList inside
 * it, and a few bring the raw ResponseBody.
 */
package com.talbelix.music.data.net;

import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.data.bean.Cheer;
import com.talbelix.music.data.bean.CheerMsg;
import com.talbelix.music.data.bean.Coin;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.bean.Comment2;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.data.bean.FriendInfo;
import com.talbelix.music.data.bean.Gift;
import com.talbelix.music.data.bean.MV;
import com.talbelix.music.data.bean.MVComment;
import com.talbelix.music.data.bean.Message;
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Musician;
import com.talbelix.music.data.bean.QianDao;
import com.talbelix.music.data.bean.Rank;
import com.talbelix.music.data.bean.Reporter;
import com.talbelix.music.data.bean.SYAlbum;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.bean.model.FriendModel;
import com.talbelix.music.data.bean.model.MyMusic;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResExtra;
import com.talbelix.music.data.net.response.ResList;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The old app API: one call per server method, the logged-in user's id passed as a parameter.
 */
public interface API {
    /**
     * Sends only the song id; unlike most writes here, no uid goes with it.
     */
    @FormUrlEncoded
    @POST("Updatebofang")
    Single<BCResult<String>> Updatebofang(@Field("musicId") String musicId);

    /**
     * amount goes as text while type, an int, is always sent; a null yid or syid is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("addCheerMusicLog")
    Single<BCResult<String>> addCheerMusicLog(@Field("songName") String songName, @Field("yid") String yid, @Field("amount") String amount, @Field("type") int type, @Field("uid") String uid, @Field("syid") String syid);

    /**
     * Same shape as addCheerMusicLog, with name in place of songName and yyid in place of syid.
     */
    @FormUrlEncoded
    @POST("addCheerSingerlog")
    Single<BCResult<String>> addCheerSingerlog(@Field("name") String name, @Field("yid") String yid, @Field("amount") String amount, @Field("type") int type, @Field("uid") String uid, @Field("yyid") String yyid);

    /**
     * money is a double turned to text; unless a registered converter formats it, Retrofit uses
     * toString, so 12.5 goes as 12.5 but 10000000.0 as 1.0E7.
     */
    @FormUrlEncoded
    @POST("addCopyRight")
    Single<BCResult<String>> addCopyRight(@Field("uid") String uid, @Field("money") double money, @Field("type") int type);

    /**
     * parentId names the comment being answered; when null it is dropped, leaving uid, categoryId
     * and comment in the form.
     */
    @FormUrlEncoded
    @POST("addDynamicComment")
    Single<BCResult<String>> addDynamicComment(@Field("uid") String uid, @Field("categoryId") String categoryId, @Field("comment") String comment, @Field("parentId") String parentId);

    @FormUrlEncoded
    @POST("addFollow")
    Single<BCResult<String>> addFollow(@Field("uid") String uid, @Field("singerId") String singerId, @Field("name") String name);

    /**
     * Same four fields as addDynamicComment, posted to its own path.
     */
    @FormUrlEncoded
    @POST("addMusicComment")
    Single<BCResult<String>> addMusicComment(@Field("uid") String uid, @Field("categoryId") String categoryId, @Field("comment") String comment, @Field("parentId") String parentId);

    /**
     * type is an int here, while getPlayList takes its type as a String.
     */
    @FormUrlEncoded
    @POST("addPlayList")
    Single<BCResult<String>> addPlayList(@Field("uid") String uid, @Field("musicId") String musicId, @Field("type") int type);

    /**
     * Takes the same id, uid and type as deleteTQstate, on its own path.
     */
    @FormUrlEncoded
    @POST("addTQState")
    Single<BCResult<String>> addTQState(@Field("id") String id, @Field("uid") String uid, @Field("type") int type);

    /**
     * type is a String here, unlike addlog's int, so a null type is left out rather than sent.
     */
    @FormUrlEncoded
    @POST("addTxlog")
    Single<BCResult<String>> addTxlog(@Field("uid") String uid, @Field("yid") String yid, @Field("money") String money, @Field("type") String type);

    /**
     * Posts a titled log entry; money travels as text, type as an always-sent int.
     */
    @FormUrlEncoded
    @POST("addlog")
    Single<BCResult<String>> addlog(@Field("title") String title, @Field("content") String content, @Field("money") String money, @Field("type") int type, @Field("uid") String uid);

    /**
     * Sends the id under userId, not the uid key used by most writes here.
     */
    @FormUrlEncoded
    @POST("cancelAccount")
    Single<BCResult<String>> cancelAccount(@Field("userId") String userId);

    /**
     * Both values go as text, one of them under a key named like the path itself.
     */
    @FormUrlEncoded
    @POST("chongzhi")
    Single<BCResult<String>> chongzhi(@Field("id") String id, @Field("chongzhi") String chongzhi);

    /**
     * Each map entry becomes one part named by its key; Retrofit throws IllegalArgumentException
     * for a null map or a null value instead of skipping it.
     */
    @Multipart
    @POST("commitMusic1")
    Single<BCResult<String>> commitMusic1(@PartMap Map<String, RequestBody> params);

    /**
     * All seven fields are strings, so any left null are omitted from the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("commitMusic2")
    Single<BCResult<String>> commitMusic2(@Field("mid1") String mid1, @Field("mid2") String mid2, @Field("haveZl") String haveZl, @Field("db") String db, @Field("ktv") String ktv, @Field("other") String other, @Field("ff") String ff);

    /**
     * uids is an array, and Retrofit repeats the field per element, so {"3","7"} sends
     * uids=3&uids=7; a null array or null element sends nothing for it.
     */
    @FormUrlEncoded
    @POST("commitMusic3")
    Single<BCResult<String>> commitMusic3(@Field("uid") String uid, @Field("zimg") String zimg, @Field("mname") String mname, @Field("zname") String zname, @Field("music1") String music1, @Field("music2") String music2, @Field("geci") String geci, @Field("yid") String yid, @Field("haveZl") String haveZl, @Field("db") String db, @Field("ktv") String ktv, @Field("other") String other, @Field("ff") String ff, @Field("ci") String ci, @Field("qu") String qu, @Field("qid") String qid, @Field("uids") String[] uids, @Field("singerDefault") String singerDefault);

    /**
     * Three string fields; a null yname, say, leaves only uid and yid in the form.
     */
    @FormUrlEncoded
    @POST("createMusic")
    Single<BCResult<String>> createMusic(@Field("uid") String uid, @Field("yid") String yid, @Field("yname") String yname);

    /**
     * Six string fields; null ones are left out, so the server sees only those given.
     */
    @FormUrlEncoded
    @POST("createSinger")
    Single<BCResult<String>> createSinger(@Field("userName") String userName, @Field("userMobile") String userMobile, @Field("stageName") String stageName, @Field("epName") String epName, @Field("epMobile") String epMobile, @Field("remark") String remark);

    /**
     * Same six fields as createSinger; only the path differs.
     */
    @FormUrlEncoded
    @POST("createSinger2")
    Single<BCResult<String>> createSinger2(@Field("userName") String userName, @Field("userMobile") String userMobile, @Field("stageName") String stageName, @Field("epName") String epName, @Field("epMobile") String epMobile, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("deleteMusician")
    Single<BCResult<String>> deleteMusician(@Field("uid") String uid);

    /**
     * Deletes by comment id alone; no user id is sent.
     */
    @FormUrlEncoded
    @POST("deleteMvComment")
    Single<BCResult<String>> deleteMvComment(@Field("commentId") String commentId);

    /**
     * Same single commentId field as deleteMvComment, on the song comment path.
     */
    @FormUrlEncoded
    @POST("deleteSongComment")
    Single<BCResult<String>> deleteSongComment(@Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("deleteTQ")
    Single<BCResult<String>> deleteTQ(@Field("id") String id);

    @FormUrlEncoded
    @POST("deleteTQstate")
    Single<BCResult<String>> deleteTQstate(@Field("id") String id, @Field("uid") String uid, @Field("type") int type);

    @Streaming
    @GET
    Single<ResponseBody> downFile(@Url String fileUrl);

    /**
     * Sends the name under singerName, the same key the searchSinger calls use.
     */
    @GET("findSingerByName")
    Single<BCResult<List<Singer>>> findSingerByName(@Query("singerName") String singerName);

    /**
     * Path comes from a MethodName constant, not a literal, so renaming the endpoint is done
     * there; the same holds for every MethodName path below.
     */
    @GET(MethodName.ALBUM_DETADIL2)
    Single<BCResult<List<Music>>> getAlbumDetadil(@Query("id") String id);

    /**
     * Returns a list though it takes a single albumId.
     */
    @GET("getAlbumDetailInfo")
    Single<BCResult<List<Album>>> getAlbumDetailInfo(@Query("albumId") String albumId);

    /**
     * Same id key as getAlbumInfo2, but the payload stays a String for the caller to parse.
     */
    @GET("getAlbumInfo")
    Single<BCResult<String>> getAlbumInfo(@Query("id") String id);

    @GET("getAlbumInfo2")
    Single<BCResult<List<Album>>> getAlbumInfo2(@Query("id") String id);

    /**
     * Takes no parameters and no paging.
     */
    @GET(MethodName.ALBUM_LIST)
    Single<BCResult<List<Album>>> getAlbumList();

    /**
     * page and limit are ints and always sent, e.g. page=2&limit=20; the reply wraps the page in
     * ResList.
     */
    @GET("getAlbumTj")
    Single<BCResult<ResList<List<SYAlbum>>>> getAlbumTj(@Query("page") int page, @Query("limit") int limit);

    @GET("getAllAlbum")
    Single<BCResult<ResList<List<Album>>>> getAllAlbum(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same uid and int type as getYelist, with the same CheerMsg list reply.
     */
    @GET("getAllCjInfo")
    Single<BCResult<List<CheerMsg>>> getAllCjInfo(@Query("uid") String uid, @Query("type") int type);

    /**
     * Pages by rows where other calls use limit or pageSize; each name must match its own
     * endpoint.
     */
    @GET("getAllDynamic")
    Single<BCResult<ResList<List<Dynamic>>>> getAllDynamic(@Query("page") int page, @Query("rows") int rows);

    /**
     * Adds version and uid strings to getAllDynamic's paging; null ones are dropped from the
     * query.
     */
    @GET("getAllDynamic1")
    Single<BCResult<ResList<List<Dynamic>>>> getAllDynamic1(@Query("version") String version, @Query("uid") String uid, @Query("page") int page, @Query("rows") int rows);

    /**
     * Replies with MV items, while getMvTJ pages Music items.
     */
    @GET("getAllMv")
    Single<BCResult<ResList<List<MV>>>> getAllMv(@Query("page") int page, @Query("limit") int limit);

    @GET("getAppVersion")
    Single<BCResult<String>> getAppVersion();

    @GET("getBDImage")
    Single<BCResult<String>> getBDImage(@Query("msg") String msg);

    /**
     * Returns Banner.Page items directly, while getSplashImage wraps the same type in ResList.
     */
    @GET(MethodName.BANNER)
    Single<BCResult<List<Banner.Page>>> getBanner(@Query("bid") int bid);

    @GET
    Single<ResponseBody> getBitmap(@Url String url);

    /**
     * Sent as a POST form carrying only uid.
     */
    @FormUrlEncoded
    @POST("getCJResult")
    Single<BCResult<String>> getCJResult(@Field("uid") String uid);

    @GET("getCheers")
    Single<BCResult<List<CheerMsg>>> getCheers(@Query("zlid") String zlid);

    @GET("getChouJianGiftLists")
    Single<BCResult<List<Gift>>> getChouJianGiftLists();

    @GET(MethodName.COMPANY_ARTIST_INFO)
    Single<BCResult<List<Artist>>> getCompanyArtistInfo(@Query("uid") String uid);

    @GET("getCompanyInfo")
    Single<BCResult<List<Singer>>> getCompanyInfo(@Query("companyId") String companyId);

    @GET("getCompanyMusicianInfo")
    Single<BCResult<List<Musician>>> getCompanyMusicianInfo(@Query("yid") String yid);

    /**
     * getDZDynamic, getPLDynamic and getSCDynamic take the same uid, type, page and rows and reply
     * with the same paged Dynamic list, differing only by path.
     */
    @GET("getDZDynamic")
    Single<BCResult<ResList<List<Dynamic>>>> getDZDynamic(@Query("uid") String uid, @Query("type") int type, @Query("page") int page, @Query("rows") int rows);

    /**
     * Pages by pageSize, unlike getAllDynamic's rows; version goes as a string and is dropped when
     * null.
     */
    @GET("getDynamicComments")
    Single<BCResult<ResList<List<Comment>>>> getDynamicComments(@Query("version") String version, @Query("dynamicId") String dynamicId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes no paging parameters, only commentId.
     */
    @GET("getDynamicCommentsComments")
    Single<BCResult<List<Comment>>> getDynamicCommentsComments(@Query("commentId") String commentId);

    @GET("getFans")
    Single<BCResult<ResList<List<Singer>>>> getFans(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * type is a String here, so a null type is dropped from the query.
     */
    @GET("getFollows")
    Single<BCResult<ResList<List<Singer>>>> getFollows(@Query("uid") String uid, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Replies with a single FriendInfo, not a list.
     */
    @GET("getFriendInfo")
    Single<BCResult<FriendInfo>> getFriendInfo(@Query("friendId") String friendId);

    @GET("getGFTj")
    Single<BCResult<List<Music>>> getGFTj();

    /**
     * The only call whose reply is wrapped in ResExtra rather than BCResult.
     */
    @GET("getHotSearch")
    Single<ResExtra<List<Music>>> getHotSearch(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Replies with Artist items, the same type as getPersonArtistInfo and getCompanyArtistInfo.
     */
    @GET(MethodName.IS_CHONG_ZHI_NIANFEI)
    Single<BCResult<List<Artist>>> getIsChongNianfei(@Query("uid") String uid);

    /**
     * Returns the raw body instead of a wrapped result; the subscriber reads the text and must
     * close the body.
     */
    @GET("getLrcString")
    Single<ResponseBody> getLrcString(@Query("id") String id);

    @GET("getMYCheers")
    Single<BCResult<List<CheerMsg>>> getMYCheers(@Query("uid") String uid);

    @GET("getMsgList")
    Single<BCResult<List<Message>>> getMsgList(@Query("uid") String uid);

    /**
     * Sends its id under singerId, the same key as getSingerCheerCount.
     */
    @GET("getMusicCheerCount")
    Single<BCResult<Integer>> getMusicCheerCount(@Query("singerId") String singerId);

    @GET("getMusicCheers")
    Single<BCResult<List<CheerMsg>>> getMusicCheers(@Query("musicId") String musicId);

    /**
     * Takes uid and commentId, while getDynamicCommentsComments takes only commentId.
     */
    @GET("getMusicCommentComments")
    Single<BCResult<List<Comment>>> getMusicCommentComments(@Query("uid") String uid, @Query("commentId") String commentId);

    /**
     * Five query values; uid, version and musicId are strings dropped when null, page and pageSize
     * always sent.
     */
    @GET("getMusicComments")
    Single<BCResult<ResList<List<Comment>>>> getMusicComments(@Query("uid") String uid, @Query("version") String version, @Query("musicId") String musicId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getMusicInfo")
    Single<BCResult<List<Music>>> getMusicInfo(@Query("id") String id);

    /**
     * Same id key and Music list reply as getMusicInfo, on its own path.
     */
    @GET("getMusicInfo2")
    Single<BCResult<List<Music>>> getMusicInfo2(@Query("id") String id);

    /**
     * The Part carries its own name and filename; a null part is skipped, so the request then
     * holds no file.
     */
    @Multipart
    @POST("getMusicInfoImageUrl")
    Single<BCResult<String>> getMusicInfoImageUrl(@Part MultipartBody.Part file);

    /**
     * Pages by rows; mvCommentId is a string and is dropped when null, leaving mvId and paging.
     */
    @GET("getMvComment")
    Single<BCResult<ResList<List<MVComment>>>> getMvComment(@Query("mvId") String mvId, @Query("mvCommentId") String mvCommentId, @Query("page") int page, @Query("rows") int rows);

    @GET("getMvTJ")
    Single<BCResult<ResList<List<Music>>>> getMvTJ(@Query("page") int page, @Query("limit") int limit);

    @GET("getMyMessage")
    Single<BCResult<List<Msg>>> getMyMessage(@Query("uid") String uid);

    /**
     * Paged form of getMyMessage, wrapping the Msg list in ResList.
     */
    @GET("getMyMessage2")
    Single<BCResult<ResList<List<Msg>>>> getMyMessage2(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Each item is a MyMusic group holding its own Music list, so the reply nests two lists inside
     * the page.
     */
    @GET("getMySongs3")
    Single<BCResult<ResList<List<MyMusic>>>> getMySongs3(@Query("uid") String uid, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getNewTj")
    Single<BCResult<ResList<List<Music>>>> getNewTj(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getPLDynamic")
    Single<BCResult<ResList<List<Dynamic>>>> getPLDynamic(@Query("uid") String uid, @Query("type") int type, @Query("page") int page, @Query("rows") int rows);

    @GET(MethodName.ARTIST_INFO)
    Single<BCResult<List<Artist>>> getPersonArtistInfo(@Query("uid") String uid);

    @GET("getPersonalMusicianInfo")
    Single<BCResult<List<Musician>>> getPersonalMusicianInfo(@Query("yid") String yid);

    /**
     * type goes as a String here, while addPlayList sends its type as an int.
     */
    @GET("getPlayList")
    Single<BCResult<List<Music>>> getPlayList(@Query("uid") String uid, @Query("type") String type);

    /**
     * QianDao items compare equal by date, so putting the reply in a set drops repeated days.
     */
    @GET(MethodName.GET_QIANDAO_INFO)
    Single<BCResult<List<QianDao>>> getQianDaoInfo(@Query("uid") String uid);

    @GET("getRankDetail")
    Single<BCResult<List<Music>>> getRankDetail(@Query("id") String id);

    /**
     * getRankList and getRankList2 share the Rank list reply and take no parameters.
     */
    @GET("getRankList")
    Single<BCResult<List<Rank>>> getRankList();

    @GET("getRankList2")
    Single<BCResult<List<Rank>>> getRankList2();

    /**
     * Pages the report reasons by rows.
     */
    @GET("getReportList")
    Single<BCResult<ResList<List<Reporter>>>> getReportList(@Query("page") int page, @Query("rows") int rows);

    @GET("getSCDynamic")
    Single<BCResult<ResList<List<Dynamic>>>> getSCDynamic(@Query("uid") String uid, @Query("type") int type, @Query("page") int page, @Query("rows") int rows);

    @GET("getSingerAlbum")
    Single<BCResult<ResList<List<Album>>>> getSingerAlbum(@Query("singerId") String singerId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Replies with a bare Integer inside BCResult.
     */
    @GET("getSingerCheerCount")
    Single<BCResult<Integer>> getSingerCheerCount(@Query("singerId") String singerId);

    @GET("getSingerCoin")
    Single<BCResult<Coin>> getSingerCoin(@Query("singerId") String singerId);

    /**
     * Adds id to getAllDynamic1's version, uid, page and rows.
     */
    @GET("getSingerDynamic")
    Single<BCResult<ResList<List<Dynamic>>>> getSingerDynamic(@Query("version") String version, @Query("id") String id, @Query("uid") String uid, @Query("page") int page, @Query("rows") int rows);

    /**
     * Replies with one Singer; getSingerInfo2 takes the same key and replies with a list.
     */
    @GET("getSingerInfo")
    Single<BCResult<Singer>> getSingerInfo(@Query("singerId") String singerId);

    @GET("getSingerInfo2")
    Single<BCResult<List<Singer>>> getSingerInfo2(@Query("singerId") String singerId);

    /**
     * All ids travel in one String under singerIds, sent as a single query value.
     */
    @GET("getSingerInfos")
    Single<BCResult<List<Singer>>> getSingerInfos(@Query("singerIds") String singerIds);

    /**
     * uid and catalogId are strings dropped when null; page and pageSize are always sent.
     */
    @GET("getSingerList")
    Single<BCResult<ResList<List<Singer>>>> getSingerList(@Query("uid") String uid, @Query("catalogId") String catalogId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Two overloads share the getSingerMV path: this one sends type and paging and replies with a
     * paged Music list, the other sends only singerId and replies with MV items; Java picks by the
     * arguments given.
     */
    @GET("getSingerMV")
    Single<BCResult<ResList<List<Music>>>> getSingerMV(@Query("type") int type, @Query("singerId") String singerId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getSingerMV")
    Single<BCResult<List<MV>>> getSingerMV(@Query("singerId") String singerId);

    @GET("getSingerMusic")
    Single<BCResult<ResList<List<Music>>>> getSingerMusic(@Query("singerId") String singerId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET(MethodName.SINGER_TYPE)
    Single<BCResult<List<SingerType>>> getSingerType();

    /**
     * type is an int and always sent; the reply wraps Banner.Page items in ResList, unlike
     * getBanner.
     */
    @GET("getSplashImage")
    Single<BCResult<ResList<List<Banner.Page>>>> getSplashImage(@Query("type") int type);

    /**
     * getSyAlbumTj through getSyYjTj take no parameters and reply with unpaged lists.
     */
    @GET("getSyAlbumTj")
    Single<BCResult<List<SYAlbum>>> getSyAlbumTj();

    @GET(MethodName.TUIJIANMV)
    Single<BCResult<List<Music>>> getSyMVTj();

    @GET("getSyNewTj")
    Single<BCResult<List<Music>>> getSyNewTj();

    @GET("getSySingerTj2")
    Single<BCResult<List<Singer>>> getSySingerTj2();

    @GET(MethodName.TUIJIAN_LIST)
    Single<BCResult<List<Music>>> getSyYjTj();

    /**
     * types is an always-sent int, with paging by pageSize; the reply pages Comment items.
     */
    @GET("getTqCommentFirstLevel")
    Single<BCResult<ResList<List<Comment>>>> getTqCommentFirstLevel(@Query("uid") String uid, @Query("dynamicId") String dynamicId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("types") int types);

    /**
     * Needs both dynamicId and commentId and replies with Comment2 items, the type nested in
     * Comment's child.
     */
    @GET("getTqCommentSecondLevel")
    Single<BCResult<ResList<List<Comment2>>>> getTqCommentSecondLevel(@Query("uid") String uid, @Query("dynamicId") String dynamicId, @Query("commentId") String commentId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getUnReadMessage")
    Single<BCResult<List<Msg>>> getUnReadMessage(@Query("uid") String uid);

    /**
     * Replies with a User; getUserInfo2 takes the same key and leaves the payload as a String.
     */
    @GET("getUserInfo")
    Single<BCResult<User>> getUserInfo(@Query("userId") String userId);

    @GET("getUserInfo2")
    Single<BCResult<String>> getUserInfo2(@Query("userId") String userId);

    @GET("getYelist")
    Single<BCResult<List<CheerMsg>>> getYelist(@Query("uid") String uid, @Query("type") int type);

    /**
     * Pages by limit, unlike the pageSize of getNewTj.
     */
    @GET("getYjTj")
    Single<BCResult<ResList<List<Music>>>> getYjTj(@Query("page") int page, @Query("limit") int limit);

    /**
     * Looks up by userId yet replies with a Singer.
     */
    @GET("getYyrInfo")
    Single<BCResult<Singer>> getYyrInfo(@Query("userId") String userId);

    /**
     * Replies with Cheer items, each carrying its own name, picture and int price.
     */
    @GET("getZlGifs")
    Single<BCResult<List<Cheer>>> getZlGifs();

    /**
     * The result comes as a String, left for the caller to read.
     */
    @GET("isFollowingSonger")
    Single<BCResult<String>> isFollowingSonger(@Query("singer") String singer, @Query("uid") String uid);

    @FormUrlEncoded
    @POST(MethodName.LOGIN)
    Single<BCResult<User>> login(@Field("userName") String userName, @Field("password") String password);

    /**
     * Sends only the phone number, with no password field.
     */
    @FormUrlEncoded
    @POST("login2")
    Single<BCResult<User>> login2(@Field("phone") String phone);

    /**
     * page goes as an always-sent int alongside the comment id and uid.
     */
    @FormUrlEncoded
    @POST("musicCommentLike")
    Single<BCResult<String>> musicCommentLike(@Field("uid") String uid, @Field("id") String id, @Field("page") int page);

    @FormUrlEncoded
    @POST("postJY")
    Single<BCResult<String>> postJY(@Field("jy") String jy);

    /**
     * The lyric text and song id both go as form fields, so long text stays in the body, not the
     * URL.
     */
    @FormUrlEncoded
    @POST("postLRC")
    Single<BCResult<String>> postLRC(@Field("lrc") String lrc, @Field("id") String id);

    /**
     * parentId is dropped when null, leaving uid, content and mvId.
     */
    @FormUrlEncoded
    @POST("publicMvComment")
    Single<BCResult<String>> publicMvComment(@Field("uid") String uid, @Field("content") String content, @Field("mvId") String mvId, @Field("parentId") String parentId);

    /**
     * images is a single String field, not an array like uids in commitMusic3.
     */
    @FormUrlEncoded
    @POST("publisherTQ")
    Single<BCResult<String>> publisherTQ(@Field("uid") String uid, @Field("title") String title, @Field("des") String des, @Field("images") String images);

    /**
     * Six fields, type an always-sent int and the rest strings dropped when null.
     */
    @FormUrlEncoded
    @POST(MethodName.QIANDAO)
    Single<BCResult<String>> qiandao2(@Field("type") int type, @Field("uid") String uid, @Field("title") String title, @Field("content") String content, @Field("money") String money, @Field("address") String address);

    /**
     * Marks by an int id alone; readMsg sends the same id with uid.
     */
    @FormUrlEncoded
    @POST("readMessage")
    Single<BCResult<String>> readMessage(@Field("id") int id);

    @FormUrlEncoded
    @POST("readMsg")
    Single<BCResult<String>> readMsg(@Field("uid") String uid, @Field("id") int id);

    /**
     * Three strings; a null name leaves only userName and password.
     */
    @FormUrlEncoded
    @POST("register")
    Single<BCResult<String>> register(@Field("userName") String userName, @Field("password") String password, @Field("name") String name);

    /**
     * One form map plus three file parts; the map must not be null or hold null values, while a
     * null file part is skipped.
     */
    @Multipart
    @POST("registerCompany")
    Single<BCResult<String>> registerCompany(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part sfz1, @Part MultipartBody.Part sfz2, @Part MultipartBody.Part touxiang);

    /**
     * The only POST here whose reply carries an Integer.
     */
    @FormUrlEncoded
    @POST("registerPerson1")
    Single<BCResult<Integer>> registerPerson1(@Field("gname") String gname, @Field("grealname") String grealname, @Field("gtid") String gtid, @Field("gjianjie") String gjianjie, @Field("uid") String uid, @Field("sfz") String sfz, @Field("sfz1") String sfz1, @Field("sfz2") String sfz2, @Field("yimg") String yimg, @Field("cid") String cid, @Field("kaihuhang") String kaihuhang, @Field("kaihuming") String kaihuming, @Field("mpid") String mpid);

    /**
     * Sends both des and desc, two separate keys, plus an always-sent int type.
     */
    @FormUrlEncoded
    @POST("reportComment")
    Single<BCResult<String>> reportComment(@Field("uid") String uid, @Field("id") String id, @Field("des") String des, @Field("type") int type, @Field("desc") String desc);

    /**
     * Sends the id under userId, like cancelAccount.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    Single<BCResult<String>> resetPassword(@Field("userId") String userId, @Field("password") String password);

    /**
     * Returns a list, while searchAlbum2 takes the same keyword and returns one Album.
     */
    @GET("searchAlbum")
    Single<BCResult<List<Album>>> searchAlbum(@Query("keyword") String keyword);

    @GET("searchAlbum2")
    Single<BCResult<Album>> searchAlbum2(@Query("keyword") String keyword);

    /**
     * Replies with one FriendModel object rather than a list.
     */
    @GET("searchFriend")
    Single<BCResult<FriendModel>> searchFriend(@Query("uid") String uid, @Query("keyword") String keyword);

    @GET("searchMusic")
    Single<BCResult<List<Music>>> searchMusic(@Query("keyword") String keyword);

    /**
     * searchSinger, searchSinger2 and searchSinger3 send the same singerName key and reply with
     * Singer lists, differing only by path.
     */
    @GET("searchSinger")
    Single<BCResult<List<Singer>>> searchSinger(@Query("singerName") String singerName);

    @GET("searchSinger2")
    Single<BCResult<List<Singer>>> searchSinger2(@Query("singerName") String singerName);

    @GET("searchSinger3")
    Single<BCResult<List<Singer>>> searchSinger3(@Query("singerName") String singerName);

    /**
     * Both sendCode overloads post to the same constant path; this one sends phone only, the other
     * adds type, dropped when null.
     */
    @FormUrlEncoded
    @POST(MethodName.SEND_CODE)
    Single<BCResult<String>> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST(MethodName.SEND_CODE)
    Single<BCResult<String>> sendCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * Both uid and money go as strings.
     */
    @FormUrlEncoded
    @POST("tiXian")
    Single<BCResult<String>> tiXian(@Field("uid") String uid, @Field("money") String money);

    /**
     * like is an always-sent int beside id, uid and page.
     */
    @FormUrlEncoded
    @POST("tqCommentLike")
    Single<BCResult<String>> tqCommentLike(@Field("id") String id, @Field("uid") String uid, @Field("page") int page, @Field("like") int like);

    /**
     * One form map and one file part; a null map throws, a null file part is left out.
     */
    @Multipart
    @POST("updateHeadImage")
    Single<BCResult<String>> updateHeadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part touxiang);

    /**
     * Each string left null is dropped, so only the fields given reach the form, e.g. sex and city
     * alone.
     */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Single<BCResult<String>> updateUserInfo(@Field("uid") String uid, @Field("sex") String sex, @Field("city") String city, @Field("birthday") String birthday, @Field("des") String des);

    @FormUrlEncoded
    @POST("updateUserInfo2")
    Single<BCResult<String>> updateUserInfo2(@Field("uid") String uid, @Field("name") String name);

    /**
     * uploadCiFile and uploadQuFile share one shape: a form map and two file parts.
     */
    @Multipart
    @POST("uploadCiFile")
    Single<BCResult<String>> uploadCiFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part sfz1, @Part MultipartBody.Part sfz2);

    /**
     * uploadFile and uploadImageOrVideo share one shape: a form map and one file part.
     */
    @Multipart
    @POST("uploadFile")
    Single<BCResult<String>> uploadFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part img);

    /**
     * Sends a single file part and no form map.
     */
    @Multipart
    @POST("uploadImage")
    Single<BCResult<String>> uploadImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("uploadImageOrVideo")
    Single<BCResult<String>> uploadImageOrVideo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part img);

    @Multipart
    @POST("uploadQuFile")
    Single<BCResult<String>> uploadQuFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part sfz1, @Part MultipartBody.Part sfz2);

    /**
     * Two string fields; a null yj leaves only uid in the form.
     */
    @FormUrlEncoded
    @POST("uploadYJ")
    Single<BCResult<String>> uploadYJ(@Field("uid") String uid, @Field("yj") String yj);
}
