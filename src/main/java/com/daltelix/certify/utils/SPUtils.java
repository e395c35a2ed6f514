/*
 * Wraps one private SharedPreferences file named "cache" in which every value is stored as a
 * string: wrapper types through String.valueOf, anything else as Gson JSON. get converts the
 * string back using the runtime type of the default it is given, so a read must pass the same kind
 * of default the value was written with. Every write goes through SPCompat, which prefers apply()
 * and falls back to commit(). saveUserBean spreads a user's profile across many fixed keys.
 */
package com.daltelix.certify.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.daltelix.certify.App;
import com.daltelix.certify.bean.UserBean;

import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

    public static final String FILE_NAME = "cache";//缓存的SharedPreferences

    /**
     * Reassigned on every init() call; it stays null until some method here has run.
     */
    public static SharedPreferences sp;//创建接口变量

    /**
     * The preferences are fetched afresh through the application instance on each call rather than
     * cached.
     */
    private static SharedPreferences init() {
        sp = App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);//实例化SharedPreferences对象
        return sp;
    }

    public static <E> void put(String key, E value) {//保存数据
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = init().edit();
        // Numbers and booleans are saved as text, so put("count", 5) stores "5". Gson handles
        // every other type, and a null value is stored as the text "null".
        if (value instanceof String || value instanceof Integer
                || value instanceof Boolean || value instanceof Float
                || value instanceof Long || value instanceof Double) {
            editor.putString(key, String.valueOf(value));//用putString的方法保存数据
        } else {
            editor.putString(key, new Gson().toJson(value));//用putString的方法保存数据
        }
        //提交当前数据
        SPCompat.apply(editor);
    }

    public static <E> E get(String key, E value) {//获取保存的数据
        // A missing key yields the default's string form, which is then parsed back. For example,
        // get("count", 0) returns 0 when the key is absent and 5 after put("count", 5). Stored
        // text that does not parse as the default's number type throws NumberFormatException.
        String result = init().getString(key, String.valueOf(value));
        if (value instanceof String) {
            return (E) result;
        } else if (value instanceof Integer) {
            return (E) Integer.valueOf(result);
        } else if (value instanceof Boolean) {
            return (E) Boolean.valueOf(result);
        } else if (value instanceof Float) {
            return (E) Float.valueOf(result);
        } else if (value instanceof Long) {
            return (E) Long.valueOf(result);
        } else if (value instanceof Double) {
            return (E) Double.valueOf(result);
        } else {
            // Any other default is used only for its class: the stored JSON is deserialized into
            // that class.
            return (E) new Gson().fromJson(result, value.getClass());
        }
    }

    public static void remove(String key) {//移除数据
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = init().edit();
        editor.remove(key);//用remove的方法移除数据
        SPCompat.apply(editor);
    }

    public static void clear() {//清除数据
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = init().edit();
        editor.clear();//用clear的方法清除所有数据
        SPCompat.apply(editor);
    }

    public static boolean contains(String key) {//查询是否包含该数据
        return init().contains(key);//用contains的方法查询数据里面是否存在待查询的key
    }

    /**
     * The context argument is not used; the file is always the one from init().
     */
    public static Map<String, ?> getAll(Context context) {
        return init().getAll();//用getAll的方法查询数据里面全部数据
    }

    public static void saveObject(String file, Object o) {
        put(file, o);
    }

    /**
     * Builds a throwaway instance only so that get takes the Gson branch with cls as the target
     * type. A class without an accessible no-arg constructor makes newInstance fail, which is
     * logged and yields null.
     */
    public static <T> T readObject(String key, Class<T> cls) {
        try {
            T t = cls.newInstance();
            return get(key, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class SPCompat {
        /**
         * Looked up once, when SPCompat loads; null means Editor has no apply() on this platform.
         */
        private static final Method S_APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * apply() writes to disk asynchronously. If it is missing, or its reflective call throws,
         * commit() writes synchronously instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            if (S_APPLY_METHOD != null) {
                try {
                    S_APPLY_METHOD.invoke(editor);
                    return;
                } catch (Exception unused) {
                }
            }
            editor.commit();
        }
    }

    /**
     * Stores each profile field under its own key. getUserInfo(), getSpaceInfo() and getHbInfo()
     * must all be non-null, or the first dereference throws.
     */
    public static void saveUserBean(UserBean userBean) {
        SPUtils.put("userId", userBean.getUserInfo().getId());//用户id
        SPUtils.put("userType", userBean.getUserInfo().getType());//用户类型2、企业 其他非企业
        SPUtils.put("userName", userBean.getUserInfo().getName());//用户登录名
        SPUtils.put("token", userBean.getUserInfo().getToken());//Token值（原封不动传入服务接口，以做权限校验）
        SPUtils.put("companyName", userBean.getUserInfo().getCompanyName());
        SPUtils.put("companyType", userBean.getUserInfo().getCompanyType());//1个体，2单位，3机关事业单位
        SPUtils.put("companyAddress", userBean.getUserInfo().getCompanyAddress());
        SPUtils.put("userTrusteePeopleFaceScore", userBean.getUserInfo().getFaceValue());//经办人人脸识别分数
        SPUtils.put("userLegalFaceScore", userBean.getUserInfo().getFrFaceValue());//法人人脸识别分数
        SPUtils.put("userTotalSpace", userBean.getSpaceInfo().getTotalSpace());//用户总的存储空间(单位字节 B,KB,M,G,T,1G=1024M,1M=1024KB,1KB=1024B) eg: 输出格式 : 0 与 1G之间 输出单位为M.  1G与1T之间输出为G,  大于 1T 输出为T
        SPUtils.put("idCard", userBean.getUserInfo().getIdentifyNumber());
        SPUtils.put("userCurrency", userBean.getHbInfo().getBits());//欢贝余额(欢贝余额，没有格式化,以元为单位，2位小数)
        SPUtils.put("userLeftSpace", userBean.getSpaceInfo().getSpace());//用户剩余存储空间(单位字节 B,KB,M,G,T,1G=1024M,1M=1024KB,1KB=1024B) eg: 输出格式 : 0 与 1G之间 输出单位为M.  1G与1T之间输出为G,  大于 1T 输出为T
        SPUtils.put("mobile", userBean.getUserInfo().getPhone());//用户手机号
        SPUtils.put("userEmail", userBean.getUserInfo().getMail());//用户绑定的邮箱
        SPUtils.put("userAddress", userBean.getUserInfo().getAddress());//用户地址
        SPUtils.put("companyNun", userBean.getUserInfo().getCompanySn());//信用代码(企业信用代码)
        SPUtils.put("userImage", userBean.getUserInfo().getAvatar());//用户头像图像路径
        SPUtils.put("userTrusteePeopleNum", userBean.getHbInfo().getFaceRequestNum());//经办人当前可以使用的普通人脸对比次数
        SPUtils.put("userLegalNum", userBean.getHbInfo().getFrFaceRequestNum());//法人当前可以使用的普通人脸对比次数
        SPUtils.put("legalName", userBean.getUserInfo().getCompanyUserN());//法人姓名
        SPUtils.put("legalIdCard", userBean.getUserInfo().getCompanyUserCid());//法人身份证
        SPUtils.put("userOutFaceNum", userBean.getHbInfo().getExternalFaceRequestNum());//外部用户人脸分享次数
        SPUtils.put("userDueTime", userBean.getSpaceInfo().getEndTime());//失效日期
        // These four fields are written as "" when null, whereas a null in any other field goes
        // through Gson and is stored as the text "null".
        SPUtils.put("userSeal", userBean.getUserInfo().getUserSeal() == null ? "" : userBean.getUserInfo().getUserSeal());//电子印章列表
        SPUtils.put("userApplication", userBean.getUserInfo().getUserApplication() == null ? "" : userBean.getUserInfo().getUserApplication());//用户开通的模块
        SPUtils.put("userDisableModule", userBean.getUserInfo().getDisableModule() == null ? "" : userBean.getUserInfo().getDisableModule());//用户禁用的模块
        SPUtils.put("userAuthorizationModule", userBean.getUserInfo().getAuthorizationModule() == null ? "" : userBean.getUserInfo().getAuthorizationModule());//用户授权的模块

        SPUtils.put("realNameStatus", userBean.getUserInfo().getUserStatus());//实名认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameTrusteePersonalInfo", userBean.getUserInfo().getRealStatus());//个人经办人手机实名认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameTrusteePersonalFace", userBean.getUserInfo().getVeriface());//个人经办人人脸认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameTrusteePersonalVideo", userBean.getUserInfo().getRegistStatus());//个人经办人视频认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameTrusteeHands", userBean.getUserInfo().getAutoStatus());//个人经办人手写签名认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameCompanyInfo", userBean.getUserInfo().getCompanyRealStatus());//企业实名认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameCompanyMoney", userBean.getUserInfo().getPayStatus());//企业打款认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameCompanyLegalFace", userBean.getUserInfo().getFrVeriface());//法人人脸认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameCompanyLegalVideo", userBean.getUserInfo().getLegalPersonStatus());//法人视频认证状态：0未认证 1成功 2失败 3待审批
        SPUtils.put("realNameCompanyLegalInfo", userBean.getUserInfo().getLegalPersonDataStatus());//法人手机认证状态：0未认证 1成功 2失败 3待审批

    }
}
