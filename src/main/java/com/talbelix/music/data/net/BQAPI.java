package com.talbelix.music.data.net;

import com.talbelix.music.data.bean.BQFile;
import com.talbelix.music.data.bean.BQUser;
import com.talbelix.music.data.net.request.BQRequest;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The copyright-protection service: a token first, then every call signed in its headers.
 */
public interface BQAPI {

    /**
     * No headers are needed here; the token comes back as the string payload of the BCResult.
     */
    @POST("token")
    Single<BCResult<String>> getToken(@Body BQRequest bqRequest);

    @POST("user/register")
    Single<BCResult<String>> registerUser(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                          @Header("access-token") String token, @Header("sign") String sign,
                                          @Body BQRequest bqRequest);

    /**
     * This is a GET, so the filters travel as query parameters; companyCode is a primitive int, so
     * it is sent on every call.
     */
    @GET("user/list")
    Single<BCResult<List<BQUser>>> getUsers(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                            @Header("access-token") String token, @Header("sign") String sign,
                                            @Query("companyCode") int companyCode, @Query("companyUserId") String companyUserId);

    @GET("music/types")
    Single<BCResult<List<BQUser>>> getMusicTypes(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                                 @Header("access-token") String token, @Header("sign") String sign);

    /**
     * The file travels as one multipart part and any other form fields as a name-to-body map; the
     * reply payload is a single string.
     */
    @Multipart
    @POST("file/upload")
    Single<BCResult<String>> uploadFile(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                        @Header("access-token") String token, @Header("sign") String sign,
                                        @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    @POST("music/save")
    Single<BCResult<String>> uoloadFileInfo(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                            @Header("access-token") String token, @Header("sign") String sign,
                                            @Body BQRequest bqRequest);

    /**
     * Listing uses POST with a BQRequest body rather than query parameters, and the payload is a
     * list of BQFile.
     */
    @POST("music/list")
    Single<BCResult<List<BQFile>>> getBQFiles(@Header("timestamp") Long timestamp, @Header("nonce") String nonce,
                                              @Header("access-token") String token, @Header("sign") String sign,
                                              @Body BQRequest bqRequest);
}
