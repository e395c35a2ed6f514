// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.packer.flv;

import com.garbeto.sopcastsdk.stream.packer.Packer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sopcast SDK's FLV packer. On start it packs what opens an FLV stream: the file
 * header and the onMetaData script tag with the video and audio parameters. No encoder runs here,
 * so no audio or video tags follow.
 */
public class FlvPacker implements Packer {
    public static final int HEADER = 0;
    public static final int METADATA = 1;

    private OnPacketListener mListener;
    private int mWidth, mHeight, mFps;
    private int mSampleRate, mSampleSize;
    private boolean mStereo;

    public void initAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        mSampleRate = sampleRate;
        mSampleSize = sampleSize;
        mStereo = isStereo;
    }

    public void initVideoParams(int width, int height, int fps) {
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    @Override
    public void setPacketListener(OnPacketListener listener) {
        mListener = listener;
    }

    @Override
    public void start() {
        if (mListener == null) {
            return;
        }
        // "FLV", version 1, audio and video present, header size 9, then PreviousTagSize0 = 0.
        mListener.onPacket(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0}, HEADER);
        mListener.onPacket(metaDataTag(), METADATA);
    }

    @Override
    public void stop() {
        mListener = null;
    }

    /**
     * Script tag (type 18) holding the AMF0 "onMetaData" ECMA array, followed by its tag size.
     */
    private byte[] metaDataTag() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(body);
            amfName(out, "onMetaData", true);
            out.writeByte(8);
            out.writeInt(6);
            amfNumber(out, "width", mWidth);
            amfNumber(out, "height", mHeight);
            amfNumber(out, "framerate", mFps);
            amfNumber(out, "audiosamplerate", mSampleRate);
            amfNumber(out, "audiosamplesize", mSampleSize);
            amfName(out, "stereo", false);
            out.writeByte(1);
            out.writeByte(mStereo ? 1 : 0);
            out.write(new byte[]{0, 0, 9});

            int size = body.size();
            DataOutputStream t = new DataOutputStream(tag);
            t.writeInt(18 << 24 | size);
            t.writeInt(0);
            t.write(new byte[]{0, 0, 0});
            body.writeTo(t);
            t.writeInt(11 + size);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return tag.toByteArray();
    }

    private static void amfName(DataOutputStream out, String name, boolean typed) throws IOException {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        if (typed) {
            out.writeByte(2);
        }
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    private static void amfNumber(DataOutputStream out, String name, double value) throws IOException {
        amfName(out, name, false);
        out.writeByte(0);
        out.writeDouble(value);
    }
}
