/*
 * Holds the server's answer codes and static strings for the storage folders, web pages and an
 * empty placeholder file. Every string stays null until init runs, so nothing may read them
 * earlier. init builds all folder paths from the CunXin root, wraps the page URLs with
 * RetrofitHelper.withServer and creates the placeholder.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitHelper;

import java.io.File;
import java.io.IOException;

/**
 * App-wide constants: the server answer codes, the web pages and the folders under CunXin.
 * The paths and URLs are set by init, which App.onCreate calls; every folder path ends with "/".
 */
public class Constant {

    /**
     * Answer codes of the server. Screens compare RespBeanT.getCode() with code.
     */
    public enum RespMsg {
        /**
         * Compare by code; des is a ready message for the user.
         */
        Success(200, "成功"),
        TimeOut(401, "登录已过期，请重新登录");

        public final int code;
        public final String des;

        RespMsg(int code, String des) {
            this.code = code;
            this.des = des;
        }
    }

    // Web pages shown in WebViewActivity, on the web host (or the server setting's host).
    public static String URL_USER;      //用户协议
    public static String URL_PRIVATE;   //隐私政策
    public static String URL_HELP;      //使用帮助
    public static String URL_DYING;     //遗嘱须知
    public static String URL_ZIFEI;     //资费说明

    // The CunXin folder: downloads go here directly.
    public static String path;
    // Chat voice messages are downloaded into the CunXin folder like any other file.
    public static String audioSaveDir;
    // Recorded videos (and segment folders of local screen recordings).
    public static String videoPath;
    // Local screen recordings.
    public static String screenPath;
    // Liveness photos (photo_<n>.png) and the liveness data file (file.txt).
    public static String filePath;
    // Screenshot folders, one per capture, each zipped to <name>.zip beside it.
    public static String pushVideoCut;
    public static String pushScreenCut;
    public static String nfcPushScreenCut;
    public static String nfcLocalScreenCut;
    public static String localVideolCut;
    public static String localScreenlCut;

    // An empty file sent as the placeholder part of multipart bodies that carry no file.
    public static String EMPTY_FILE;

    public static void init(Context context) {
        // These are only strings, and init creates no folder under CunXin, so code that writes
        // there makes its own folders (DownloadUtils.save calls mkdirs).
        path = Environment.getExternalStorageDirectory().getPath() + "/CunXin/";
        // Same string as path, so voice files and other downloads share one folder.
        audioSaveDir = path;
        videoPath = path + "video/";
        screenPath = path + "screen/";
        filePath = path + "file/";
        pushVideoCut = path + "pushVideoCut/";
        pushScreenCut = path + "pushScreenCut/";
        nfcPushScreenCut = path + "nfcPushScreenCut/";
        nfcLocalScreenCut = path + "nfcLocalScreenCut/";
        // The fields are named localVideolCut and localScreenlCut, but the folders are
        // localVideoCut/ and localScreenCut/.
        localVideolCut = path + "localVideoCut/";
        localScreenlCut = path + "localScreenCut/";

        // These rely on Api.URL_HOST_WEB and RetrofitHelper.withServer, so both must be usable by
        // the time init runs.
        URL_USER = RetrofitHelper.withServer(Api.URL_HOST_WEB + "userAgreement.html");
        URL_PRIVATE = RetrofitHelper.withServer(Api.URL_HOST_WEB + "privacyPolicy.html");
        URL_HELP = RetrofitHelper.withServer(Api.URL_HOST_WEB + "help.html");
        URL_DYING = RetrofitHelper.withServer(Api.URL_HOST_WEB + "will.html");
        URL_ZIFEI = RetrofitHelper.withServer(Api.URL_HOST_WEB + "tariff.html");

        // Kept in the app's own files folder, which needs no storage permission.
        File empty = new File(context.getFilesDir(), "empty");
        try {
            // createNewFile leaves an existing file untouched and returns false, so calling init
            // again does no harm. On IOException the error is only logged, and EMPTY_FILE is still
            // set to the path.
            empty.getParentFile().mkdirs();
            empty.createNewFile();
        } catch (IOException e) {
            Log.e("Constant", "cannot create " + empty, e);
        }
        EMPTY_FILE = empty.getPath();
    }
}
