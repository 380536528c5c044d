/*
 * Capture settings: a mutable, initially empty save path, record limit, log tag and file name.
 */
package com.ralrovel.netcapture;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpCaptureInterceptor implements Interceptor {

    private HCNetDataConvert mConvert;

    /**
     * Leaves mConvert null, which is passed to save as is.
     */
    public HttpCaptureInterceptor() {
    }

    public HttpCaptureInterceptor(HCNetDataConvert convert) {
        mConvert = convert;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = request(chain.request());
        Response response = chain.proceed(request);
        return response(response);
    }

    private Response response(Response response) {

        try {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();

            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Uses UTF-8 when the content type declares no charset.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }

            // Reading a clone leaves the buffered bytes in place, so the caller can still consume
            // the returned body.
            String bodyString = buffer.clone().readString(charset);
            LocalNetRecordIO.save(bodyString, response.newBuilder().build(), mConvert);
        } catch (Exception ignore) {
        }

        return response;
    }

    private Request request(Request request) {
        return request;
    }
}
