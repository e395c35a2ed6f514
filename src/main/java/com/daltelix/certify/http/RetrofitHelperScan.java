/*
 * Keeps a singleton separate from RetrofitHelper's, built on the same main-host base. Its
 * getInstance hides the parent's static one and rebuilds through the inherited isStale when the
 * server setting changes.
 */
package com.daltelix.certify.http;

/**
 * Retrofit for the scan-code calls (/zsx/sweep/...), which the main server answers, so its base is
 * Api.URL_HOST. The server setting applies as in RetrofitHelper.
 */
public class RetrofitHelperScan extends RetrofitHelper {

    private static RetrofitHelperScan instance;

    private RetrofitHelperScan() {
        super(Api.URL_HOST);
    }

    public static synchronized RetrofitHelperScan getInstance() {
        if (instance == null || instance.isStale()) {
            instance = new RetrofitHelperScan();
        }
        return instance;
    }
}
