/*
 * Download callback: down() opens PdfActivity with the captured bundle when filePath ends in .pdf,
 * and otherwise shows a toast pointing the user to a folder on the phone.
 */
package com.daltelix.certify.ui.activity.proof;

import android.os.Bundle;

import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.utils.DownloadUtils;
import com.solsalin.baselibs.utils.ToastUtil;

class ProofDetailActivity$18 implements DownloadUtils.DownLoadListener {
    final ProofDetailActivity activity;
    final String filePath;
    final Bundle bundle;

    ProofDetailActivity$18(ProofDetailActivity activity, String filePath, Bundle bundle) {
        this.activity = activity;
        this.filePath = filePath;
        this.bundle = bundle;
    }

    @Override
    public void down() {
        // The check is case-sensitive, so a name ending in .PDF takes the toast branch.
        if (filePath.endsWith(".pdf")) {
            activity.startActivity(PdfActivity.class, bundle);
        } else {
            ToastUtil.showShort(activity.mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
        }
    }
}
