// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.sender.local;

import com.garbeto.sopcastsdk.stream.sender.Sender;
import com.garbeto.sopcastsdk.utils.SopCastLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the sopcast SDK's local sender: writes the packed stream into the file at the path
 * it was given (its folder is made if missing), from start until stop.
 */
public class LocalSender implements Sender {
    private static final String TAG = "SopCast";
    protected final String mPath;
    private OutputStream mOut;

    public LocalSender(String path) {
        mPath = path;
    }

    @Override
    public void start() {
        open(mPath);
    }

    @Override
    public void onData(byte[] data, int type) {
        if (mOut == null) {
            return;
        }
        try {
            mOut.write(data);
        } catch (IOException e) {
            SopCastLog.d(TAG, "local write failed: " + e);
        }
    }

    @Override
    public void stop() {
        close();
    }

    protected void open(String path) {
        close();
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            mOut = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            SopCastLog.d(TAG, "cannot open " + path + ": " + e);
        }
    }

    protected void close() {
        if (mOut == null) {
            return;
        }
        try {
            mOut.close();
        } catch (IOException e) {
            SopCastLog.d(TAG, "local close failed: " + e);
        }
        mOut = null;
    }
}
