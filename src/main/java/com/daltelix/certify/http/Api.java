/*
 * Holds the server addresses and the port the app connects to: the chat host and port, the RTMP
 * stream base, and the web and video page bases.
 */
package com.daltelix.certify.http;

public class Api {
    public static String URL_CHAT = "203.0.113.10";

    public static String URL_RTMP = "rtmp://203.0.113.20:6666/liverecord/";

    public static final String URL_BASE = "https://www.certify.example";
    public static final String URL_PLAY_VIDEO = "https://www.certify.example/viewVideo/";
    public static final String URL_PLAY_VIDEO_PUSH = "https://www.certify.example/viewVideo_rmtp/";
    public static final String URL_HOST =  URL_BASE + "/zsx/";
    public static final String URL_HOST_WEB =  "http://pageweb.certify.example/";

    public static final int CHAT_PORT = 8084;
}
