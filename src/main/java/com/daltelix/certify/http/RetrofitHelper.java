package com.daltelix.certify.http;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the main server (Api.URL_HOST, the /zsx/ endpoints).
 * The system property "certify.server" (for example http://127.0.0.1:18080) points the app at
 * another server: its scheme, host and port replace those of the base URL, and of every absolute
 * address a call carries (the download links and downloadByHost name the server's host in full).
 * Unset, the addresses are used as written.
 */
public class RetrofitHelper {

    public static final String SERVER_PROPERTY = "certify.server";

    private static RetrofitHelper instance;

    private final Retrofit retrofit;
    // The setting this instance was built with; getInstance builds anew when it has changed.
    private final String setting;

    protected RetrofitHelper(String baseUrl) {
        setting = System.getProperty(SERVER_PROPERTY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                // Evidence uploads and downloads carry whole videos.
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);
        HttpUrl server = server();
        if (server != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(onServer(chain.request().url(), server)).build()));
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(withServer(baseUrl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // Answers on the main thread, as Retrofit does by itself only where java.vm.name is "Dalvik".
                .callbackExecutor(answer -> new Handler(Looper.getMainLooper()).post(answer))
                .build();
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null || instance.isStale()) {
            instance = new RetrofitHelper(Api.URL_HOST);
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    protected boolean isStale() {
        return !Objects.equals(setting, System.getProperty(SERVER_PROPERTY));
    }

    /**
     * The server setting as a URL, or null when it is unset or not an http(s) address.
     */
    public static HttpUrl server() {
        String value = System.getProperty(SERVER_PROPERTY);
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }

    /**
     * The url with the scheme, host and port of the server setting, or the url itself when the
     * setting is unset or the url is not an http(s) address.
     */
    public static String withServer(String url) {
        HttpUrl server = server();
        HttpUrl parsed = HttpUrl.parse(url);
        return server == null || parsed == null ? url : onServer(parsed, server).toString();
    }

    private static HttpUrl onServer(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
