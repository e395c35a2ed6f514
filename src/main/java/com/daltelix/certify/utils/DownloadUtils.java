/*
 * Runs a resumable download. fileName picks the local name, and download builds a Retrofit call
 * whose Range starts at the .part file's length. It shows a DialogDownLoad whose button cancels
 * the call and runs the call on a new thread. save streams the body into the part and posts
 * percents; the thread then renames the part and posts the outcome to the main thread, which
 * closes the dialog, writes the log entry and tells the callback.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.daltelix.certify.db.DBHelper;
import com.daltelix.certify.db.FileLog;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.view.DialogDownLoad;
import com.daltelix.certify.ui.view.DialogLoading;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a file into a folder (normally Constant.path, the CunXin folder) with a progress
 * dialog. The file is written as <name>.part first and renamed when complete; a download that was
 * cancelled or broke off resumes from the part already on disk (RANGE request).
 */
public class DownloadUtils {

    private static final String TAG = "DownloadUtils";

    /**
     * The simple callback: down() once the file is on disk.
     */
    public interface DownLoadListener extends DialogLoading.VideoDownCallBack {
        void down();

        /**
         * Lets a caller that only needs to know the file is ready implement a single method; the
         * path given to success is dropped.
         */
        @Override
        default void success(String downPath) {
            down();
        }

        // Failure and cancelling are already told to the user by a toast.
        @Override
        default void custom() {
        }

        @Override
        default void fail() {
        }
    }

    /**
     * The local name is the url's last segment; a name carried in the query
     * (download?filePath=x.pdf, downloadZip?fileName=x) is taken from its value.
     */
    public static String fileName(String url) {
        // A link that carries a stored file's path in its coded form (Base64DESUtils) is named
        // after that file.
        int coded = url.indexOf("filePath=");
        // Everything after "filePath=" (9 characters) is the candidate. It is deciphered only when
        // it has Base64 shape (groups of four characters with optional '=' padding), and a null or
        // empty result falls back to the plain rules below.
        String value = coded < 0 ? "" : url.substring(coded + 9);
        String plain = value.matches("([A-Za-z0-9+/]{4})+([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?")
                ? Base64DESUtils.deciphering(value) : null;
        if (plain != null && !plain.isEmpty()) {
            return plain.substring(plain.lastIndexOf("/") + 1);
        }
        // Examples: ".../downloadZip?fileName=x" has no filePath, so its last segment is cut after
        // its last '=' to "x"; ".../files/a.pdf" stays "a.pdf".
        String name = url.substring(url.lastIndexOf("/") + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.contains("=") ? name.substring(name.lastIndexOf('=') + 1) : name.substring(0, query);
        }
        return name;
    }

    /**
     * @param dirPath  folder the file is saved in
     * @param url      absolute, or relative to the server's /zsx/
     * @param isLog    a file the user asked for: it is kept in the download log (下载记录)
     * @param callBack success(path) with the saved file, custom() when the user cancelled,
     *                 fail() on an error; null tells the user where the file was saved
     */
    public static void download(Context context, String dirPath, FragmentManager fragmentManager, String url,
                                boolean isLog, DialogLoading.VideoDownCallBack callBack) {
        String name = fileName(url);
        File file = new File(dirPath, name);
        // The part file sits beside the target, and its length is the resume point; a new download
        // gives "bytes=0-", which asks for the whole file.
        File part = new File(dirPath, name + ".part");
        Call<ResponseBody> call;
        try {
            call = RetrofitService.getRetrofit().download("bytes=" + part.length() + "-", url);
        } catch (IllegalArgumentException e) {
            // Not a usable address.
            ToastUtil.showShort(context, "下载地址有误！");
            if (callBack != null) {
                callBack.fail();
            }
            return;
        }

        DialogDownLoad dialog = new DialogDownLoad();
        // The button exists only once the dialog's view is built, so the click is wired at
        // ON_START. Cancelling makes execute() throw an IOException and leaves the part on disk
        // for a later resume.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START && dialog.getButton() != null) {
                dialog.getButton().setOnClickListener(v -> call.cancel());
            }
        });
        dialog.show(fragmentManager, TAG);

        Handler main = new Handler(Looper.getMainLooper());
        // The blocking execute() and the file writes run off the main thread; anything that
        // touches views or the callback is posted to main.
        new Thread(() -> {
            boolean done = false;
            try {
                Response<ResponseBody> response = call.execute();
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // A 206 means the server honoured the range, so bytes are appended; a 200
                    // carries the whole file, so the part is rewritten from the start.
                    save(body, part, response.code() == 206, main, dialog);
                    // An old file with the same name is removed first. If the delete or the rename
                    // fails, done stays false, the attempt is reported as failed and the part is
                    // kept.
                    done = (!file.exists() || file.delete()) && part.renameTo(file);
                } else {
                    // The server refused the range (or the file): start over next time.
                    part.delete();
                    Log.w(TAG, url + " answered " + response.code());
                }
            } catch (IOException e) {
                Log.w(TAG, url + ": " + e);
            }
            boolean success = done;
            main.post(() -> {
                dialog.dismissDialog();
                if (success) {
                    if (isLog) {
                        FileLog fileLog = new FileLog();
                        fileLog.setName(name);
                        fileLog.setPath(dirPath);
                        fileLog.setUrl(url);
                        fileLog.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        DBHelper.getInstance(context).insert(fileLog);
                    }
                    if (callBack != null) {
                        callBack.success(file.getPath());
                    } else {
                        ToastUtil.showShort(context, "下载完成，文件保存在：" + file.getPath());
                    }
                } else if (call.isCanceled()) {
                    ToastUtil.showShort(context, "已取消下载");
                    if (callBack != null) {
                        callBack.custom();
                    }
                } else {
                    ToastUtil.showShort(context, "下载失败，请稍后再试！");
                    if (callBack != null) {
                        callBack.fail();
                    }
                }
            });
        }, TAG).start();
    }

    /**
     * Writes the body into part (appending to a resumed part) and reports whole percents to the
     * dialog on the main thread.
     */
    private static void save(ResponseBody body, File part, boolean append, Handler main, DialogDownLoad dialog)
            throws IOException {
        part.getParentFile().mkdirs();
        // Example: a resumed part of 500 bytes and a body of 1500 give a total of 2000, so after
        // 500 more bytes written is 1000 and the dialog shows 50%. An unknown length (-1) keeps it
        // at 0%.
        long written = append ? part.length() : 0;
        long total = body.contentLength() < 0 ? -1 : written + body.contentLength();
        int shown = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                int percent = total > 0 ? (int) (written * 100 / total) : 0;
                // Posting only when the whole percent changes limits the main queue to about a
                // hundred messages, however many buffers are read.
                if (percent != shown) {
                    shown = percent;
                    main.post(() -> {
                        // When the message runs, the view may not exist yet or may already be
                        // gone, and the percent is then skipped.
                        if (dialog.getView() != null) {
                            dialog.setProgress(percent);
                        }
                    });
                }
            }
        }
    }
}
