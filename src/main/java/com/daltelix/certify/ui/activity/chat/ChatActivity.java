/*
 * Shows a one-to-one chat with the user whose id arrives in the toUserId extra, and sends text,
 * pictures, files and voice recordings to that user. History is fetched page by page over Retrofit
 * into one RecyclerCommonAdapter. If the content extra holds a JSON list, that list is shown
 * instead and nothing is fetched. A background thread keeps a socket open to Api.URL_CHAT and
 * appends each pushed message to the same adapter on the UI thread. Every network action goes
 * through startLoc with a tag that locSuccess maps to getData, sendMsg or sendFile, and each
 * successful send reloads page one.
 */
package com.daltelix.certify.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.ChatListBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityChatBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.proof.FileSaveActivity;
import com.daltelix.certify.ui.view.LoadingDialog;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.glide.GlideUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseLocActivity {
    private ActivityChatBinding binding;

    /**
     * Line reader over the chat socket, created on the executor thread in connectService and then
     * read only by the receiveMsg loop on that thread.
     */
    private BufferedReader in;

    /**
     * Opened on the same socket right after the reader, so it exists only once connectService has
     * connected.
     */
    private PrintStream printStream;
    private ArrayList<String> imageUrls;

    /**
     * One-based page index sent with getChatList. A refresh resets it to 1, load more increments
     * it, and a failed load more takes the increment back.
     */
    private int page = 1;
    /**
     * Lets the socket thread report a connection failure to the main thread; only what == 1 is
     * handled.
     */
    private Handler handler;
    /**
     * Avatar address of the other party, set in getData from the server reply or from the head
     * extra; rows bound before that load it as null.
     */
    String sendHeadImg;
    /**
     * Built once when the activity object is created, from the stored userImage value passed
     * through Base64DESUtils.deciphering and appended to the file-view address; every row sent by
     * this user uses it.
     */
    String myHeadImg = "https://www.chat-files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(SPUtils.get("userImage", ""));

    /**
     * Closed in onDestroy, which also ends the blocking read in receiveMsg.
     */
    private Socket socket;
    private ExecutorService mExecutorService = null;
    private Runnable connectRunnable;
    /**
     * Holds the last line read from the socket and is written only by the reader thread;
     * receiveMsg copies it before handing it to the UI thread.
     */
    private String receiveMsg;
    /**
     * Backing list for both server pages and socket pushes; it is created empty in initAdapter and
     * filled by getData and receiveMsg.
     */
    private RecyclerCommonAdapter<ChatListBean.ChatBean> adapter;
    /**
     * Value sent as sendType by sendFile: 2 for a gallery picture, 3 for a picked file or a
     * recording made with an empty text box, 31 for a recording made while the text box has text.
     */
    private int sendType;
    /**
     * Local path of the picture, file or recording to upload; it is always set just before
     * startLoc("sendFile") so sendFile reads the matching file.
     */
    private String path;
    private boolean isAudio = false;//false表示是键盘，true表示是录音，键盘和录音图标切换的标识

    @Override
    protected View attachLayout() {
        binding = ActivityChatBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title comes from the name extra. The right icon, which opens the evidence screen,
        // starts visible; getData hides it when a content list is being shown.
        binding.toolbar.setContent(getIntent().getStringExtra("name"));
        binding.toolbar.setIvRightVisible(View.VISIBLE);
        binding.toolbar.setIvRightSrc(R.mipmap.icon_add_image);

        // The adapter and the handler must exist before the socket task starts, because that
        // thread appends pushed messages to the adapter and posts failures to the handler.
        initAdapter();
        initHandler();

        //开启一个子线程用于监听服务消息
        mExecutorService = Executors.newCachedThreadPool();
        // Only this one long-running task is submitted; it connects and then blocks reading until
        // the server closes the stream or the socket is closed.
        connectRunnable = new connectService();
        mExecutorService.execute(connectRunnable);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapter);
        // Load more is what triggers page++ in the load-more listener set in initListener.
        binding.srlRefresh.setEnableLoadMore(true);
        // The loading dialog is created here so that playback and recording, which call
        // loadingDialog.text, never find it null.
        initLoading();
    }

    @Override
    protected void initData() {
        // Loading is not started directly: the getData tag comes back through locSuccess. Refresh,
        // load more and every successful send reuse this same path.
        startLoc("getData");
    }

    private void initHandler() {
        // A Handler built with no Looper argument binds to the thread that creates it; initView
        // runs on the main thread, so the toast below is shown there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The message's obj text is not read; this fixed toast is shown for every what
                    // == 1.
                    ToastUtil.showShort(mContext, "连接失败，请稍后重试!");
                }
            }
        };
    }

    private void initAdapter() {
        // Every row is laid out from item_chat. Its own-side and other-side bubbles for text,
        // picture, file and voice are all present, and convert shows exactly one of them.
        adapter = new RecyclerCommonAdapter<ChatListBean.ChatBean>(mContext, R.layout.item_chat, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ChatListBean.ChatBean chatListBean, int position1) {
                // Stays empty except on picture rows, and is captured by the click listeners
                // below, so tapping a non-picture row's image view opens an empty address.
                String imageUrl = "";
                // The time label is hidden when createTime is empty, so consecutive messages can
                // share one shown time.
                if (!TextUtils.isEmpty(chatListBean.getCreateTime())) {
                    holder.getView(R.id.tv_send_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_send_time, chatListBean.getCreateTime());
                } else {
                    holder.getView(R.id.tv_send_time).setVisibility(View.GONE);
                    holder.setText(R.id.tv_send_time, "");
                }
                // Decides the side by comparing the stored numeric userId, turned into text, with
                // the row's sendId. For example, userId 42 becomes "42" and matches sendId "42";
                // if nothing is stored, the default 0 gives "0".
                if (Integer.toString(SPUtils.get("userId", 0)).equals(chatListBean.getSendId())) {
                    // Every bubble is set to GONE or VISIBLE on each bind, because recycled
                    // holders keep the visibility from the row they showed before.
                    holder.getView(R.id.ll_other_image).setVisibility(View.GONE);//对方图片
                    holder.getView(R.id.ll_other_word).setVisibility(View.GONE);//对方文本
                    holder.getView(R.id.ll_other_file).setVisibility(View.GONE);//对方文件
                    holder.getView(R.id.ll_other_audio).setVisibility(View.GONE);//对方语音
                    // Send type 1 is plain text, type 2 a picture, and type 3 a file or voice
                    // clip.
                    if (1 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_my_word).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_my_image).setVisibility(View.GONE);
                        holder.getView(R.id.ll_my_file).setVisibility(View.GONE);
                        holder.getView(R.id.ll_my_audio).setVisibility(View.GONE);

                        holder.setText(R.id.tv_my, chatListBean.getSendmsg());
                        Glide.with(mContext).load(myHeadImg)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.procura_polic)
                                .apply(GlideUtils.allHead(getActivity()))
                                .into(((ImageView) holder.getView(R.id.iv_my_word_head)));
                    } else if (2 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_my_word).setVisibility(View.GONE);
                        holder.getView(R.id.ll_my_image).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_my_file).setVisibility(View.GONE);
                        holder.getView(R.id.ll_my_audio).setVisibility(View.GONE);

                        // Server names that already start with http are used as they are; any
                        // other name, such as "img/5.jpg", is appended to the file-server base
                        // address.
                        imageUrl = chatListBean.getSendfilename().startsWith("http") ? chatListBean.getSendfilename() : "https://www.chat-files.example/zsx/" + chatListBean.getSendfilename();
                        Log.i(getClass().getSimpleName(), "图片地址：" + imageUrl);
                        Glide.with(mContext)
                                .load(imageUrl)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.bg_default_img)
                                .into(((ImageView) holder.getView(R.id.iv_my)));
                        Glide.with(mContext).load(myHeadImg)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.procura_polic)
                                .apply(GlideUtils.allHead(getActivity()))
                                .into(((ImageView) holder.getView(R.id.iv_my_img_head)));
                    } else if (3 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_my_word).setVisibility(View.GONE);
                        holder.getView(R.id.ll_my_image).setVisibility(View.GONE);

                        // For type 3 the file extension picks the bubble: "rec/7.m4a" or ".mp3"
                        // names show the voice bubble, and every other name shows the file bubble
                        // with sendmsg as its label.
                        if (chatListBean.getSendfilename().endsWith(".m4a") || chatListBean.getSendfilename().endsWith(".mp3")) {
                            holder.getView(R.id.ll_my_file).setVisibility(View.GONE);
                            holder.getView(R.id.ll_my_audio).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_my_audio_url, "语音信息");
                            Glide.with(mContext).load(myHeadImg)
                                    .placeholder(R.mipmap.loading_icon)
                                    .error(R.mipmap.procura_polic)
                                    .apply(GlideUtils.allHead(getActivity()))
                                    .into(((ImageView) holder.getView(R.id.iv_my_audio_head)));
                        } else {
                            holder.getView(R.id.ll_my_file).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_my_audio).setVisibility(View.GONE);
                            holder.setText(R.id.tv_my_file_url, chatListBean.getSendmsg());
                            Glide.with(mContext).load(myHeadImg)
                                    .placeholder(R.mipmap.loading_icon)
                                    .error(R.mipmap.procura_polic)
                                    .apply(GlideUtils.allHead(getActivity()))
                                    .into(((ImageView) holder.getView(R.id.iv_my_file_head)));
                        }

                    }
                    // The click handlers are attached on every bind, whatever the type, so they
                    // must read from this row's own chatListBean and final URL.
                    String finalImageUrl = imageUrl;
                    holder.getView(R.id.iv_my).setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showImageView(mContext, finalImageUrl, true, getSupportFragmentManager());
                        }
                    });
                    // Own files go straight to the download prompt, without the local-copy check
                    // that the other side's file rows make.
                    holder.getView(R.id.ll_my_file_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickFile(chatListBean);
                        }
                    });
                    holder.getView(R.id.ll_my_audio_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAudio(chatListBean);
                        }
                    });
                } else {
                    // This branch mirrors the own-side branch for messages from the other party,
                    // using sendHeadImg and the other-side ids.
                    holder.getView(R.id.ll_my_word).setVisibility(View.GONE);//自己文本
                    holder.getView(R.id.ll_my_image).setVisibility(View.GONE);//自己图片
                    holder.getView(R.id.ll_my_file).setVisibility(View.GONE);//自己发的文件
                    holder.getView(R.id.ll_my_audio).setVisibility(View.GONE);//自己发的语音

                    if (1 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_other_word).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_other_image).setVisibility(View.GONE);
                        holder.getView(R.id.ll_other_file).setVisibility(View.GONE);
                        holder.getView(R.id.ll_other_audio).setVisibility(View.GONE);

                        holder.setText(R.id.tv_other, chatListBean.getSendmsg());
                        Glide.with(mContext).load(sendHeadImg)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.myfriends)
                                .apply(GlideUtils.allHead(getActivity()))
                                .into(((ImageView) holder.getView(R.id.iv_sender_word_head)));
                    } else if (2 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_other_word).setVisibility(View.GONE);
                        holder.getView(R.id.ll_other_image).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_other_file).setVisibility(View.GONE);
                        holder.getView(R.id.ll_other_audio).setVisibility(View.GONE);

                        imageUrl = chatListBean.getSendfilename().startsWith("http") ? chatListBean.getSendfilename() : "https://www.chat-files.example/zsx/" + chatListBean.getSendfilename();
                        Glide.with(mContext).load(imageUrl)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.bg_default_img)
                                .into(((ImageView) holder.getView(R.id.iv_other)));
                        Glide.with(mContext).load(sendHeadImg)
                                .placeholder(R.mipmap.loading_icon)
                                .error(R.mipmap.myfriends)
                                .apply(GlideUtils.allHead(getActivity()))
                                .into(((ImageView) holder.getView(R.id.iv_sender_img_head)));

                    } else if (3 == chatListBean.getSendtype()) {
                        holder.getView(R.id.ll_other_word).setVisibility(View.GONE);
                        holder.getView(R.id.ll_other_image).setVisibility(View.GONE);
                        // Besides the extension, the other side's voice bubble also needs a
                        // non-null sendmsg; a row without one falls through to the file bubble.
                        if (chatListBean.getSendmsg() != null &&
                                (chatListBean.getSendfilename().endsWith(".m4a") || chatListBean.getSendfilename().endsWith(".mp3"))) {
                            holder.getView(R.id.ll_other_file).setVisibility(View.GONE);
                            holder.getView(R.id.ll_other_audio).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_other_audio_url, "语音信息");
                            Glide.with(mContext).load(sendHeadImg)
                                    .placeholder(R.mipmap.loading_icon)
                                    .error(R.mipmap.myfriends)
                                    .apply(GlideUtils.allHead(getActivity()))
                                    .into(((ImageView) holder.getView(R.id.iv_sender_audio_head)));
                        } else {
                            holder.setText(R.id.tv_other_file_url, chatListBean.getSendmsg());
                            holder.getView(R.id.ll_other_file).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_other_audio).setVisibility(View.GONE);
                            Glide.with(mContext).load(sendHeadImg)
                                    .placeholder(R.mipmap.loading_icon)
                                    .error(R.mipmap.myfriends)
                                    .apply(GlideUtils.allHead(getActivity()))
                                    .into(((ImageView) holder.getView(R.id.iv_sender_file_head)));
                        }
                    }
                    String finalImageUrl = imageUrl;
                    holder.getView(R.id.iv_other).setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View v) {
                            DialogUtils.showImageView(mContext, finalImageUrl, true, getSupportFragmentManager());
                        }
                    });
                    holder.getView(R.id.ll_other_audio_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAudio(chatListBean);
                        }
                    });
                    holder.getView(R.id.ll_other_file_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If a file with the same name already exists under Constant.path, a
                            // toast says it was already downloaded and no prompt opens.
                            if (FileUtils.isExist(Constant.path + chatListBean.getSendfilename())) {
                                ToastUtil.showShort(mContext, "已下载过，请到手机/CunXin/文件夹下查找！");
                            } else {
                                clickFile(chatListBean);
                            }
                        }
                    });
                }
            }
        };
    }

    private void clickFile(ChatListBean.ChatBean chatListBean) {
        // Only the confirm button starts a download; cancel just closes the dialog.
        DialogUtils.showTwoButton(getSupportFragmentManager(), "下载提醒", "是否要下面本文件到手机CunXin文件夹中？", "确定", "取消", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                downLoadFile(chatListBean);
            }

            @Override
            public void clickNo() {

            }
        });
    }

    private void downLoadFile(ChatListBean.ChatBean chatListBean) {
        // Saves the server file named by sendfilename into Constant.path.
        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), chatListBean.getSendfilename(), true, null);
    }

    /**
     * 录音播放，本地没有时先下载
     */
    private void clickAudio(ChatListBean.ChatBean chatListBean) {
        // Keeps only the part after the last slash, so "voice/2/9.m4a" becomes "9.m4a". A name
        // with no slash gives lastIndexOf -1, start 0, and is kept whole.
        String fileName = chatListBean.getSendfilename().substring(chatListBean.getSendfilename().lastIndexOf("/") + 1, chatListBean.getSendfilename().length());
        // Playback happens only when the clip is already under Constant.audioSaveDir; otherwise
        // this call downloads it and plays nothing.
        File file = new File(Constant.audioSaveDir, fileName);
        if (file.exists()) {
            startPlay(file);
        } else {
            downLoadFile(chatListBean);
        }
    }

    /**
     * At most one player is alive at a time: startPlay creates it, and playEndOrFail releases it
     * and sets this field to null.
     */
    private MediaPlayer mediaPlayer;
    private volatile boolean isPlaying;

    /**
     * 开始播放
     */
    private void startPlay(File file) {
        try {
            // A clip that is still playing is torn down first, so starting a second clip never
            // overlaps the first.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playEndOrFail(true);
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成
                    playEndOrFail(true);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener after an error.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //播放出错
                    playEndOrFail(false);
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            // Synchronous prepare is used on a local file; an IOException from it or from
            // setDataSource is handled by the catch below.
            mediaPlayer.prepare();
            mediaPlayer.start();
            loadingDialog.text("播放中...");
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }
    }

    /**
     * 播放完成，停止播放
     *
     * @param isEnd 是否播放完毕
     */
    private void playEndOrFail(boolean isEnd) {
        isPlaying = false;
        // Only a normal end dismisses the dialog; a failure shows the error toast instead.
        if (isEnd) {
            loadingDialog.dismiss();
        } else {
            ToastUtil.showShort(mContext, "播放错误！");
        }
        if (mediaPlayer != null) {
            // The listeners are removed before stop and release, so no completion or error
            // callback can run against a player being torn down.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Setting the field to null is what startPlay's check relies on to know that nothing
            // is playing.
            mediaPlayer = null;
        }
    }

    protected void getData() {
        // With no content extra, this is the live mode that pages the history from the server;
        // otherwise the list passed in the intent is shown.
        if (StringUtils.isNullOrEmpty(getIntent().getStringExtra("content"))) {
            Map<String, Object> data = new HashMap<>();
            data.put("toUserId", getIntent().getIntExtra("toUserId", 0));
            data.put("page", page);

            // The loading dialog is dismissed in both onResponse and onFailure.
            show("加载中...", false);
            RetrofitService.getRetrofit().getChatList(RetrofitService.createBodyByToken(data))
                    .enqueue(new Callback<RespBeanT<ChatListBean>>() {
                        @Override
                        public void onResponse(Call<RespBeanT<ChatListBean>> call, Response<RespBeanT<ChatListBean>> response) {
                            dismiss();
                            // Both finish calls are made because this method serves refresh and
                            // load more alike, and the callback does not know which one started
                            // it.
                            binding.srlRefresh.finishRefresh();
                            binding.srlRefresh.finishLoadMore();
                            // A null body, from an error status or an unreadable reply, ends here
                            // before any code is read.
                            if (response.body() == null) {
                                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                                return;
                            }
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // The avatar is set before notifyDataSetChanged, so the rows
                                // rebound below already use it.
                                sendHeadImg = "https://www.chat-files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(response.body().getData().getGoodUserAvatar());
                                // A refresh replaces the list with page one, while load more
                                // appends, so page 2's rows go after page 1's.
                                if (isRefeash) {
                                    adapter.getDatas().clear();
                                    adapter.setDatas(response.body().getData().getChatList());
                                } else {
                                    adapter.getDatas().addAll(response.body().getData().getChatList());
                                }
                                adapter.notifyDataSetChanged();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        }

                        @Override
                        public void onFailure(Call<RespBeanT<ChatListBean>> call, Throwable t) {
                            // A failed load more undoes its page++: for example, page 3 goes back
                            // to 2, so the next load more asks for 3 again. A failed refresh keeps
                            // page at 1.
                            if (!isRefeash) page--;
                            binding.srlRefresh.finishRefresh();
                            binding.srlRefresh.finishLoadMore();
                            dismiss();
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        }
                    });
        } else {
            // In preview mode the evidence icon is hidden, the avatar comes from the head extra,
            // and no request is made.
            binding.toolbar.setIvRightVisible(View.GONE);
            sendHeadImg = "https://www.chat-files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(getIntent().getStringExtra("head"));
            // A TypeToken is used because the content extra is a JSON array of ChatBean, and Gson
            // needs the generic list type to build it.
            adapter.setDatas(new Gson().fromJson(getIntent().getStringExtra("content"), new TypeToken<List<ChatListBean.ChatBean>>() {
            }.getType()));
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        binding.cetWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box closes the attachment panel so that the two do not show
                // together.
                if (hasFocus) {
                    binding.llSendFile.setVisibility(View.GONE);
                }
            }
        });

        binding.cetWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(getLocalClassName(), "您输入的数据为：" + s.toString());
                // A non-empty box shows the send button in place of the attachment button;
                // clearing the box swaps them back.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.tvSend.setVisibility(View.VISIBLE);
                    binding.ivIamge.setVisibility(View.GONE);
                } else {
                    binding.tvSend.setVisibility(View.GONE);
                    binding.ivIamge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Whether the text box is empty picks sendType 3 or 31. Either way, path takes the
        // recording and the upload goes through the sendFile tag.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if (StringUtils.isNullOrEmpty(binding.cetWord.getText().toString())) {
                    sendType = 3;
                    path = result.getPath();
                    startLoc("sendFile");
                } else {
                    sendType = 31;
                    path = result.getPath();
                    startLoc("sendFile");
                }
            }
        });

        binding.tvAudioButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps this view as the touch target, so the
                // matching UP or CANCEL also arrives here and stops the recording.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The permission request is asynchronous, and recording starts only when
                        // all the storage and audio permissions are granted. The dialog text below
                        // is set right away either way.
                        XXPermissions.with(ChatActivity.this)
                                // 申请多个权限
                                .permission(Permission.Group.STORAGE)
                                .permission(Permission.RECORD_AUDIO)
                                .request(new OnPermission() {

                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        if (all) {
                                            RecordManager.getInstance().start();
                                        } else {
                                            ToastUtil.showShort(ChatActivity.this, "继续使用需要这些权限哦");
                                            XXPermissions.startPermissionActivity(ChatActivity.this);
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {
                                        ToastUtil.showShort(ChatActivity.this, "继续使用需要这些权限哦");
                                        XXPermissions.startPermissionActivity(ChatActivity.this);
                                    }
                                });
                        loadingDialog.text("录音中...");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing or cancelling the press stops the recorder and closes the
                        // dialog.
                        RecordManager.getInstance().stop();
                        dismissLoading();
                        break;
                }
                return true;
            }
        });

        //点击展开或收起发送文件面板
        binding.ivIamge.setOnClickListener(v -> {
            // Showing the panel forces the keyboard layout back, with the text box visible, the
            // hold-to-talk button hidden and the microphone icon shown.
            binding.cetWord.setVisibility(View.VISIBLE);
            binding.tvAudioButton.setVisibility(View.GONE);
            binding.ivAudioKeyboard.setImageResource(R.mipmap.icon_audio);
            // Focus is cleared so that a later tap on the text box counts as a new focus gain,
            // which the focus listener uses to close the panel again.
            binding.cetWord.clearFocus();
            if (binding.llSendFile.getVisibility() == View.GONE) {
                binding.llSendFile.setVisibility(View.VISIBLE);
            } else {
                binding.llSendFile.setVisibility(View.GONE);
            }
        });

        //点击发送
        binding.tvSend.setOnClickListener(v -> {
            // Spaces are removed before the emptiness check, so input made only of spaces is
            // refused with a toast.
            if (!TextUtils.isEmpty(binding.cetWord.getText().toString().replace(" ", ""))) {
                startLoc("sendMsg");
            } else {
                ToastUtil.showShort(mContext, "消息不能为空");
            }
        });

        //点击发图片
        binding.rlSendImage.setOnClickListener(v -> {
            // Only storage is requested here; SendImagePermissionCallback opens the picture picker
            // once it is granted.
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission(Permission.Group.STORAGE)
                    .request(new SendImagePermissionCallback(this));

        });

        //点击发布文件
        binding.rlSendFile.setOnClickListener(v -> {
            // SendFilePermissionCallback opens the system file chooser, and the result returns
            // here under request 1001.
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission(Permission.Group.STORAGE)
                    .request(new SendFilePermissionCallback(this));
        });

        //点击切换语音输入和键盘输入
        binding.ivAudioKeyboard.setOnClickListener(v -> {
            // Each tap flips between hold-to-talk and typing; the icon shows the mode that the
            // next tap will switch to.
            isAudio = !isAudio;
            if (isAudio) {
                binding.ivAudioKeyboard.setImageResource(R.mipmap.icon_keyborad);
                binding.cetWord.setVisibility(View.GONE);
                binding.tvAudioButton.setVisibility(View.VISIBLE);
            } else {
                binding.ivAudioKeyboard.setImageResource(R.mipmap.icon_audio);
                binding.cetWord.setVisibility(View.VISIBLE);
                // Focus is restored and requested so typing resumes at once, and that focus gain
                // also closes the attachment panel.
                binding.cetWord.setFocusable(true);
                binding.cetWord.setFocusableInTouchMode(true);
                binding.cetWord.requestFocus();
                binding.tvAudioButton.setVisibility(View.GONE);
            }
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        //右侧更多
        binding.toolbar.setIvRightClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // FileSaveActivity gets a fixed title and the same toUserId, so it works on this
                // conversation.
                Bundle bundle = new Bundle();
                bundle.putString("title", "聊天内容存证");
                bundle.putInt("toUserId", getIntent().getIntExtra("toUserId", 0));
                startActivity(FileSaveActivity.class, bundle);
            }
        });
        //刷新和加载
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            // A refresh starts again from page one and replaces the whole list.
            isRefeash = true;
            page = 1;
            initData();
        });
        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Load more asks for the next page and appends it; getData takes the step back if the
            // request fails.
            isRefeash = false;
            page++;
            initData();
        });
    }

    /**
     * True means the next getData result replaces the list, and false means it is appended; it
     * also decides whether a failure rolls back page.
     */
    private boolean isRefeash = false;

    /**
     * The text is sent over HTTP; after success the input is cleared and page one is reloaded,
     * rather than the message being added to the list here.
     */
    private void sendMsg() {
        Map<String, Object> data = new HashMap<>();
        data.put("toUserId", getIntent().getIntExtra("toUserId", 0));
        // Besides trimming, every space in the text is removed, so "see you" is sent as "seeyou".
        data.put("msg", binding.cetWord.getText().toString().trim().replace(" ", ""));
        show("加载中...", false);
        RetrofitService.getRetrofit().sendText(RetrofitService.createBodyByToken(data))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() == null) {
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        } else if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            binding.cetWord.setText("");
                            isRefeash = true;
                            page = 1;
                            initData();
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    @Override
    protected void locFail(String tags) {

    }

    @Override
    protected void locSuccess(String tags) {
        // Dispatches on the tags given to startLoc; any other tag is ignored.
        if (tags.equals("getData")) {
            getData();
        } else if (tags.equals("sendMsg")) {
            sendMsg();
        } else if (tags.equals("sendFile")) {
            sendFile();
        }
    }

    /**
     * Runs once on the executor. The Socket constructor blocks until it connects, then receiveMsg
     * blocks on reads for as long as the connection lives.
     */
    private class connectService implements Runnable {
        @Override
        public void run() {
            try {
                //创建一个接口为'Socket'的实例socket赋给自己，Socket实例就是建立通信
                socket = new Socket(Api.URL_CHAT, Api.CHAT_PORT);
                in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));//字符流
                printStream = new PrintStream(socket.getOutputStream());
                //接收消息，
                receiveMsg();
            } catch (Exception e) {
                //异常处理
                Message message = new Message();
                message.what = 1;
                message.obj = "连接失败，请稍后重试！";
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Runs on the socket thread and loops until readLine returns null, meaning the server closed
     * the stream, or throws.
     */
    private void receiveMsg() {
        do {
            try {
                if ((receiveMsg = in.readLine()) != null) {
                    // The line is copied to a final local because the field is overwritten by the
                    // next read before the posted Runnable may run.
                    final String message = receiveMsg;
                    //切到主线程刷新列表
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Lines that contain "user=" are skipped; every other line is treated
                            // as a JSON reply carrying one chat message.
                            if (message.indexOf("user=") == -1) {
                                Log.e(TAG, "receiveMsg: " + message);
                                // Parsing into the raw RespBeanT class leaves data untyped, so it
                                // is turned back into JSON text and parsed again as a ChatBean.
                                RespBeanT<ChatListBean.ChatBean> user = JSON.parseObject(message, RespBeanT.class);
                                ChatListBean.ChatBean chatBean = JSON.parseObject(JSON.toJSONString(user.getData()), ChatListBean.ChatBean.class);
                                // Pushed messages are appended at the end of whatever list is
                                // shown.
                                adapter.getDatas().add(chatBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    //服务端已关闭连接，停止读取
                    break;
                }
            } catch (IOException io) {
                // Closing the socket in onDestroy makes the blocked readLine throw, which lands
                // here and ends the loop.
                Log.e(TAG, "receiveMsg: ");
                io.printStackTrace();
                break;
            }
        } while (true);
    }

    /**
     * 选择图片
     */
    final void takePhoto() {
        // Opens a single-choice gallery with the camera allowed, no cropping and compression on;
        // the chosen picture returns to onActivityResult under request 1002.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)
                .isWithVideoImage(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(1002);
    }

    //选择了文件或图片后取得路径并发送
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1001 is the file chooser started by SendFilePermissionCallback.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (intent == null) {
                Toast.makeText(this, "文件没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = intent.getData();
            sendType = 3;
            // The content Uri is turned into a file path, because sendFile builds a File from
            // path.
            path = com.yalantis.ucrop.util.FileUtils.getPath(this, uri);
            startLoc("sendFile");
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Request 1002 is the picture picker; since it allows exactly one picture, index 0 is
            // the choice.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(intent);
            sendType = 2;
            // Paths that are content Uris are replaced by the real file path, so that new
            // File(path) in sendFile points at an actual file.
            if (localMedia.get(0).getPath().contains("content://")) {
                path = localMedia.get(0).getRealPath();
            } else {
                path = localMedia.get(0).getPath();
            }
            startLoc("sendFile");
        }
    }

    /**
     * Uploads path as a multipart request under the part name sendFile, together with toUserId,
     * the file name as msg, and sendType.
     */
    private void sendFile() {
        Map<String, Object> data = new HashMap<>();
        data.put("toUserId", getIntent().getIntExtra("toUserId", 0));
        // Only the last path segment is sent as msg, so "/storage/a/b.jpg" becomes "b.jpg".
        data.put("msg", new File(path).getName());
        data.put("sendType", sendType);
        Map<String, File> files = new HashMap<>();
        files.put("sendFile", new File(path));

        show("加载中...", false);
        RetrofitService.getRetrofit().sendFile(RetrofitService.createMultipartBodyByToken(data, files))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() == null) {
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        } else if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            // On success the attachment panel is closed and page one is reloaded,
                            // so the sent file appears from the server's list.
                            binding.llSendFile.setVisibility(View.GONE);
                            isRefeash = true;
                            page = 1;
                            initData();
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }


    private LoadingDialog loadingDialog;

    private void initLoading() {
        // The dialog cannot be cancelled by the user; only playback end, releasing the record
        // button or dismissLoading close it.
        loadingDialog = new LoadingDialog(this, null);
        loadingDialog.setCancelable(false);
    }

    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the socket unblocks the reader thread, which then leaves receiveMsg.
        if (socket != null) {
            try {
                //关闭Socket通信
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
