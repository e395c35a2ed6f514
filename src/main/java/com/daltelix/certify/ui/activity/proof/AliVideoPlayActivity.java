/*
 * Plays one evidence video. initView turns the "name" extra into a playback address and keeps the
 * screen awake. initData hands that address, passed through RetrofitHelper.withServer, to the
 * video view. The lifecycle methods start the player, pause it and free it.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.daltelix.certify.databinding.ActivityAliVideoPlayBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitHelper;
import com.solsalin.baselibs.ui.BaseActivity;

/**
 * 证据视频播放：plays the "name" extra, either a full address or a server file path that is
 * played from Api.URL_PLAY_VIDEO.
 */
public class AliVideoPlayActivity extends BaseActivity {
    private ActivityAliVideoPlayBinding binding;
    private String url;

    @Override
    protected View attachLayout() {
        binding = ActivityAliVideoPlayBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String name = getIntent().getStringExtra("name");
        // A missing extra becomes an empty string, so the prefix checks below cannot throw; the
        // address is then Api.URL_PLAY_VIDEO alone.
        if (name == null) {
            name = "";
        }
        // Callers pass either a whole address (the stream play page, a scanned link) or the file
        // path stored with the evidence.
        if (name.startsWith("http") || name.startsWith("rtmp")) {
            url = name;
        } else {
            // One leading slash is dropped before joining, so /video/a.mp4 and video/a.mp4 both
            // give Api.URL_PLAY_VIDEO followed by video/a.mp4.
            url = Api.URL_PLAY_VIDEO + (name.startsWith("/") ? name.substring(1) : name);
        }
    }

    @Override
    protected void initData() {
        binding.videoView.setVideoPath(RetrofitHelper.withServer(url));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the screen goes away; the pause in onPause does not release it.
        binding.videoView.onDestroy();
        super.onDestroy();
    }
}
