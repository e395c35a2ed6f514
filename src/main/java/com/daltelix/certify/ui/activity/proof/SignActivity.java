/*
 * Builds and sends an online signing request. The user fills in a title, a summary, a signing type
 * from a popup, a deadline from a date picker and a local PDF or Word file, and adds target users
 * by looking up their IDs. The add and submit buttons go through `startLoc`, and `locSuccess` then
 * runs `search` or `submit` according to the action string. `submit` passes the form in a `Bundle`
 * to `PdfSignActivity1`. A PDF is sent as it is. Any other file is first uploaded, and the PDF the
 * server returns is downloaded and sent instead. `listBeans` holds the targets and is shared by
 * the search callback, the submit button and `submit`.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.CharSearchBean;
import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.SignTargetBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySignBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.DatePicker;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignActivity extends BaseLocActivity {

    private ActivitySignBinding binding;
    private View popView;
    private PopupWindow popupWindow;
    /**
     * Signing targets found by `search`, in the order they were added. The same list is joined
     * into the stored people string and put into the bundle as "target".
     */
    private ArrayList<SignTargetBean> listBeans;
    private RecyclerCommonAdapter<SignTargetBean> adapter;
    /**
     * Signing type chosen in the popup: 1 for ordinary signing, 2 for batch signing. It stays 0
     * until a choice is made, and the submit check uses 0 to mean "not chosen".
     */
    private int type;
    /**
     * Deadline as "year-month-day 23:59:59". It is null until a valid day is picked, and the
     * submit check tests it directly rather than the field's text.
     */
    private String dueTime;
    private String signFile;
    private String signVideo;
    private String password;
    private String filePath;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivitySignBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle bundle) {
        binding.toolbar.setContent("在线签约");
        binding.letTitle.setText("签约合同标题");
        binding.letTitle.setHint("请输入签约合同标题");
        binding.letContent.setText("签约合同内容摘要");
        binding.letContent.setHint("在线签约合同内容简介");
        binding.letContent.setEditTextTop();
        binding.letType.setText("签约类型");
        binding.letType.setHint("请点击选择签约类型");
        binding.letType.setPullVisible();
        // The type, time and file fields are made non-clickable and not focusable in touch mode,
        // so they are not typed into. Their values come only from the popup, the date picker and
        // the file chooser.
        binding.letType.setClickable(false);
        binding.letType.setFocusableInTouchMode(false);
        binding.letTime.setText("截止时间");
        binding.letTime.setHint("点击选择截止时间");
        binding.letTime.setSelectVisible();
        binding.letTime.setClickable(false);
        binding.letTime.setFocusableInTouchMode(false);
        binding.letFile.setText("签约文件");
        binding.letFile.setHint("点击右侧加号选择签约文件（支持pdf、word）");
        binding.letFile.setFileVisible();
        binding.letFile.setClickable(false);
        binding.letFile.setFocusableInTouchMode(false);
        binding.letFile.setFileType("sign");

        binding.etSignId.setHint("请输入签约对象的存信ID");
        listBeans = new ArrayList<>();
        initAdapter();
        initPop();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);
    }

    private void initAdapter() {
        // Binds each target row to its name and its numeric ID. The adapter starts empty and gets
        // `listBeans` after the first successful search.
        adapter = new RecyclerCommonAdapter<SignTargetBean>(mContext, R.layout.item_sign_target, new ArrayList()) {
            @Override
            protected void convert(RecyclerViewHolder holder, SignTargetBean bean, int i) {//把数据对应绑定到视图上
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_id, Integer.toString(bean.getId()));
            }
        };
    }

    @Override
    protected void initData() {
        listBeans=new ArrayList<>();
    }

    public void initPop() {
        popView = LayoutInflater.from(getContext()).inflate(R.layout.pop, null);
        // The popup wraps its content and is focusable and outside-touchable, so a tap outside it
        // closes it without changing `type`.
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ((TextView) popView.findViewById(R.id.tv_1)).setText("普通签约");
        ((TextView) popView.findViewById(R.id.tv_2)).setText("批量签约");
        ((TextView) popView.findViewById(R.id.tv_1)).setOnClickListener(v -> {
            type = 1;
            binding.letType.setContent("普通签约");
            dismissPop();
        });
        ((TextView) popView.findViewById(R.id.tv_2)).setOnClickListener(v -> {
            type = 2;
            binding.letType.setContent("批量签约");
            dismissPop();
        });
    }

    public void showPop() {
        if (popupWindow != null) {
            // Drops the type menu just below the type field, offset 10 pixels down.
            popupWindow.showAsDropDown(binding.letType, 0, 10);
        }
    }

    public void dismissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initListener() {
        binding.letType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                showPop();
            }
        });

        binding.letTime.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                DatePicker datePicker = new DatePicker(mContext);
                datePicker.setDateListener(new DatePicker.OnDateCListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        Date date = new Date(System.currentTimeMillis());
                        String nowTime = df.format(date);
                        String timeTwo = year + "-" + month + "-" + day;
                        // A true result from `compareDate` for the picked day against today
                        // rejects the choice. In that case `dueTime` keeps its previous value.
                        boolean timeCompare = OtherUtils.compareDate(timeTwo, nowTime, "yyyy-MM-dd");
                        if (timeCompare) {
                            ToastUtil.showShort(mContext, "截止日期不能小于当前日期");
                        } else {
                            // The time is fixed to 23:59:59, so the deadline covers the whole
                            // chosen day.
                            dueTime = year + "-" + month + "-" + day + " 23:59:59";
                            editText.setText(dueTime + "(北京时间)");
                        }
                    }

                    @Override
                    public void onDateSelectedLong() {

                    }
                });
                datePicker.show();
            }
        });

        binding.btnAdd.setOnClickListener(v -> {
            if (StringUtils.isNullOrEmpty(binding.etSignId.getText().toString().trim())) {
                ToastUtil.showShort(mContext, "请输入签约对象存信号");
            } else {
                // Only a non-blank ID starts the lookup. `locSuccess` then receives "search" and
                // calls `search`, which reads the ID field again.
                startLoc("search");
            }
        });

        binding.btnDelete.setOnClickListener(v -> {
            // Clears the ID box and the rows held by the adapter.
            binding.etSignId.setText("");
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Checks run in a fixed order and stop at the first failure, which is shown as a
            // toast: title, summary, type, deadline, file. No check requires any target, so with
            // an empty list `people` stays "".
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent())) {
                ToastUtil.showShort(mContext, "签约标题不能为空");
            } else if (StringUtils.isNullOrEmpty(binding.letContent.getContent())) {
                ToastUtil.showShort(mContext, "签约内容摘要不能为空");
            } else if (type == 0) {
                ToastUtil.showShort(mContext, "签约类型不能为空");
            } else if (StringUtils.isNullOrEmpty(dueTime)) {
                ToastUtil.showShort(mContext, "签约截止时间不能为空");
            } else if (StringUtils.isNullOrEmpty(binding.letFile.getContent())) {
                ToastUtil.showShort(mContext, "请选择文件");
            } else {
                String people = "";
                for (SignTargetBean bean : listBeans) {
                    // Each target adds a bracketed "name(id)" block. For example, targets A with
                    // ID 12 and B with ID 7 give "【A(12)】【B(7)】".
                    people = people + "【" + bean.getName() + "(" + bean.getId() + ")】";
                }
                SPUtils.put("signPeople", people);
                SPUtils.put("signName", binding.letTitle.getContent());
                SPUtils.put("signType", type);
                // The result is always stored as the fixed agree text, whatever the type.
                SPUtils.put("signResult", "同意");
                // `submit` runs only when the base class reports success for "submit". `locFail`
                // has an empty body, so a failed attempt sends nothing.
                startLoc("submit");
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        binding.letFile.setFileClickListener(new LinaEditText.FileClickListener() {
            @Override
            public void onClick(EditText editText) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，任意类型、任意后缀
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 1 is for the file picker. onActivityResult does not check it and
                // only looks at resultCode == RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void search() {
        HashMap<String, Object> params = new HashMap<>();
        // The trimmed ID is sent as "toUserId" in a token-signed body.
        params.put("toUserId", binding.etSignId.getText().toString().trim());
        RetrofitService.getRetrofit().getContactSearch(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT<CharSearchBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<CharSearchBean>> call, Response<RespBeanT<CharSearchBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // A successful lookup appends one target built from the returned user ID
                        // and name. Earlier entries are not checked, so looking up the same ID
                        // twice lists that user twice.
                        SignTargetBean charSearchBean = new SignTargetBean();
                        charSearchBean.setId(response.body().getData().getUserId());
                        charSearchBean.setName(response.body().getData().getName());
                        listBeans.add(charSearchBean);
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timed-out session sends the user to login with the server message.
                        // Other non-success codes only show that message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<CharSearchBean>> call, Throwable t) {
                // A network failure closes the loading dialog and shows a connection toast. The
                // target list is left unchanged.
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is checked only for the signing screen's close signal. Any other
        // `RESULT_OK` return is treated as a file choice.
        if (requestCode == 1001 && resultCode == 10101) {
            finish();//pdf签约页返回该结果码时，关闭此页面
        } else if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String str = FileUtils.getChooseFileResultPath(getContext(), uri);
            // The chosen file's resolved path is accepted when it contains "pdf" or "doc" anywhere
            // in it, not only as its ending. The path is then shown in the file field, which
            // `submit` reads later.
            if (str.contains("pdf") || str.contains("doc") || str.contains("docx")) {
                binding.letFile.setContent(FileUtils.getChooseFileResultPath(getContext(), uri));
            } else {
                ToastUtil.showShort(mContext, "签约文件格式限制pdf、doc、docx几种格式的文件");
            }
        }
    }

    @Override
    protected void locFail(String action) {

    }

    @Override
    protected void locSuccess(String action) {
        // The action string passed to `startLoc` decides what happens next. Any other action does
        // nothing.
        if (action.equals("submit")) {
            submit();
        } else if (action.equals("search")) {
            search();
        }
    }

    /**
     * Collects the form into one bundle that both branches hand to `PdfSignActivity1` with request
     * code 1001. That lets `onActivityResult` close this page when the signing screen returns
     * 10101.
     */
    private void submit() {
        Bundle bundle = new Bundle();
        bundle.putString("name", binding.letTitle.getContent().trim());
        bundle.putString("description", binding.letContent.getContent().trim());
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("target", listBeans);
        bundle.putString("signatureTime", dueTime);
        bundle.putString("title", "在线签约预览");
        bundle.putInt("typeSubmit", 2);
        // Only a path ending in "pdf" skips the upload. A ".doc" or ".docx" path takes the
        // conversion branch.
        if (binding.letFile.getContent().endsWith("pdf")) {
            bundle.putString("filePath", binding.letFile.getContent());
            startActivityForResult(PdfSignActivity1.class, bundle, 1001);
        } else {
            // The loading dialog opened here is closed by `dismiss()` in both the response and the
            // failure callback.
            dialog.show(getSupportFragmentManager(), "加载中...");
            HashMap<String, File> params = new HashMap<>();
            params.put("file", new File(binding.letFile.getContent().trim()));
            RetrofitService.getRetrofit().getPdf(RetrofitService.createMultipartBodyByToken(params)).enqueue(new Callback<RespBeanT<PdfBean>>() {
                @Override
                public void onResponse(Call<RespBeanT<PdfBean>> call, Response<RespBeanT<PdfBean>> response) {
                    // A non-success code shows the server message, or goes to login when the
                    // session has timed out. A missing body shows a generic toast.
                    dismiss();
                    if (response.body() != null) {
                        if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            // The returned file path is deciphered with `Base64DESUtils` and
                            // appended as the `filePath` query of the viewing URL.
                            String url = "https://files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(response.body().getData().getFilePath());
                            DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, false, new DownloadUtils.DownLoadListener() {
                                @Override
                                public void down() {
                                    // The local file name is the part of the URL after its last
                                    // "/". For example, a deciphered path "out/a.pdf" gives
                                    // `Constant.path` plus "a.pdf". The same bundle built above is
                                    // reused, now with that path added.
                                    bundle.putString("filePath", Constant.path + url.substring(url.lastIndexOf("/") + 1, url.length()));
                                    startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                                }
                            });
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    } else {
                        ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT<PdfBean>> call, Throwable t) {
                    // A failed upload only closes the dialog. No message is shown and the page
                    // stays as it was.
                    dismiss();
                }
            });
        }

    }
}
