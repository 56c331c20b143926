package com.belvivia.WhereIn.http;

import com.belvivia.WhereIn.MyApplication;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.util.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the app's requests on one shared okhttp3 client; callers enqueue the returned Call.
 * Every request carries the chain ("steem"/"hive") as X-Chain and the sign-in token
 * (Content.ToKen) as Authorization; the *1 variants also send the DES time token as X-Token and
 * take the chain from the caller, the others from the WhereIn1 preference mSwitch_hive. When the
 * System property "wherein.server" is set, every request goes to that address, path and query
 * kept (the chain node, the web front-end, the map API and, through MyApplication, Glide's loads).
 */
public class OkHttpClient {
    public static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl server = HttpUrl.parse(System.getProperty("wherein.server", ""));
                    if (server != null) {
                        request = request.newBuilder().url(request.url().newBuilder().scheme(server.scheme())
                                .host(server.host()).port(server.port()).build()).build();
                    }
                    return chain.proceed(request);
                }
            }).build();

    public static Call initGet(String url) {
        return initGet1(url, "", chain());
    }

    public static Call initGet1(String url, String token, String chain) {
        return client.newCall(request(url, token, chain).build());
    }

    public static Call initPost(String url, RequestBody body) {
        return initPost1(url, body, "", chain());
    }

    public static Call initPost1(String url, RequestBody body, String token, String chain) {
        return client.newCall(request(url, token, chain).post(body).build());
    }

    private static Request.Builder request(String url, String token, String chain) {
        Request.Builder builder = new Request.Builder().url(url).header("X-Chain", chain);
        if (!token.isEmpty()) {
            builder.header("X-Token", token);
        }
        if (Content.ToKen != null && !Content.ToKen.isEmpty()) {
            builder.header("Authorization", Content.ToKen);
        }
        return builder;
    }

    private static String chain() {
        return new SPUtils(MyApplication.getContext(), "WhereIn1").getString("mSwitch_hive", "steem");
    }
}
