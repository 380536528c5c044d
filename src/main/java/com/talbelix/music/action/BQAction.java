package com.talbelix.music.action;

import android.text.TextUtils;

import com.talbelix.music.Module;
import com.talbelix.music.data.bean.BQFile;
import com.talbelix.music.data.bean.BQUser;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.request.BQRequest;
import com.talbelix.music.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @名称: BQAction
 * @描述: 版权网业务处理
 **/
public class BQAction extends BaseHand {
    /**
     * Sent in the token request together with appSecret. appSecret is also appended to every
     * signature string built in getHeaders.
     */
    private String appId = "appid";//TODO APPID
    private String appSecret = "appSecret";//TODO 秘钥

    /**
     * 版权网上传作品
     *
     * @param bqFile         BQFileCommand
     * @param musicPath      音频上传文件的路径
     * @param scorePath      谱文件上传的路径
     * @param lyricsPath     歌词上传文件的路径
     */
    public Single<String> uploadBQFileInfo(BQFile bqFile, String musicPath, String scorePath,
                                           String lyricsPath) {

        /*1. 上传文件 2. 获取文件ID */
        final Map<String, String> pathMap = new TreeMap<>();
        // Only non-empty paths are uploaded. The map key records which file id field of bqFile the
        // upload will fill.
        if (!TextUtils.isEmpty(musicPath)) {
            pathMap.put("musicPath", musicPath);
        }
        if (!TextUtils.isEmpty(scorePath)) {
            pathMap.put("quPath", scorePath);
        }
        if (!TextUtils.isEmpty(lyricsPath)) {
            pathMap.put("ciPath", lyricsPath);
        }

        // 上传文件
        return Observable.fromIterable(pathMap.entrySet())
                .flatMapSingle(new Function<Map.Entry<String, String>, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(final Map.Entry<String, String> entry) throws Exception {
                        // Each upload yields a file id, which is written into bqFile under the
                        // entry's key and then passed on. flatMapSingle may run the uploads at the
                        // same time, so they can finish in any order.
                        return uploadFile(entry.getValue()).flatMap(new Function<String, SingleSource<?>>() {
                            @Override
                            public SingleSource<?> apply(String path) throws Exception {
                                // Maps musicPath, quPath and ciPath to the music, score and lyrics
                                // file ids.
                                if (entry.getKey().equals("musicPath")) {
                                    bqFile.setMusicFileId(path);
                                } else if (entry.getKey().equals("quPath")) {
                                    bqFile.setScoreFileId(path);
                                } else if (entry.getKey().equals("ciPath")) {
                                    bqFile.setLyricsFileId(path);
                                }
                                return Single.just(path);
                            }
                        });
                    }
                }).toList().flatMap(new Function<List<Object>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(List<Object> objects) throws Exception {
                        // 请求
                        final HashMap<String, String> params = new HashMap<>();
                        // params feeds only the signature, while bqRequest is the body that is
                        // sent. They carry the same values for the signed fields, and the body
                        // also carries the three author fields, which are not signed.
                        final BQRequest bqRequest = new BQRequest();

                        params.put("userId", bqFile.getUserId());
                        params.put("location", bqFile.getLocation());
                        params.put("creationTime", bqFile.getCreationTime());
                        // Numeric fields are turned into strings so they can be signed.
                        params.put("copyrightType", bqFile.getCopyrightType() + "");
                        params.put("receiverPhone", bqFile.getReceiverPhone());
                        params.put("receiverAddress", bqFile.getReceiverAddress());
                        params.put("workType", bqFile.getWorkType() + "");
                        params.put("workName", bqFile.getWorkName());
                        params.put("firstLyrics", bqFile.getFirstLyrics());
                        params.put("musicFileId", bqFile.getMusicFileId());
                        params.put("lyricsFileId", bqFile.getLyricsFileId());
                        params.put("scoreFileId", bqFile.getScoreFileId());
                        params.put("workClass", bqFile.getWorkClass());

                        bqRequest.setUserId(bqFile.getUserId());
                        bqRequest.setLocation(bqFile.getLocation());
                        bqRequest.setCreationTime(bqFile.getCreationTime());
                        bqRequest.setCopyrightType(bqFile.getCopyrightType());
                        bqRequest.setReceiverPhone(bqFile.getReceiverPhone());
                        bqRequest.setReceiverAddress(bqFile.getReceiverAddress());
                        bqRequest.setWorkType(bqFile.getWorkType());
                        bqRequest.setWorkName(bqFile.getWorkName());
                        bqRequest.setFirstLyrics(bqFile.getFirstLyrics());
                        bqRequest.setMusicFileId(bqFile.getMusicFileId());
                        bqRequest.setLyricsFileId(bqFile.getLyricsFileId());
                        bqRequest.setScoreFileId(bqFile.getScoreFileId());
                        bqRequest.setSingerAuthor(bqFile.getSingerAuthor());
                        bqRequest.setMusicScoreAuthor(bqFile.getMusicScoreAuthor());
                        bqRequest.setLyricsAuthor(bqFile.getLyricsAuthor());
                        bqRequest.setWorkClass(bqFile.getWorkClass());

                        return getHeaders(params).flatMap(new Function<List<String>, SingleSource<String>>() {
                            @Override
                            public SingleSource<String> apply(List<String> strings) throws Exception {
                                // strings holds timestamp, nonce, token and sign in that order.
                                // Index 0 is parsed back to a long.
                                return getBQAPI().uoloadFileInfo(Long.valueOf(strings.get(0)), strings.get(1),
                                        strings.get(2), strings.get(3), bqRequest).compose(new CheckBQResultAndData<String>());
                            }
                        });
                    }
                });
    }

    /**
     * @param musicApplyType 	int 音乐合同类型
     * @说明 获取作品列表
     */
    public Single<List<BQFile>> getBQFiles(int musicApplyType) {
        // 请求
        final HashMap<String, String> params = new HashMap<>();
        // Sent both in the signed params and in the request body. The signature matches only if
        // both carry the same value.
        final String companyCode = "1001";//公司代码 1001

        params.put("companyCode", companyCode);
        // Reads the id from the primary user, so a user must be set before this is called.
        params.put("companyUserId", getPrimaryUser().getId());
        params.put("musicApplyType", musicApplyType + "");

        final BQRequest bqRequest = new BQRequest();
        bqRequest.setCompanyCode(companyCode);
        bqRequest.setCompanyUserId(getPrimaryUser().getId());
        bqRequest.setMusicApplyType(musicApplyType + "");

        return getHeaders(params).flatMap(new Function<List<String>, SingleSource<? extends List<BQFile>>>() {
            @Override
            public SingleSource<? extends List<BQFile>> apply(List<String> strings) throws Exception {
                return getBQAPI().getBQFiles(Long.valueOf(strings.get(0)), strings.get(1),
                        strings.get(2), strings.get(3), bqRequest).compose(new CheckBQResultAndData<List<BQFile>>());
            }
        });
    }

    /**
     * 获取用户信息
     */
    public Single<List<BQUser>> getBQUsers() {
        final HashMap<String, String> params = new HashMap<>();
        final String companyCode = "1001";//公司代码 1001

        params.put("companyCode", companyCode);
        params.put("companyUserId", getPrimaryUser().getId());

        return getHeaders(params).flatMap(new Function<List<String>, SingleSource<? extends List<BQUser>>>() {
            @Override
            public SingleSource<? extends List<BQUser>> apply(List<String> strings) throws Exception {
                // Here the company code and user id go as separate arguments instead of a request
                // body, but the signature still covers them through params.
                return getBQAPI().getUsers(Long.valueOf(strings.get(0)), strings.get(1), strings.get(2),
                        strings.get(3), 1001, getPrimaryUser().getId())
                        .compose(new CheckBQResultAndData<List<BQUser>>());
            }
        });
    }

    /**
     * 获取音乐类型
     */
    public Single<List<BQUser>> getMusicTypes() {
        // Passing null signs only the timestamp, the nonce and the token.
        return getHeaders(null).flatMap(new Function<List<String>, SingleSource<? extends List<BQUser>>>() {
            @Override
            public SingleSource<? extends List<BQUser>> apply(List<String> strings) throws Exception {
                return getBQAPI().getMusicTypes(Long.valueOf(strings.get(0)), strings.get(1),
                        strings.get(2), strings.get(3)).compose(new CheckBQResultAndData<List<BQUser>>());
            }
        });
    }

    /**
     * 版权网注册
     *
     * @param realName        真实姓名
     * @param companyCode     公司代码
     * @param mobile          手机号
     * @param email           电子邮箱
     * @param sex             性别
     * @param identityCardType 证件类型
     * @param identityCardNo  证件号码
     * @param idPhotoPath     证件照片文件路径
     * @param provinceCode    区划代码
     * @param cityCode        区划代码
     * @param districtCode    区划代码
     */
    public Single<String> registerUser(final String realName, final int companyCode,
                                       final String mobile, final String email, final int sex,
                                       final int identityCardType, final String identityCardNo,
                                       String idPhotoPath, final String provinceCode,
                                       final String cityCode, final String districtCode) {
        // The ID photo is uploaded first. Its returned file id then goes into both the signed
        // params and the body.
        return uploadFile(idPhotoPath).flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(String idPhotoFileId) throws Exception {

                final HashMap<String, String> params = new HashMap<>();
                params.put("realName", realName);
                params.put("companyCode", companyCode + "");
                params.put("companyUserId", getPrimaryUser().getId());
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("sex", sex + "");
                params.put("identityCardType", identityCardType + "");
                params.put("identityCardNo", identityCardNo);
                params.put("idPhotoFileId", idPhotoFileId);
                params.put("provinceCode", provinceCode);
                params.put("cityCode", cityCode);
                params.put("districtCode", districtCode);

                final BQRequest bqRequest = new BQRequest();
                bqRequest.setRealName(realName);
                bqRequest.setCompanyCode(companyCode + "");
                bqRequest.setCompanyUserId(getPrimaryUser().getId());
                bqRequest.setMobile(mobile);
                bqRequest.setEmail(email);
                bqRequest.setSex(sex+"");
                bqRequest.setIdentityCardType(identityCardType+"");
                bqRequest.setIdentityCardNo(identityCardNo);
                bqRequest.setIdPhotoFileId(idPhotoFileId);
                bqRequest.setProvinceCode(provinceCode);
                bqRequest.setCityCode(cityCode);
                bqRequest.setDistrictCode(districtCode);

                return getHeaders(params).flatMap(new Function<List<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(List<String> strings) throws Exception {
                        return getBQAPI().registerUser(Long.valueOf(strings.get(0)), strings.get(1),
                                strings.get(2), strings.get(3), bqRequest).compose(new CheckBQResultAndData<String>());
                    }
                });
            }
        });
    }
    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    private Single<String> uploadFile(String filePath) {

        // params holds the multipart text parts sent with the file. The param map below only feeds
        // the signature, which covers the file name and the user id.
        final HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), getPrimaryUser().getId());
        params.put("userId", requestBody);
        // filePath must be non-null. new File throws on null, and it does so while the Single is
        // being built, before any subscription.
        File file = new File(filePath);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("file", file.getName());
        param.put("userId", getPrimaryUser().getId());
        // Every file is sent with the media type image/jpg, whatever its real kind.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field name "file" and the file's own name form the part's disposition.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return getHeaders(param).flatMap(new Function<List<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(List<String> strings) throws Exception {
                return getBQAPI().uploadFile(Long.valueOf(strings.get(0)), strings.get(1),
                        strings.get(2), strings.get(3), body, params).compose(new CheckBQResultAndData<String>());
            }
        });
    }

    /**
     * 获取头部
     * @param params params
     */
    private Single<List<String>> getHeaders(final Map<String, String> params) {
        // A new token is requested for each header set, so every signed call costs one extra token
        // request.
        return getToken().flatMap(new Function<String, SingleSource<List<String>>>() {
            @Override
            public SingleSource<List<String>> apply(String token) throws Exception {
                final List<String> headers = new ArrayList<>();
                // Timestamp in milliseconds. Callers parse it back with Long.valueOf.
                String timestamp = System.currentTimeMillis() + "";
                String nonce = getRandomString(11);

                // A TreeMap sorts the keys, so the signature string is built in a fixed order that
                // does not depend on the caller's HashMap order.
                SortedMap<String, String> signParams = new TreeMap<>();
                signParams.put("timestamp", timestamp);
                signParams.put("nonce", nonce);
                signParams.put("access-token", token);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Parameters with null or empty values are left out of the signature.
                        if (!TextUtils.isEmpty(entry.getValue())) {
                            signParams.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                StringBuilder sbuffer = new StringBuilder();
                for (String st : signParams.keySet()) {
                    sbuffer.append(st).append("=").append(signParams.get(st)).append("&");
                }
                // Drops the trailing ampersand. signParams always holds at least the three header
                // values, so the builder is never empty here.
                sbuffer.deleteCharAt(sbuffer.length() - 1);
                // Example: params {workName=A, location=""} with token t give
                // access-token=t&nonce=N&timestamp=T&workName=A&key= followed by appSecret, with
                // location skipped. The upper-case MD5 of that string is the sign.
                String sign = CommonUtil.md5(sbuffer.append("&").append("key=").append(appSecret).toString()).toUpperCase();
                // Every caller reads the values by index in the order they are added here: 0
                // timestamp, 1 nonce, 2 token, 3 sign.
                headers.add(timestamp);
                headers.add(nonce);
                headers.add(token);
                headers.add(sign);
                return Single.just(headers);
            }
        });
    }

    /**
     * 获取token
     */
    private Single<String> getToken() {
        final BQRequest bqRequest = new BQRequest();
        bqRequest.setAppId(appId);
        bqRequest.setAppSecret(appSecret);
        // The token response is unwrapped by CheckBQResultAndData, so a non-200 code or missing
        // data fails the chain before any header is built.
        return getBQAPI().getToken(bqRequest).compose(
                new CheckBQResultAndData<String>()).flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(String token) throws Exception {
                return Single.just(token);
            }
        });
    }
    /**
     * Reads the logged-in user from Module. uploadFile, registerUser and the list calls take the
     * company user id from it.
     */
    private User getPrimaryUser() {
        return Module.getIns().getPrimaryUserAction().getmPrimaryUser();
    }

    /**
     * 生成随机字符串
     * @param length 长度
     */
    private String getRandomString(int length) {
        // The alphabet has 62 characters, so nextInt(62) can pick any index. getHeaders asks for a
        // length of 11 for the nonce.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
