/*
 * Download callback: down() opens PdfActivity with the captured bundle when finalFilePath ends in
 * .pdf, and otherwise shows a toast pointing the user to a folder on the phone.
 */
package com.daltelix.certify.ui.activity.proof;

import android.os.Bundle;

import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.utils.DownloadUtils;
import com.solsalin.baselibs.utils.ToastUtil;

class ProofDetailActivity$24 implements DownloadUtils.DownLoadListener {
    final ProofDetailActivity activity;
    final String finalFilePath;
    final Bundle bundle;

    ProofDetailActivity$24(ProofDetailActivity activity, String finalFilePath, Bundle bundle) {
        this.activity = activity;
        this.finalFilePath = finalFilePath;
        this.bundle = bundle;
    }

    @Override
    public void down() {
        // The check is case-sensitive, so a name ending in .PDF takes the toast branch.
        if (finalFilePath.endsWith(".pdf")) {
            activity.startActivity(PdfActivity.class, bundle);
        } else {
            ToastUtil.showShort(activity.mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
        }
    }
}
