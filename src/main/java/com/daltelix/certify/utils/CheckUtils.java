/*
 * Gathers facts about the device environment: whether an HTTP proxy or a VPN-style interface is
 * active, whether the device shows root signs, whether USB debugging is on, and the charging
 * source. It also lists which user apps, app-store apps or a system browser are installed. Each
 * check is an independent static method reading system properties, network interfaces, the file
 * system, Settings or PackageManager. The app listings all build APPBean records and format
 * install and update times with DatetoString.
 */
package com.daltelix.certify.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Proxy;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.daltelix.certify.bean.APPBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CheckUtils {

    public static boolean isWifiProxy(Context context) {
        // On ICS and later the proxy is read from JVM system properties; older releases fall back
        // to the deprecated android.net.Proxy calls.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, which makes the result false; a non-numeric port throws
            // NumberFormatException to the caller.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        // Both a non-empty host and a port other than -1 are needed to report a proxy.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 根据VPN隧道接口名称判断是否开启VPN
     */
    public static boolean isVpn() {
        try {
            String iface = "";
            // Enumerates every network interface; a SocketException here is printed and the method
            // returns false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    iface = intf.getName();
                }

                Log.d("DEBUG", "IFACE NAME: " + iface);
                // Matches by substring, so names such as tun0 or ppp0 count; the first match
                // returns true at once.
                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp") ) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    /**
     * 判断当前设备是否已root
     */
    public static boolean isDeviceRooted() {
        // Short-circuits left to right, so the cheaper build-tag and file checks run before a
        // process is spawned.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    /**
     * 检测系统是否使用test-keys签名
     */
    private static boolean checkRootMethod1() {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS containing test-keys means the system image was signed with test keys rather
        // than release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * 通过检测su的路径判断是否有su指令
     */
    private static boolean checkRootMethod2() {
        // Any one existing path is enough; a su binary in a path not listed here is left to the
        // which check.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * 通过which命令查找su并判断执行结果
     */
    private static boolean checkRootMethod3() {
        Process process = null;

        try {
            // Runs which for su; any line of output means a path was found.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            return in.readLine() != null ? true : false;
        } catch (Throwable t) {
            return false;
        } finally {

            // The finally block destroys the child process whether the read succeeded, returned
            // early or threw.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 检查设备是否开启了USB调试
     */
    public static boolean isAdb(Context mContext) {
        // Reads the ADB_ENABLED setting with a default of 0, so an absent setting counts as off.
        return Settings.Secure.getInt(mContext.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * usb连接状态
     *
     * @return no：未充电 charge：充电中 usb：USB传输数据中
     */
    private static String usbState(Activity activity) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns its latest broadcast at
        // once and the battery extras can be read immediately.
        Intent intent = activity.registerReceiver(usBroadcastReceiver, filter);

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        String json = "";
        // Example: charging or full on AC gives "charge" and on USB gives "usb"; charging from any
        // other plug type leaves the empty string.
        if (!isCharging) {
            json = "no";
        } else {
            if (usbCharge) {
                json = "usb";
            } else if (acCharge) {
                json = "charge";
            }
        }
        return json;
    }

    /**
     * Registered by usbState for battery broadcasts; onReceive compares the action with
     * ACTION_INSERT before reading a connected extra.
     */
    static BroadcastReceiver usBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INSERT)) {
                boolean connected = intent.getExtras().getBoolean("connected");
            }
        }
    };

    /**
     * 获取已安装的第三方APP
     */
    public static List<APPBean> getRunningApp(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        List<APPBean> apps = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            PackageInfo info = infos.get(i);
            // Keeps only the part before the first colon; a name without a colon passes through
            // unchanged.
            String packageName = info.packageName.split(":")[0];
            // Kept only when the app is neither a system app, an updated system app, nor in the
            // stopped state.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && (info.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                APPBean itemModel = new APPBean();
                itemModel.setName(info.applicationInfo.loadLabel(context.getPackageManager()).toString());
                // 获得APK包名
                itemModel.setPackageStr(packageName);
                // 获得APK versionName
                itemModel.setVersionName(info.versionName);
                // 获得APK versionCode
                itemModel.setVersionCode(info.versionCode);
                // 获得首次安装时间
                itemModel.setFirstInstallTime(DatetoString(new Date(info.firstInstallTime)));
                // 获得最近更新时间
                itemModel.setLastUpdateTime(DatetoString(new Date(info.lastUpdateTime)));

                apps.add(itemModel);
            }
        }
        return apps;
    }


    /**
     * Package names of app stores; isContains does an exact, case-sensitive match against this
     * list.
     */
    static String[] apps = {"com.huawei.appmarket",
            "com.tencent.android.qqdownloader",
            "com.xiaomi.market",
            "com.oppo.market",
            "com.heytap.market",
            "com.bbk.appstore",
            "com.meizu.mstore",
            "com.sec.android.app.samsungapps",
            "com.lenovo.leos.appstore",
            "zte.com.market",
            "com.hiapk.marketpho",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.wandoujia.phoenix2",
            "com.dragon.android.pandaspace",
            "com.pp.assistant",
            "com.sogou.androidtool",
            "com.yingyonghui.market",
            "com.mappn.gfan",
            "com.hiapk.marketpho",
            "cn.goapk.market",
            "com.yulong.android.coolmart",
            "com.coolapk.market",
            "com.gionee.aora.market"};

    /**
     * 获取已安装的应用市场APP
     */
    public static List<APPBean> getApp(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        // This local list hides the static apps array within getApp; isContains still reads the
        // static array.
        List<APPBean> apps = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            PackageInfo info = infos.get(i);
            String packageName = info.packageName.split(":")[0];
            // Only exact package-name matches are listed; getApp also loads each icon, which
            // getRunningApp does not.
            if (isContains(packageName)) {
                APPBean itemModel = new APPBean();
                itemModel.setName(info.applicationInfo.loadLabel(context.getPackageManager()).toString());
                // 获得APK包名
                itemModel.setPackageStr(packageName);
                // 获得APK versionName
                itemModel.setVersionName(info.versionName);

                itemModel.setIcon(info.applicationInfo.loadIcon(context.getPackageManager()));
                // 获得APK versionCode
                itemModel.setVersionCode(info.versionCode);
                // 获得首次安装时间
                itemModel.setFirstInstallTime(DatetoString(new Date(info.firstInstallTime)));
                // 获得最近更新时间
                itemModel.setLastUpdateTime(DatetoString(new Date(info.lastUpdateTime)));

                apps.add(itemModel);
            }
        }
        return apps;
    }

    /**
     * Linear scan that stops at the first equal entry; a null packageName never matches.
     */
    public static boolean isContains(String packageName) {
        boolean isC = false;
        for (int i = 0; i < apps.length; i++) {
            if (apps[i].equals(packageName)) {
                isC = true;
                break;
            }
        }
        return isC;
    }

    /**
     * 获取浏览器
     */
    public static APPBean getWebApp(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        // One APPBean is reused for every match, so later matches overwrite earlier ones; with no
        // match it is returned just as constructed.
        APPBean itemModel = new APPBean();
        for (int i = 0; i < infos.size(); i++) {
            PackageInfo info = infos.get(i);
            String packageName = info.packageName.split(":")[0];
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                String name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                // Picks system apps whose label contains the Chinese word for browser.
                if (name.contains("浏览器")) {
                    itemModel.setName(name);
                    // 获得APK包名
                    itemModel.setPackageStr(packageName);
                    // 获得APK versionName
                    itemModel.setVersionName(info.versionName);
                    // 获得APK versionCode
                    itemModel.setVersionCode(info.versionCode);
                    // 获得首次安装时间
                    itemModel.setFirstInstallTime(DatetoString(new Date(info.firstInstallTime)));
                    // 获得最近更新时间
                    itemModel.setLastUpdateTime(DatetoString(new Date(info.lastUpdateTime)));
                }
            }
        }
        return itemModel;
    }

    public static String DatetoString(Date date) {
        // The pattern starts with a space, so every result has a leading blank; a new formatter
        // per call uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

}
