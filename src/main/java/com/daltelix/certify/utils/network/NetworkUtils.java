/*
 * Static queries about the device's connectivity, read from system services through
 * App.getInstance() at every call, so nothing is cached. The connection checks use
 * ConnectivityManager's active NetworkInfo; getNetworkType maps its type and mobile subtype to a
 * coarse generation, which is4G and is5G compare against. The address helpers walk the live
 * network interfaces, and the ByWifi helpers format the Wi-Fi DHCP lease. A missing service or
 * value gives false, NETWORK_NO or an empty string.
 */
package com.daltelix.certify.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.daltelix.certify.App;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The phone's network state, as reported with screen recordings and checked before them.
 */
public class NetworkUtils {

    /**
     * Coarse connection kinds. Ethernet is reported as NETWORK_WIFI, and having no connected
     * active network is reported as NETWORK_NO.
     */
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    private static Context app() {
        return App.getInstance();
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network or no connectivity service; every caller below
        // checks for this.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the mobile data switch is on (false when the system will not tell).
     */
    public static boolean getMobileDataEnabled() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Says nothing about current traffic: Wi-Fi may carry the data while this is true.
            // isMobileData answers that question.
            return tm != null && tm.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Whether the connection in use is mobile data.
     */
    public static boolean isMobileData() {
        NetworkInfo info = activeInfo();
        // Only TYPE_MOBILE matches, so while Wi-Fi is active this is false even with mobile data
        // switched on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean is4G() {
        // True for both the LTE and IWLAN subtypes, which getNetworkType maps to NETWORK_4G.
        return getNetworkType() == NetworkType.NETWORK_4G;
    }

    public static boolean is5G() {
        return getNetworkType() == NetworkType.NETWORK_5G;
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo();
        // A network that is still connecting also gives NETWORK_NO, before any type is tested.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Ethernet is grouped with Wi-Fi. On a wired link this returns NETWORK_WIFI while
        // isWifiConnected, which tests only TYPE_WIFI, returns false.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_WIFI;
        }
        // Other types, such as Bluetooth or VPN, give NETWORK_UNKNOWN; only mobile connections are
        // given a generation.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Example: a mobile connection with subtype HSPAP gives NETWORK_3G, and one with EDGE
        // gives NETWORK_2G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            // Any subtype not listed here, including unknown subtypes, gives NETWORK_UNKNOWN
            // rather than NETWORK_NO.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * The first non-loopback address of an interface that is up: IPv4 when useIPv4, else IPv6
     * (without its zone). "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The first match in the system's enumeration order wins, so with Wi-Fi and mobile
                // both up, the result depends on that order.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Only loopback addresses are skipped, so an IPv6 link-local fe80:: address
                    // can be returned.
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (useIPv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        // Example: fe80::1%wlan0 becomes fe80::1; an address without % is returned
                        // unchanged.
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // No interfaces to read.
        }
        return "";
    }

    public static String getBroadcastIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    // Only IPv4 addresses have a broadcast address, so this returns the first IPv4
                    // broadcast address found.
                    if (address.getBroadcast() != null) {
                        return address.getBroadcast().getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // No interfaces to read.
        }
        return "";
    }

    public static String getIpAddressByWifi() {
        DhcpInfo dhcp = dhcpInfo();
        return dhcp == null ? "" : Formatter.formatIpAddress(dhcp.ipAddress);
    }

    public static String getGatewayByWifi() {
        DhcpInfo dhcp = dhcpInfo();
        return dhcp == null ? "" : Formatter.formatIpAddress(dhcp.gateway);
    }

    public static String getNetMaskByWifi() {
        DhcpInfo dhcp = dhcpInfo();
        return dhcp == null ? "" : Formatter.formatIpAddress(dhcp.netmask);
    }

    public static String getServerAddressByWifi() {
        DhcpInfo dhcp = dhcpInfo();
        return dhcp == null ? "" : Formatter.formatIpAddress(dhcp.serverAddress);
    }

    private static DhcpInfo dhcpInfo() {
        // Read through the application context, because a WifiManager obtained from an Activity
        // context can keep that Activity alive on some Android versions.
        WifiManager wm = (WifiManager) app().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getDhcpInfo();
    }
}
