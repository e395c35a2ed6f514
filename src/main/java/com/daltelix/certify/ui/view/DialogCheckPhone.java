/*
 * Runs five device checks one after another on the main thread, shows each result row as it
 * arrives, then decides whether the user may continue. Each flag starts false and turns true only
 * when its check passes. This lets the last scheduled runnable list every failing check and choose
 * between the submit button and the llResult row. The three buttons report onSuccess, onFailGo or
 * onFail to the CallBackListener and then dismiss, so the listener must be set before a tap.
 * showAllowingStateLoss shows the dialog even after the host has saved its state.
 */
package com.daltelix.certify.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogCheckPhoneBinding;
import com.daltelix.certify.utils.CheckUtils;
import com.daltelix.certify.utils.network.NetworkUtils;

import java.lang.reflect.Field;

public class DialogCheckPhone extends DialogFragment {

    private static final String LINE_SEP = System.getProperty("line.separator");

    private DialogCheckPhoneBinding binding;
    private CallBackListener callBackListener;
    private String videoInfo;
    /**
     * These are pass flags: true means that check found nothing to warn about. net is true only on
     * mobile data.
     */
    private boolean vpn=false;
    private boolean netPro=false;
    private boolean root=false;
    private boolean adb=false;
    private boolean net=false;
    /**
     * This handler is bound to the main looper, so the delayed checks run on the UI thread and may
     * touch binding directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogDownLoad);
        // A dialog the system recreates has lost its caller's listener, so it closes; the user's
        // next tap shows it again.
        if (savedInstanceState != null) {
            dismiss();
        }

    }

    private void initData() {
        binding.ycp.setMax(100);

        // Delays are 1 s, 3 s, 6 s, 9 s and 12 s from view creation; the last runnable reads every
        // flag, so it must stay last. Pending runnables are removed when the view is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Not being on mobile data is only shown as advice, yet it leaves net false, and
                // that later hides the submit button just as a failed check does.
                if (NetworkUtils.isMobileData()){
                    net=true;
                    binding.llNet.setVisibility(View.VISIBLE);
                    binding.tvNet.setText("移动网络");
                    binding.tvNet.setTextColor(getResources().getColor(R.color.green));
                }else{
                    binding.llNet.setVisibility(View.VISIBLE);
                    binding.tvNet.setText("建议使用移动网络");
                    binding.tvNet.setTextColor(getResources().getColor(R.color.red));

                }
            }
        }, 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // root, adb, vpn and netPro follow one pattern. A positive CheckUtils result shows
                // a red warning; otherwise the flag turns true and the row shows green.
                if (CheckUtils.isDeviceRooted()){
                    binding.llRoot.setVisibility(View.VISIBLE);
                    binding.tvRoot.setText("请使用未Root的手机");
                    binding.tvRoot.setTextColor(getResources().getColor(R.color.red));
                }else{
                    root=true;
                    binding.llRoot.setVisibility(View.VISIBLE);
                    binding.tvRoot.setText("无异常");
                    binding.tvRoot.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }, 3000);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckUtils.isAdb(getContext())){
                    binding.llAdb.setVisibility(View.VISIBLE);
                    binding.tvAdb.setText("请关闭开发者选项");
                    binding.tvAdb.setTextColor(getResources().getColor(R.color.red));
                }else{
                    adb=true;
                    binding.llAdb.setVisibility(View.VISIBLE);
                    binding.tvAdb.setText("未开启");
                    binding.tvAdb.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }, 3000*2);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckUtils.isVpn()){
                    binding.llVpn.setVisibility(View.VISIBLE);
                    binding.tvVpn.setText("请关闭手机VPN");
                    binding.tvVpn.setTextColor(getResources().getColor(R.color.red));
                }else{
                    vpn=true;
                    binding.llVpn.setVisibility(View.VISIBLE);
                    binding.tvVpn.setText("未开启");
                    binding.tvVpn.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }, 3000*3);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Submit is shown here first, then hidden again below if any flag is false; both
                // happen within one run.
                binding.btnSubmit.setVisibility(View.VISIBLE);


                if (CheckUtils.isWifiProxy(getContext())){
                    binding.llPro.setVisibility(View.VISIBLE);
                    binding.tvPro.setText("请关闭网络代理");
                    binding.tvPro.setTextColor(getResources().getColor(R.color.red));
                }else{
                    netPro=true;
                    binding.llPro.setVisibility(View.VISIBLE);
                    binding.tvPro.setText("未使用代理");
                    binding.tvPro.setTextColor(getResources().getColor(R.color.green));
                }

                binding.tvResult.setTextSize(20f);
                // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                binding.ycp.setVisibility(View.INVISIBLE);

                // Example: on Wi-Fi with every other check passing, only net is false. The message
                // is then the single mobile-network line, the text turns red, submit is hidden and
                // llResult appears. Lines follow the order net, root, vpn, proxy, adb, each ending
                // in a newline.
                if (!root||!vpn||!netPro||!adb||!net){
                    String message = "";
                    if (!net)message+="建议使用移动网络"+"\n";
                    if (!root)message+="请使用未Root的手机"+"\n";
                    if (!vpn)message+="请关闭手机vpn"+"\n";
                    if (!netPro)message+="请关闭网络代理"+"\n";
                    if (!adb)message+="请关闭手机开发者选项"+"\n";
                    binding.tvResult.setText(message);
                    binding.tvResult.setTextColor(getResources().getColor(R.color.red));
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.llResult.setVisibility(View.VISIBLE);

                }else{
                    // With all five passed, a completion text shows and submit stays visible.
                    binding.tvResult.setText("检测完成");
                    binding.btnSubmit.setVisibility(View.VISIBLE);
                }
            }
        }, 3000*4);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCheckPhoneBinding.inflate(inflater);

        initListener();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removing every pending runnable stops a later check from writing to the discarded
        // binding or calling getResources, which throws once the fragment is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initListener() {
        // Each button reports exactly one callback and then dismisses.
        binding.btnSubmit.setOnClickListener(v -> {
            callBackListener.onSuccess();
            dismiss();
        });

        binding.btnYes.setOnClickListener(v -> {
            callBackListener.onFailGo();
            dismiss();
        });

        binding.btnNo.setOnClickListener(v -> {
            callBackListener.onFail();
            dismiss();

        });
    }

    public interface CallBackListener {
        void onSuccess();

        void onFailGo();

        void onFail();
    }


    /**
     * Sets DialogFragment's private mDismissed and mShownByMe fields by reflection, the same flags
     * its own show() sets. It then adds the fragment with commitAllowingStateLoss, so it can be
     * shown after the host has saved its state. If a field is not found or not writable, the stack
     * trace is printed and the transaction still goes ahead.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
