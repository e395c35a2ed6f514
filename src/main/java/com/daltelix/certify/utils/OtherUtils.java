/*
 * Gathers static helpers used across the app: regex checks for email, ID-number and password
 * input, date-string comparison and arithmetic with SimpleDateFormat, reading streams and content
 * Uris, saving a signature bitmap to a file, and two confirmation dialogs that start other
 * screens. Login-day state is shared through the SPUtils key "loginDay". putLoginDay fills it
 * asynchronously from the server date, and the confirm branch of jumpToLogin resets it to an empty
 * string before sending the user to login. The date helpers build a new formatter on every call
 * rather than sharing one.
 */
package com.daltelix.certify.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.LoginActivity;
import com.solsalin.baselibs.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 其他的工具类
 */

public class OtherUtils {
    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        if (Pattern.compile(strPattern).matcher(strEmail).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts 15 or 18 characters: 14 or 17 digits, then one final digit or x/X. For example
     * "12345678901234567X" passes and a 16-digit string does not.
     */
    public static boolean isIdentify(String strEmail) {
        String strPattern = "^(\\d{14}|\\d{17})(\\d|[xX])$";
        boolean isPassword = Pattern.compile(strPattern).matcher(strEmail).matches();
        Log.i("", "isPassword: 是否密码正则匹配" + isPassword);
        return isPassword;
    }

    public static boolean isPassword(String strEmail) {
        // The two lookaheads reject all-digit and all-letter input, then 6 to 12 letters or digits
        // are required. "abc123" passes, while "123456", "abcdef", "abc_12" and any 13-character
        // mix fail.
        String strPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        boolean isPassword = Pattern.compile(strPattern).matcher(strEmail).matches();
        Log.i("", "isPassword: 是否密码正则匹配" + isPassword);
        return isPassword;
    }

    public static void putLoginDay() {
        // Sends an asynchronous token-authenticated request and returns at once. "loginDay" is
        // written only later, in onResponse on a success code, and a failed call leaves the stored
        // value unchanged.
        RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                // A missing body is skipped; otherwise the server is expected to return a
                // date string at least 10 characters long.
                if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                    // Keeps the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value is stored as
                    // just its "yyyy-MM-dd" part.
                    SPUtils.put("loginDay", response.body().getData().getNowDate().substring(0, 10));
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Queries only the DATA column for the Uri and returns that column from the first row. The
     * finally block closes the cursor both on return and on any exception.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void loginVideo(final Context mContext, FragmentManager fragmentManager) {
        DialogUtils.showTwoButton(fragmentManager, "提示",
                "为保证存证数据真实完整有效，请按提示先完成“登录视频信息采集,然后再进行存证。", "确定", "取消", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        // Confirm opens VideoRuleActivity with the extras "type" = 5 and the page
                        // title; cancel only closes the dialog.
                        Intent intent = new Intent(mContext, VideoRuleActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("title", "登录视频信息采集");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
    }

    /**
     * Decodes as UTF-8 and rebuilds the text line by line, so every line, including the last, ends
     * in "\n" and "\r\n" becomes "\n". An empty stream gives "", and an IOException midway returns
     * the text read so far.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer();
        String line = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    public static void jumpToLogin(final Context mContext, String msg, FragmentManager fragmentManager) {
        DialogUtils.showTwoButton(fragmentManager, "提示", msg, "确定", "取消", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // Emptying "loginDay" discards the day cached by putLoginDay, so the next login
                // starts without one.
                SPUtils.put("loginDay", "");
                Intent intent = new Intent(mContext, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK replaces the whole task with LoginActivity.
                // The cast after startActivity requires mContext to be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    public static int timeCompare(String date1, String date2) {

        // The pattern has no seconds, and parse(String) stops once the pattern is used up. A
        // "yyyy-MM-dd" input with " 00:00:00" appended is therefore read as midnight of that day,
        // and the trailing ":00" is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = dateFormat.parse(date1 + " 00:00:00");
            Date dt2 = dateFormat.parse(date2 + " 00:00:00");
            // Returns 3 only when date2 falls on a later day than date1. The same day, an earlier
            // day, or an unparsable string (caught below) all give 0.
            if (dt2.getTime() >= dt1.getTime()) {
                if (dt2.getTime() != dt1.getTime()) {
                    if (dt2.getTime() > dt1.getTime()) {
                        return 3;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception exception) {
        }
        return 0;
    }

    /**
     * 比较时间<br>
     * 按给定格式（"HH:mm"或"yyyy-MM-dd HH:mm"或其它）解析time1与time2 <br>
     * time1早于time2返回true 否则false
     *
     * @return 遇到错误返回false
     */
    public static boolean compareDate(String time1, String time2, String format) {
        // Both strings must fit the given format. Equal times return false because before() is
        // strict, and a parse failure is logged and also gives false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date1 = simpleDateFormat.parse(time1);
            Date date2 = simpleDateFormat.parse(time2);
            if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 给时间加1秒
     *
     * @param date 要转换的时间格式字符串
     * @return s 返回的时间字符串，出错返回null
     */
    public static String timePastTenSecond(String date) {
        String s = null;
        try {
            String str = "yyyy-MM-dd HH:mm:ss";//设置时间格式
            SimpleDateFormat sdf = new SimpleDateFormat(str);
            Date d = sdf.parse(date);//将字符串转换成时间格式
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Calendar handles the carry, so "yyyy-MM-dd 23:59:59" rolls to 00:00:00 of the next
            // day. Any parse error leaves s as null.
            cal.add(Calendar.SECOND, 1);
            d = cal.getTime();
            s = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 将符合日期格式的字符串转换成日期
     *
     * @param str 日期字符串
     * @return
     */
    public static Date strToDateLong(String str) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition, text that does not match returns null instead of throwing, and
        // anything after the seconds is ignored.
        return formatter.parse(str, pos);
    }

    /**
     * 把手写签名保存至相册
     *
     * @param signature
     */
    public static void addJpgSignatureToGallery(Bitmap signature, String path) {
        try {
            // Creates the file through FileUtils, writes the bitmap, then builds the scan intent.
            // An IOException from either of the first two steps is logged and the remaining steps
            // are skipped.
            File photoFile = FileUtils.createFile(path);
            saveBitmapToJPG(signature, photoFile);
            scanMediaFile(photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把图片以PNG格式写入文件
     *
     * @param bitmap
     * @param photo
     * @throws IOException
     */
    public static void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Copies the bitmap onto a fresh ARGB_8888 canvas cleared to transparent, so the output
        // keeps an alpha channel whatever the source config.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // PNG is lossless, so the quality value 80 has no effect on the written file.
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        stream.close();
    }

    /**
     * 构造媒体扫描的Intent（未发送）
     *
     * @param photoFile 要扫描的文件
     */
    private static void scanMediaFile(File photoFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photoFile);
        mediaScanIntent.setData(contentUri);
    }
}
