/*
 * Reads the installed package's version and runs the app's update. startApk downloads the APK
 * through DownloadUtils and compares its SHA-256 with the deciphered hash; only on a match does it
 * call install, which either opens the unknown-sources setting or hands the file to the system
 * installer.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentManager;

import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;

/**
 * The app's version and its self-update.
 */
public class ApkUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode puts versionCodeMajor in the upper 32 bits, so the int cast keeps
        // only the plain versionCode.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Downloads the new APK from link into the CunXin folder and opens the installer. hash is the
     * enciphered SHA-256 of the APK, as the server sends every file hash; a file that does not
     * match is deleted instead of installed.
     */
    public static void startApk(FragmentManager fragmentManager, Context context, String link, String hash) {
        // isLog is false, so the APK stays out of the download log; only down() is implemented, so
        // a cancel or failure ends with DownloadUtils' toasts.
        DownloadUtils.download(context, Constant.path, fragmentManager, link, false, new DownloadUtils.DownLoadListener() {
            @Override
            public void down() {
                // Uses the same fileName(link) rule as DownloadUtils, so the check reads the file
                // that was just saved.
                File apk = new File(Constant.path, DownloadUtils.fileName(link));
                String expected = Base64DESUtils.deciphering(hash);
                // The comparison ignores letter case, and a null decipher result counts as a
                // mismatch.
                if (expected == null || !expected.equalsIgnoreCase(Sha256.getSHA256StrJava(apk.getPath()))) {
                    apk.delete();
                    ToastUtil.showShort(context, "安装包校验失败，请重新下载！");
                    return;
                }
                install(context, apk);
            }
        });
    }

    private static void install(Context context, File apk) {
        // From Android 8 the user must allow this app to install packages first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // The APK stays on disk, but nothing resumes after the setting changes; the user
            // starts the update again, as the toast asks.
            ToastUtil.showShort(context, "请允许安装未知应用后重新更新");
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            // The context need not be an Activity, so both intents carry FLAG_ACTIVITY_NEW_TASK.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        // The app declares no FileProvider, so the installer gets a file:// Uri; the VM policy that
        // would reject such a Uri leaving the app is lifted for it.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
