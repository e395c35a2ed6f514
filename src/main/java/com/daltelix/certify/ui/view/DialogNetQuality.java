/*
 * Checks network quality by running ten pings through a shell on a background thread, then shows
 * the packet loss and delay with a green or red verdict. The worker thread parses ping's output,
 * sets the shared isGo flag and posts text to handler, which updates the views on the thread it
 * was created on. The yes button passes isGo to the caller's listener, and both buttons close the
 * dialog. The listener must be set before either button is tapped.
 */
package com.daltelix.certify.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogNetQualityBinding;
import com.daltelix.certify.http.RetrofitHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.HttpUrl;

public class DialogNetQuality extends DialogFragment {
    /**
     * Ends each line written to the shell, so the shell runs each command and then the exit that
     * follows.
     */
    private static final String LINE_SEP = System.getProperty("line.separator");
    private DialogNetQualityBinding binding;
    private CallBackListener callBackListener;
    /**
     * Message codes that tell handler whether to show a ping result or the failure text.
     */
    private final int MSG_FRESH = 12301;
    private final int MSG_FAIL = 12302;
    /**
     * Written by the worker thread and read by handler and the yes button; it stays false until a
     * summary line passes both limits.
     */
    private boolean isGo = false;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The no-argument constructor binds to the looper of the thread that constructs the fragment,
     * so messages posted by the worker are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The check goes on after the dialog is closed; a closed dialog shows nothing.
            if (!isAdded()) return;
            switch (msg.what) {
                case MSG_FRESH:
                    String result = msg.obj.toString();
                    String s;
                    // For a ping summary, isGo was set before the message was posted, so the
                    // colour and verdict match the figures in result.
                    if(isGo) {
                        s = result+"网络质量良好，请继续使用！";
                        binding.tvResult.setTextColor(getResources().getColor(R.color.green));
                    }
                    else {
                        s = result+"网络质量不好，建议使用对用的存证功能或者更换好的网络环境再次操作！";
                        binding.tvResult.setTextColor(getResources().getColor(R.color.red));
                    }
                    binding.tvResult.setText(s);
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(16);
                    binding.ycp.setVisibility(View.GONE);
                    break;
                case MSG_FAIL:
                    binding.tvResult.setText("网址检测存在异常，建议使用对用的存证功能或者更换好的网络环境再次操作！");
                    binding.tvResult.setTextColor(getResources().getColor(R.color.red));
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(16);
                    binding.ycp.setVisibility(View.GONE);
                    // Clearing isGo makes the yes button report false after a failure.
                    isGo = false;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogDownLoad);
        // A dialog the system recreates has lost its caller's listener, so it closes; the user's
        // next tap shows it again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogNetQualityBinding.inflate(inflater);
        initListener();
        // Ping count; the cast in the command turns 10.0 into "ping -c 10".
        double n = 10;
        // The public address below, or the server's host where the server setting points the app
        // at another server; the phone's own address would answer at once and measure nothing.
        HttpUrl server = RetrofitHelper.server();
        String address = server == null ? null : server.host();
        if (TextUtils.isEmpty(address))
            address = "223.5.5.5";
        String[] commands = {"ping -c " + (int) n + " " + address};
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                DataOutputStream os = null;
                BufferedReader successResult = null;
                BufferedReader errorResult = null;
                StringBuilder successMsg = null;
                StringBuilder errorMsg = null;
                if (commands == null || commands.length == 0) {
                    binding.tvResult.setText("网址不正确，");
                    isGo = false;
                }
                try {
                    // Starts an interactive sh and feeds it the command through its standard
                    // input, instead of running ping directly.
                    process = Runtime.getRuntime().exec("sh");
                    os = new DataOutputStream(process.getOutputStream());
                    for (String command : commands) {
                        if (command == null) continue;
                        os.write(command.getBytes());
                        os.writeBytes(LINE_SEP);
                        os.flush();
                    }
                    // Without exit the shell would keep waiting for input, and the reads below
                    // would never reach the end of the stream.
                    os.writeBytes("exit" + LINE_SEP);
                    os.flush();
                    successMsg = new StringBuilder();
                    errorMsg = new StringBuilder();

                    // readLine blocks while ping runs, so the loops below last for the whole ping
                    // and end only when the shell exits.
                    successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                    errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                    String s;

                    // The first output line is kept but not parsed; only the lines after it are
                    // checked for a summary.
                    if ((s = successResult.readLine()) != null) {
                        successMsg.append(s);
                        while ((s = successResult.readLine()) != null) {
                            // ping summary line: packet loss and total time
                            if (s.contains("%")) {
                                Message message = new Message();
                                // Worked example for "10 packets transmitted, 10 received, 0%
                                // packet loss, time 9012ms": the loss part is " 0%", and the time
                                // part, which drops the trailing "ms", is "9012". Both go into the
                                // shown text.
                                String text = "网络包" + s.substring(s.indexOf("received,") + 9, s.indexOf("%") + 1) + "丢失；延时" + s.substring(s.indexOf("time ") + 5, s.length() - 2) + "毫秒";
                                // Starting at "received," plus 10 skips the comma and the space,
                                // which leaves the bare loss number, 0 in the example, so isGo
                                // turns true.
                                if (Integer.parseInt(s.substring(s.indexOf("received,") + 10, s.indexOf("%"))) <= 80)
                                    isGo = true;
                                // Both must hold: a loss of more than 80 percent or a time of
                                // 15000 ms or more leaves isGo false.
                                if (Integer.parseInt(s.substring(s.indexOf("time ") + 5, s.length() - 2)) >= 15000)
                                    isGo = false;
                                message.obj = text;
                                message.what = MSG_FRESH;
                                handler.sendMessage(message);
                            }
                        }

                    }
                    // Standard error is read only after standard output ends. A single error line
                    // posts nothing; from the second line on, each line posts all error text so
                    // far, shown with whatever verdict isGo holds.
                    if ((s = errorResult.readLine()) != null) {
                        errorMsg.append(s);
                        while ((s = errorResult.readLine()) != null) {
                            errorMsg.append(LINE_SEP).append(s);
                            Message message = new Message();
                            // A copy: the builder goes on growing on this thread.
                            message.obj = errorMsg.toString();
                            message.what = MSG_FRESH;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Any failure lands here, from starting the shell to a summary line whose
                    // numbers do not parse, and it posts MSG_FAIL.
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = "";
                    message.what = MSG_FAIL;
                    handler.sendMessage(message);
                } finally {
                    // Each stream is closed in its own try, so one failing close does not stop the
                    // rest; the process is destroyed last.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (successResult != null) {
                        try {
                            successResult.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (errorResult != null) {
                        try {
                            errorResult.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }).start();
        return binding.getRoot();
    }

    private void initListener() {
        binding.btnYes.setOnClickListener((v) -> {
            // Passes the latest verdict; before any summary has been parsed, that is false.
            callBackListener.onSuccess(isGo);
            dismiss();
        });

        binding.btnNo.setOnClickListener((v) -> {
            callBackListener.onFail();
            dismiss();
        });
    }

    public interface CallBackListener {
        void onSuccess(boolean isGo);

        void onFail();
    }
}
