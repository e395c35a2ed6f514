/*
 * Sets up process-wide state once at start: the static instance, server-dependent addresses in
 * Api, the Constant paths, a crash handler placed in front of the earlier one, and the chat
 * recorder. The steps run in this order, so the log folder path from Constant.init exists before
 * any crash is written.
 */
package com.daltelix.certify;

import android.app.Application;

import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitHelper;
import com.daltelix.certify.utils.Constant;
import com.zlw.main.recorderlib.RecordManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import okhttp3.HttpUrl;

/**
 * The application class. SPUtils reads the preferences through getInstance, so it is valid from
 * onCreate on.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; anything calling getInstance earlier gets null.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step so later setup that calls getInstance already sees it.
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
        // A crash's stack trace goes to one new file in the log folder, which Home uploads; the
        // crash is then handed on to the handler that was there before.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The earlier handler is read before this one is installed, since reading it afterwards
        // would return this handler and make it call itself.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            File dir = new File(Constant.path + "log");
            dir.mkdirs();
            // The millisecond time in the name gives each crash its own file; a file that cannot
            // be opened is skipped so the crash still reaches the earlier handler.
            try (PrintWriter out = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt"))) {
                e.printStackTrace(out);
            } catch (IOException ignored) {
            }
            // With no earlier handler, the crash is only logged.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
        // The chat recorder needs the application before its first recording.
        RecordManager.getInstance().init(this, false);
    }
}
