/*
 * File system helpers: existence checks, creating a file along with its folders, recursive
 * deletion, listing plain file names, and turning a picked content Uri into a readable local path.
 * For that last task, getChooseFileResultPath tries the Uri's scheme first, then the provider's
 * _data column, then copies the content into the cache folder. queryColumn does both provider
 * lookups.
 */
package com.solsalin.baselibs.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class FileUtils {

    public static boolean isExist(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Makes the parent folders and an empty file at path if it is not there yet, and returns it.
     * A failure to create is printed, the File is returned all the same.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If it fails, createNewFile throws and the
            // exception is printed below.
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFile(String path) {
        // A null path gives false.
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it. False when nothing was there or a part
     * could not be deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, so only folders recurse. Children are deleted first
        // because a folder must be empty before delete succeeds, which is also why one child that
        // cannot be deleted makes this return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Names of the plain files directly in dir; empty when dir is missing.
     */
    public static Vector<String> getFileNames(String dir) {
        Vector<String> names = new Vector<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, and the order is whatever listFiles gives.
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    /**
     * Local path of a file picked through ACTION_GET_CONTENT. A file uri gives its path, a media
     * uri its _data column; any other content uri is copied into the app's cache folder under its
     * display name and that copy's path is returned. Null when nothing can be read.
     */
    public static String getChooseFileResultPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The _data path is used only if this app can read it directly; otherwise the content is
        // copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name != null) {
            // Keeps only the last name part, so a display name like "a/b.pdf" becomes "b.pdf" and
            // the copy cannot land outside the cache folder.
            name = new File(name).getName();
        }
        // Empty, "." and ".." do not name a file in dir, so the Uri's last path segment is used
        // instead, or "file" when there is none.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        }
        // The external cache is preferred. The internal cache is used when external storage is not
        // available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File copy = new File(dir, name);
        // A copy with the same name from an earlier pick is overwritten, because FileOutputStream
        // truncates the file.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // A missing column gives index -1, which is treated the same as no value.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Providers without that column throw instead of returning it empty.
        }
        return null;
    }
}
