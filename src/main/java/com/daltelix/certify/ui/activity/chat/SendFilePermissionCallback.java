/*
 * Permission callback for ChatActivity's send-file button. When every storage permission is
 * granted, it opens the system content picker for any file type, and the pick returns to
 * ChatActivity.onActivityResult as request 1001. Otherwise it shows a toast and opens the
 * permission settings screen.
 */
package com.daltelix.certify.ui.activity.chat;

import android.content.Intent;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.List;

/**
 * 发送文件前的权限申请回调。
 */
class SendFilePermissionCallback implements OnPermission {

    final ChatActivity chatActivity;

    SendFilePermissionCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;


    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        if (all) {
            // 任意文件格式
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The wildcard type lets the picker offer files of every MIME type.
            intent.setType("*/*");
            chatActivity.startActivityForResult(intent, 1001);
        } else {
            ToastUtil.showShort(chatActivity, "继续使用需要这些权限哦");
            XXPermissions.startPermissionActivity(chatActivity);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean never) {
        ToastUtil.showShort(chatActivity, "继续使用需要这些权限哦");
        XXPermissions.startPermissionActivity(chatActivity);
    }
}
