/*
 * Plays a video whose url and title come from the launching intent, showing it in a BaseVideoView
 * with loading and completion covers. Playback is set up on the first onResume, guarded by
 * playStarted, rather than in initData. onPause and onResume pause and resume the view around
 * lifecycle changes, and userPause remembers a pause made from the player controls so that coming
 * back to the page does not restart the video on its own. onDestroy stops playback.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.cover.CompleteCover;
import com.daltelix.certify.cover.LoadingCover;
import com.daltelix.certify.databinding.ActivityVideoPlayBinding;
import com.daltelix.certify.http.RetrofitHelper;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Set to true by event -66001 and never set back to false in this class.
     */
    private boolean userPause = false;
    private boolean playStarted = false;
    private ActivityVideoPlayBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityVideoPlayBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
    }

    private void initPlay(String url, String title) {
        Log.i("", "----------------" + url);
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("loading_cover", new LoadingCover(getContext()));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(getContext()));
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        binding.vv.setReceiverGroup(receiverGroup);
        // The url goes through RetrofitHelper.withServer before it becomes the data source.
        DataSource dataSource = new DataSource(RetrofitHelper.withServer(url));
        dataSource.setTitle(title);
        binding.vv.setDataSource(dataSource);
        binding.vv.start();
    }

    @Override
    protected void initListener() {
        binding.vv.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                // -66001 records a user pause, -111 stops the view and -100 closes the page; every
                // other code gets only the default handling from super.
                switch (eventCode) {
                    case -66001:
                        userPause = true;
                        break;
                    case -111:
                        binding.vv.stop();
                        break;
                    case -100:
                        finish();
                        break;
                }
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For view state 6, both onPause and onResume return at once and leave the view untouched.
        if (binding.vv.getState() == 6) {
            return;
        }
        if (binding.vv.isInPlaybackState()) {
            binding.vv.pause();
        } else {
            binding.vv.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.vv.getState() == 6) {
            return;
        }
        // On the first resume this check runs before initPlay has given the view a data source.
        if (binding.vv.isInPlaybackState()) {
            if (!userPause) {
                binding.vv.resume();
            }
        } else {
            binding.vv.rePlay(0);
        }
        // playStarted makes sure the data source is set and start is called only once for each
        // activity instance.
        if (!playStarted) {
            playStarted = true;
            initPlay(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback in the view as the activity is destroyed.
        binding.vv.stopPlayback();
    }
}
