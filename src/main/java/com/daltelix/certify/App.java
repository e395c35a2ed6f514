package com.daltelix.certify;

import android.app.Application;

import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitHelper;
import com.daltelix.certify.utils.Constant;
import com.zlw.main.recorderlib.RecordManager;

import okhttp3.HttpUrl;

/**
 * The application class. SPUtils reads the preferences through getInstance, so it is valid from
 * onCreate on.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server setting (system property certify.server) moves the chat socket and the RTMP
        // push to its host; unset, the addresses written in Api stay.
        HttpUrl server = RetrofitHelper.server();
        if (server != null) {
            Api.URL_CHAT = server.host();
            Api.URL_RTMP = "rtmp://" + server.host() + ":6666/liverecord/";
        }
        // Paths under the CunXin folder, the web page URLs and the empty upload placeholder.
        Constant.init(this);
        // The chat recorder needs the application before its first recording.
        RecordManager.getInstance().init(this, false);
    }
}
