// Stand-in for zlw recorderlib (com.zlw.main.recorderlib), which is not served.
package com.zlw.main.recorderlib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for zlw recorderlib's RecordManager with the library's default settings: start()
 * records the microphone (AudioRecord, 16 kHz, 16-bit mono) into a WAV file
 * record_yyyyMMdd_HH_mm_ss.wav under external storage /Record/; stop() finishes the file and hands
 * it to the result listener on the main thread. A microphone that cannot be opened records
 * nothing and gives no result. Reads are paced to real time, so a recording is as long as the
 * time between start and stop.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RecordResultListener mResultListener;
    private boolean mShowLog;
    private volatile boolean mRecording;
    private Thread mThread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application argument is ignored here, because recording runs on a thread of this class;
     * recorderlib keeps the application to start its own recording service.
     */
    public void init(Application application, boolean showLog) {
        mShowLog = showLog;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mResultListener = listener;
    }

    public synchronized void start() {
        if (mRecording) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        dir.mkdirs();
        File file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()) + ".wav");
        mRecording = true;
        mThread = new Thread(() -> record(file), "record-stand-in");
        mThread.start();
    }

    public synchronized void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressLint("MissingPermission")
    private void record(File file) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord audioRecord = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("microphone not available");
            }
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            long begin = System.currentTimeMillis();
            long total = 0;
            while (mRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("microphone read error " + read);
                }
                out.write(buffer, 0, read);
                total += read;
                long ahead = begin + total * 1000 / BYTES_PER_SECOND - System.currentTimeMillis();
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            audioRecord.stop();
            out.seek(0);
            out.write(wavHeader(total));
        } catch (IOException | RuntimeException | InterruptedException e) {
            if (mShowLog) {
                Log.e(TAG, "recording failed: " + e);
            }
            file.delete();
            return;
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
        if (mShowLog) {
            Log.d(TAG, "recorded " + file + " (" + file.length() + " bytes)");
        }
        mMainHandler.post(() -> {
            if (mResultListener != null) {
                mResultListener.onResult(file);
            }
        });
    }

    /**
     * The 44-byte RIFF/WAVE header for dataLength bytes of 16 kHz 16-bit mono PCM.
     */
    private static byte[] wavHeader(long dataLength) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(BYTES_PER_SECOND).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataLength);
        return b.array();
    }
}
