// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.garbeto.sopcastsdk.stream.sender.Sender;
import com.garbeto.sopcastsdk.utils.SopCastLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the sopcast SDK's RTMP sender. It does not speak RTMP: connect() opens a TCP
 * connection to the address's host and port (1935 when none is given) and sends one line
 * "PUBLISH path?query WIDTHxHEIGHT RATE/BITS/CHANNELS", then the packer's FLV bytes as they come.
 * Listener calls are posted to the main thread as the SDK does: onConnecting at once, onConnected
 * when the connection is up, onPublishFail when the address is bad or nothing accepts it, and
 * onDisConnected when the server closes the connection or a write fails. onNetGood/onNetBad come
 * from the SDK's send-queue congestion, which this stand-in does not measure.
 */
public class RtmpSender implements Sender {
    private static final String TAG = "SopCast";

    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** One daemon thread for every sender's connects and writes, so each sender's bytes keep their order. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtmp-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private String mAddress;
    private OnSenderListener mListener;
    private int mWidth, mHeight, mSampleRate, mSampleSize;
    private boolean mStereo;
    private volatile Socket mSocket;
    private volatile boolean mSending;

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setVideoParams(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        mSampleRate = sampleRate;
        mSampleSize = sampleSize;
        mStereo = isStereo;
    }

    public void setSenderListener(OnSenderListener listener) {
        mListener = listener;
    }

    public void connect() {
        final String address = mAddress;
        IO.execute(() -> {
            Socket socket = new Socket();
            try {
                URI uri = URI.create(address);
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
                String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                socket.getOutputStream().write(("PUBLISH " + path + " " + mWidth + "x" + mHeight + " " + mSampleRate
                        + "/" + mSampleSize + "/" + (mStereo ? 2 : 1) + "\n").getBytes(StandardCharsets.UTF_8));
                mSocket = socket;
                watch(socket);
                post(OnSenderListener::onConnected);
            } catch (IOException | RuntimeException e) {
                SopCastLog.d(TAG, "publish failed: " + e);
                close(socket);
                post(OnSenderListener::onPublishFail);
            }
        });
        if (mListener != null) {
            mListener.onConnecting();
        }
    }

    @Override
    public void start() {
        mSending = true;
    }

    @Override
    public void onData(byte[] data, int type) {
        if (!mSending) {
            return;
        }
        IO.execute(() -> {
            Socket socket = mSocket;
            if (socket == null) {
                return;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data);
                out.flush();
            } catch (IOException e) {
                disconnected(socket);
            }
        });
    }

    @Override
    public void stop() {
        mSending = false;
        IO.execute(() -> {
            Socket socket = mSocket;
            mSocket = null;
            close(socket);
        });
    }

    /**
     * Reads until the server ends the connection; an end not caused by stop() is a disconnect.
     */
    private void watch(Socket socket) {
        Thread reader = new Thread(() -> {
            try {
                InputStream in = socket.getInputStream();
                while (in.read() >= 0) {
                    // The server sends nothing the sender needs; reading only detects the end.
                }
            } catch (IOException e) {
                SopCastLog.d(TAG, "connection ended: " + e);
            }
            disconnected(socket);
        }, "rtmp-stand-in-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private synchronized void disconnected(Socket socket) {
        if (mSocket != socket) {
            return;
        }
        mSocket = null;
        close(socket);
        post(OnSenderListener::onDisConnected);
    }

    private static void close(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            SopCastLog.d(TAG, "close failed: " + e);
        }
    }

    private interface Call {
        void on(OnSenderListener listener);
    }

    private void post(Call call) {
        mHandler.post(() -> {
            if (mListener != null) {
                call.on(mListener);
            }
        });
    }
}
