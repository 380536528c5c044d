/*
 * Builds one OkHttpClient with an in-memory cookie jar and full-body logging, then hands it to
 * Retrofit to create three API proxies. Every proxy uses Gson for bodies and RxJava2 calls
 * subscribed on the io scheduler. Because all three share the client, they share its cookies,
 * logging and timeouts. Cookies live only as long as this HttpUtils instance and are lost when it
 * is discarded.
 */
package com.talbelix.music.data.net;

import com.talbelix.music.net.HttpClient;
import com.talbelix.music.utils.MyLogUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description：Http请求工具类.
 */
public class HttpUtils {

    private final OkHttpClient mOkHttpClient;

    private CookieJar mCookieJar;

    private HttpLoggingInterceptor mLogging;

    public HttpUtils() {
        // initLog and initCookieJar must run first, because the builder reads mLogging and
        // mCookieJar; reversing the order would pass nulls into the builder.
        initLog();
        initCookieJar();
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(mCookieJar)
                .addInterceptor(mLogging)
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 初始化CookieJar.
     */
    private void initCookieJar() {
        mCookieJar = new CookieJar() {
            // Cookies are keyed by host name only, so every path and port on the same host shares
            // one list.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Each response is merged into the host's list: a new cookie replaces an earlier one
                // with the same name, domain and path, and the other earlier cookies are kept.
                List<Cookie> merged = new ArrayList<>();
                // Example: the stored list is [a=1, b=2] and the response sets [a=3] with the same
                // domain and path; a=1 is dropped, b=2 is kept, and the result is [b=2, a=3]. A
                // host seen for the first time simply stores the response's cookies.
                List<Cookie> old = cookieStore.get(url.host());
                if (old != null) {
                    for (Cookie c : old) {
                        boolean replaced = false;
                        for (Cookie n : cookies) {
                            if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                                    && n.path().equals(c.path())) {
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            merged.add(c);
                        }
                    }
                }
                merged.addAll(cookies);
                cookieStore.put(url.host(), merged);
            }
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Returns the host's whole list as stored; an unknown host gets a new empty list.
                List<Cookie> cookies = cookieStore.get(url.host());
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        };
    }

    /**
     * 初始化Log.
     */
    private void initLog() {
        mLogging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                MyLogUtils.logNet(message);
            }
        });
        // BODY level logs the headers and full bodies of every request and response, each line
        // passed to MyLogUtils.logNet.
        mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Each call builds a new Retrofit instance and proxy, so callers that need the API repeatedly
     * may want to keep the result.
     */
    public API getAPI() {
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(HttpClient.served("https://www.music-app.example/"))
                .build()
                .create(API.class);
    }

    public PayAPI getPayAPI() {
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(HttpClient.served("https://www.music-app.example/"))
                .build()
                .create(PayAPI.class);
    }

    /**
     * Uses a different base host from the other two getters, so its cookies are stored under a
     * separate key in the shared jar.
     */
    public BQAPI getBQAPI() {
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(HttpClient.served("https://api.coprprotect.cn/open/"))
                .build()
                .create(BQAPI.class);
    }
}
