/*
 * Runs two ping commands through a shell on a worker thread and shows their output in the dialog
 * as it arrives. The worker posts each step to a main-thread Handler: growing output, then either
 * an upload result (type "push") or a pass or fail taken from the shell's exit status. setInfo
 * must be called before the view is created, because the delayed start reads url and the worker
 * reads type and videoName. setCallBackListener must be called before either button is tapped. The
 * Handler drops every message once the fragment is no longer added.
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
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.DialogPingNetBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Constant;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DialogPingNet extends DialogFragment {
    private DialogPingNetBinding binding;
    /**
     * Message codes that the Handler switches on; they must stay distinct from each other.
     */
    private final int MSG_FRESH = 12301;
    private final int MSG_FAIL = 12302;
    private final int MSG_UP_SUCCESS = 12303;
    private final int MSG_UP_FAIL = 12304;
    private final int MSG_SUCCESS = 12305;
    /**
     * Written after each command and placed between the output lines joined below.
     */
    private static final String LINE_SEP = System.getProperty("line.separator");
    private CallBackListener callBackListener;
    /**
     * Host to ping; when it is null or empty, a fixed address is pinged instead.
     */
    private String url;
    /**
     * Only the exact value "push" uploads the output; any other value reports the shell's exit
     * status.
     */
    private String type;
    /**
     * Sent as "videoName" with the upload.
     */
    private String videoName;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public DialogPingNet() {
    }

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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPingNetBinding.inflate(inflater);
        initListener();
        // The start is delayed 500 ms on the main thread; execCmd then moves the blocking shell
        // work onto a new thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String myUrl = !TextUtils.isEmpty(url) ? url : "223.5.5.5";
                // Quoting keeps the host as one literal word for the shell, so spaces or shell
                // symbols in it are not interpreted.
                String hostArg = shellQuote(myUrl);
                // The first command sends 5 pings; the second sends 3 with the record-route option
                // -R. Both run in one shell, in order.
                String[] commands = {String.format("ping -c 5 %s", hostArg), String.format("ping -c 3 -R %s", hostArg)};
                execCmd(commands, false, true);
            }
        }, 500);
        return binding.getRoot();
    }

    /**
     * Wraps the text in single quotes and turns each inner ' into '\'' (close the quote, add an
     * escaped quote, reopen). For example, ab'c becomes 'ab'\''c'.
     */
    private static String shellQuote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * Starts a thread that feeds the commands to a shell, reads its output, and reports through
     * the Handler. With isRooted the shell is "su", otherwise "sh"; with isNeedResultMsg false, no
     * output is read or shown.
     */
    public void execCmd(final String[] commands,
                        final boolean isRooted, final boolean isNeedResultMsg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (commands == null || commands.length == 0) {
                    binding.tvNetPing.setText("网址不正确，");
                }
                Process process = null;
                BufferedReader successResult = null;
                BufferedReader errorResult = null;
                StringBuilder successMsg = null;
                StringBuilder errorMsg = null;
                // The text of the last update sent, which tvNetPing shows once it is handled.
                String shown = "";
                DataOutputStream os = null;
                try {
                    process = Runtime.getRuntime()
                            .exec(isRooted ? "su" : "sh");
                    os = new DataOutputStream(process.getOutputStream());
                    for (String command : commands) {
                        // Null entries in the array are skipped, and the remaining commands still
                        // run.
                        if (command == null) continue;
                        os.write(command.getBytes());
                        os.writeBytes(LINE_SEP);
                        os.flush();
                    }
                    // The trailing exit ends the shell after the last command, so the read loops
                    // below reach end of stream and waitFor returns.
                    os.writeBytes("exit" + LINE_SEP);
                    os.flush();
                    if (isNeedResultMsg) {
                        String s;
                        successMsg = new StringBuilder();
                        errorMsg = new StringBuilder();
                        successResult = new BufferedReader(new InputStreamReader(
                                process.getInputStream(), "UTF-8"));
                        errorResult = new BufferedReader(
                                new InputStreamReader(process.getErrorStream(), "UTF-8"));
                        // Stdout is read until the shell closes it, and only then is stderr read.
                        // An update shown from stderr therefore replaces the ping text with the
                        // error text alone.
                        if ((s = successResult.readLine()) != null) {
                            successMsg.append(s);
                            while ((s = successResult.readLine()) != null) {
                                successMsg.append(LINE_SEP).append(s);

                                //发送消息到主线程 更新UI
                                Message message = new Message();
                                // A copy of all output so far is sent each time, as the builder
                                // goes on growing here; the first line alone sends no update.
                                message.obj = shown = successMsg.toString();
                                message.what = MSG_FRESH;
                                handler.sendMessage(message);

                            }
                        }
                        if ((s = errorResult.readLine()) != null) {
                            errorMsg.append(s);
                            while ((s = errorResult.readLine()) != null) {
                                errorMsg.append(LINE_SEP).append(s);

                                Message message = new Message();
                                message.obj = shown = errorMsg.toString();
                                message.what = MSG_FRESH;
                                handler.sendMessage(message);
                            }
                        }
                    }
                    // On the "push" path no pass or fail comes from the exit status; the dialog
                    // ends on the upload outcome.
                    if (type.equals("push")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("videoName", videoName);
                        // Uploads what tvNetPing shows once the updates sent above are handled.
                        map.put("videoInfo", shown);
                        // The call is queued on Retrofit's executor, and this worker thread goes
                        // on to its finally block without waiting for the reply.
                        RetrofitService.getRetrofit()
                                .submitWebScreen(RetrofitService.createBodyByToken(map))
                                .enqueue(new retrofit2.Callback<RespBeanT>() {
                                    @Override
                                    public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                                        Message message = new Message();
                                        // Success needs both a body and a code equal to the
                                        // success constant; a missing body or any other code
                                        // counts as a failed upload.
                                        message.what = response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code ? MSG_UP_SUCCESS : MSG_UP_FAIL;
                                        handler.sendMessage(message);
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<RespBeanT> call, @NonNull Throwable t) {
                                        Message message = new Message();
                                        message.what = MSG_UP_FAIL;
                                        handler.sendMessage(message);

                                    }
                                });
                    } else {
                        Message message = new Message();
                        message.obj = successMsg;
                        // The shell exits with the status of the last ping, which is not 0 when
                        // the host does not answer.
                        message.what = process.waitFor() == 0 ? MSG_SUCCESS : MSG_FAIL;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any exception in starting, writing or reading ends with the failure result,
                    // so the spinner is not left showing.
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = "";
                    message.what = MSG_FAIL;
                    handler.sendMessage(message);
                } finally {
                    // Each close has its own try, so one failing close does not skip the others or
                    // the destroy.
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
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * dialog. Messages from the worker are handled there, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The pings and the upload go on after the dialog is closed; a closed dialog shows
            // nothing.
            if (!isAdded()) return;
            switch (msg.what) {
                case MSG_FRESH:
                    // Replaces the text with the latest full copy, so messages handled late still
                    // show everything sent up to that point.
                    binding.tvNetPing.setText(msg.obj.toString());
                    break;
                case MSG_FAIL:
                    // A failed check shows red text, reveals the result row and hides binding.ycp.
                    // The other results below do the same, except that only failures turn the text
                    // red.
                    binding.tvResult.setText("网址检测存在异常");
                    binding.tvResult.setTextColor(getResources().getColor(R.color.red));
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(20);
                    binding.ycp.setVisibility(View.GONE);

                    break;
                case MSG_UP_SUCCESS:
                    binding.tvResult.setText("数据上传成功");
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(20);
                    binding.ycp.setVisibility(View.GONE);

                    break;
                case MSG_UP_FAIL:
                    binding.tvResult.setText("数据上传失败");
                    binding.tvResult.setTextColor(getResources().getColor(R.color.red));
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(20);
                    binding.ycp.setVisibility(View.GONE);
                    break;
                case MSG_SUCCESS:
                    binding.tvResult.setText("网址检测成功");
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvResult.setTextSize(20);
                    binding.ycp.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Must run before onCreateView's delayed start and before the worker reaches the type check.
     */
    public void setInfo(String url, String type, String videoName) {
        this.url = url;
        this.type = type;
        this.videoName = videoName;
    }

    private void initListener() {
        // Each button reports to the listener first and then closes the dialog; a listener must be
        // set before the tap.
        binding.btnYes.setOnClickListener(v -> {
            callBackListener.onSuccess();
            dismiss();
        });
        binding.btnNo.setOnClickListener(v -> {
            callBackListener.onFail();
            dismiss();
        });
    }

    //对话框按钮点击回调
    public interface CallBackListener {
        void onSuccess();

        void onFail();
    }
}
