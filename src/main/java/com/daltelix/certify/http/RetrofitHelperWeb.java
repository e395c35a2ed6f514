/*
 * Keeps its own singleton on the web host base. The inherited isStale makes the next getInstance
 * rebuild it after the server setting changes, independently of the other helpers.
 */
package com.daltelix.certify.http;

/**
 * Retrofit on the web server (Api.URL_HOST_WEB): the web capture calls, whose paths are rooted at
 * the host without /zsx. The server setting applies as in RetrofitHelper.
 */
public class RetrofitHelperWeb extends RetrofitHelper {

    private static RetrofitHelperWeb instance;

    private RetrofitHelperWeb() {
        super(Api.URL_HOST_WEB);
    }

    public static synchronized RetrofitHelperWeb getInstance() {
        if (instance == null || instance.isStale()) {
            instance = new RetrofitHelperWeb();
        }
        return instance;
    }
}
