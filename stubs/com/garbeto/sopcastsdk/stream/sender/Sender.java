// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.sender;

/**
 * Stand-in for the sopcast SDK's sender: it takes the packer's packets between start and stop.
 */
public interface Sender {
    void start();

    void onData(byte[] data, int type);

    void stop();
}
