// Stand-in for RxHttp's (normally generated) RxHttp request class: a GET request made with OkHttp.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RxHttp {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public Request buildRequest() {
        return new Request.Builder().url(url).build();
    }

    public OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
