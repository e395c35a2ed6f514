/*
 * Reads an NFC chip and shows its content. initView sets up Nfc_Main against this activity, stores
 * a single-top PendingIntent in Nfc_Main's static fields, and parses the JSON status it returns;
 * only a "100" result enables reading. onResume then turns on foreground dispatch, so a tag
 * scanned while the screen is open comes back through onNewIntent, which stores it in Nfc_Main.tag
 * before nfc_read reads it.
 */
package com.daltelix.certify.ui.activity.proof;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main;
import cn.talviria.module.sfnfc.Class_public.HexString;

import com.alibaba.fastjson.JSONObject;
import com.daltelix.certify.databinding.ActivityCheckChipBinding;
import com.daltelix.certify.utils.DialogUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * @describe 芯片检测
 */
public class CheckChipActivity extends BaseActivity {

    private ActivityCheckChipBinding binding;
    private cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main Nfc_App;
    /**
     * Set only when setup returns result "100"; guards onResume so foreground dispatch is never
     * enabled after a failed setup.
     */
    private boolean nfcOk = false;


    @Override
    protected View attachLayout() {
        binding = ActivityCheckChipBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("芯片检测");

        Nfc_App = new Nfc_Main();
        String result = Nfc_App.Nfc_Adapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP makes a dispatched tag come back to this instance through
        // onNewIntent instead of starting a new activity.
        Nfc_Main.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        JSONObject jsonObject = JSONObject.parseObject(result);

        if (jsonObject.getString("result").equals("100")) {
            ToastUtil.showShort(mContext, jsonObject.getString("resultmsg"));
            nfcOk = true;
        } else {
            // Any other result shows the message in a dialog whose confirm closes the activity.
            NfcFail(jsonObject.getString("resultmsg") + ",请再次靠近重新尝试");
        }
    }

    private void NfcFail(String msg) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", msg, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcOk) {
            // Runs on every resume, so dispatch is turned on again after returning from the
            // background.
            Nfc_Main.mAdapter.enableForegroundDispatch(this, Nfc_Main.pendingIntent, Nfc_Main.intentFilters, Nfc_Main.techList);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // nfc_read takes no argument, so the tag must be stored in the static Nfc_Main.tag before
        // it is called.
        Nfc_Main.tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        HexString.encodeHexStr(Nfc_Main.tag.getId(), true);
        binding.tvChip.setText(Nfc_Main.nfc_read());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


}
