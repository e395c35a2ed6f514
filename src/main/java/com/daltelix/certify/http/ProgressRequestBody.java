/*
 * Streams a file as an OkHttp request body in fixed-size chunks and reports upload progress to an
 * UploadCallbacks listener as a percentage. writeTo reads the file chunk by chunk and writes each
 * chunk to the sink. For each chunk it posts a ProgressUpdater to the main looper, so
 * onProgressUpdate runs on the UI thread. The body is marked one-shot.
 */
package com.daltelix.certify.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private int mEachBufferSize = 1024;
    private UploadCallbacks mListener;
    private File mFile;
    private String mMediaType;
    private String mPath;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(final File file, String mediaType, final int eachBufferSize,
                               final UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mEachBufferSize = eachBufferSize;
        mListener = listener;
    }

    /**
     * Uses the default chunk size of 1024 bytes.
     */
    public ProgressRequestBody(final File file, String mediaType,
                               final UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mMediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        int read;
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // Progress is posted before the chunk is counted, so for a 3000-byte file read in
            // 1024-byte chunks the reported values are 0, 34 and 68 percent. An empty file reads
            // no chunk and posts nothing.
            while ((read = in.read(buffer)) != -1) {
                Log.e("TAG", "uploaded: " + uploaded + "   fileLength: " + fileLength);
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    @Override
    public boolean isOneShot() {
        // Returning true tells OkHttp that this body can be written at most once.
        return true;
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying by 100 before the integer division keeps the percentage from rounding to
            // zero, so 1024 of 3000 gives 102400 / 3000 = 34.
            mListener.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }
    }
}
