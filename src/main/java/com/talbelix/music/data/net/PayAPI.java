package com.talbelix.music.data.net;

import com.talbelix.music.data.bean.WXPar;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The old pay API: the order as a JSON body, the pay parameters of Alipay or WeChat Pay back.
 */
public interface PayAPI {

    /**
     * The Alipay parameters come back as one String.
     */
    @POST("pay/aliPay")
    Single<BCResult<String>> getAliPayPar(@Body RequestBean bean);

    /**
     * The WeChat Pay parameters come back as a WXPar object.
     */
    @POST("pay/wxPay")
    Single<BCResult<WXPar>> getWXPayPar(@Body RequestBean bean);
}
