/*
 * Maps a numeric status code to a fixed message and wraps both in a one-line JSON object with the
 * fields result and resultmsg. Codes 100 to 116 each have their own message, and any other code
 * falls to the default one.
 */
package cn.talviria.module.sfnfc.Class_Nfc;

public class Nfc_error {
    public static String mgetNfcError(int errno){
        String errmsg = "";
        switch (errno) {
            case 100:
                errmsg = "NFC功能开启成功";
                break;
            case 101:
                errmsg = "该设备不支持NFC功能";
                break;
            case 102:
                errmsg = "NFC功能没有开启，请在系统设置中先启用NFC功能";
                break;
            case 103:
                errmsg = "打开读卡器失败";
                break;
            case 104:
                errmsg = "没有发现芯片";
                break;
            case 105:
                errmsg = "芯片操作超时";
                break;
            case 106:
                errmsg = "密码验证失败";
                break;
            case 107:
                errmsg = "JSON数据格式错误";
                break;
            case 108:
                errmsg = "没有连接读卡器";
                break;
            case 109:
                errmsg = "非此刻章店芯片";
                break;
            case 110:
                errmsg = "治安账户与芯片账户不一致";
                break;
            case 111:
                errmsg = "没有网络连接";
                break;
            case 112:
                errmsg = "网络验证:芯片失败";
                break;
            case 113:
                errmsg = "网络验证:获取申请编号失败";
                break;
            case 114:
                errmsg = "芯片操作开始";
                break;
            case 115:
                errmsg = "不是正确的芯片格式类型";
                break;
            case 116:
                errmsg = "芯片已加密,不可修改！";
                break;
            default:
                errmsg = "其他错误";
                break;
        }
        // The code is written as a JSON string, not a number, so callers must compare result as
        // text; the message is joined without escaping, so any new message must not contain a
        // quote or a backslash.
        return  "{\"result\":\"" + errno + "\",\"resultmsg\":\"" + errmsg + "\"}";
    }
}
