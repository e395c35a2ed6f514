/*
 * Permission callback for ChatActivity's send-picture button. Once all storage permissions are
 * granted it opens the gallery through takePhoto; a partial grant or a denial shows a toast and
 * opens the permission settings screen.
 */
package com.daltelix.certify.ui.activity.chat;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.List;

/**
 * 发送图片前的权限申请回调。
 */
class SendImagePermissionCallback implements OnPermission {

    final ChatActivity chatActivity;

    SendImagePermissionCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;

    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        if (all) {
            // The picked picture comes back to ChatActivity as request 1002.
            chatActivity.takePhoto();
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
