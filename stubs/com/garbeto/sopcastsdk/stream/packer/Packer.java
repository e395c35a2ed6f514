// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.packer;

/**
 * Stand-in for the sopcast SDK's stream packer: it turns the stream into packets and hands them,
 * with their type, to the listener (the StreamController, which passes them to the sender).
 */
public interface Packer {
    interface OnPacketListener {
        void onPacket(byte[] data, int packetType);
    }

    void setPacketListener(OnPacketListener listener);

    void start();

    void stop();
}
