/*
 * Shows the web page named by the "url" extra under the "title" extra, and keeps the user on it
 * until the content has been scrolled to its end. After each page load a WebViewClient check runs,
 * and on every scroll a listener on the custom WebView does the same: both compare the scaled
 * content height with the visible bottom and set the shared isRead flag when the gap is under 20
 * pixels. The toolbar back button and onKeyDown both read that flag. While it is false they only
 * show a toast; once it is true they set result code 10101 and finish.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltelix.certify.databinding.ActivityWebDyingBinding;
import com.daltelix.certify.ui.view.WebViewSlide;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * 读页面
 */

public class WebDyingActivity extends BaseActivity {
    private ActivityWebDyingBinding binding;
    private String mUrl;

    /**
     * Set by the scroll listener, or when a loaded page already fits the screen, and never reset, so one scroll to the bottom unlocks leaving
     * for good.
     */
    private boolean isRead=false;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        binding = ActivityWebDyingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        mUrl=getIntent().getStringExtra("url");
        setUpWebView();
        // With no url nothing is loaded, so onPageFinished never runs and only a scroll event
        // could set isRead.
        if(mUrl!=null){
            binding.wv.loadUrl(mUrl);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                if(!isRead){
                    ToastUtil.showShort(mContext,"请看完整个内容！");
                }else {
                    Intent it= new Intent();
                    // onKeyDown sets the same code 10101 with an empty intent, so the caller gets
                    // an identical result whichever way the user leaves.
                    setResult(10101, it);//返回码
                    finish();
                }

            }
        });
    }


    private void setUpWebView() {
        WebSettings settings = binding.wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached copies are used when present, so a page read before can load without the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setDomStorageEnabled(true);
        // (1024 * 1024) * 10 = 10,485,760 bytes, a 10 MB limit.
        settings.setAppCacheMaxSize((1024 * 1024) * 10);
        // setMediaPlaybackRequiresUserGesture exists from API 17 (JELLY_BEAN_MR1), so older
        // devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        binding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面不足一屏时无法滚动，直接视为已读完
                if (view.getContentHeight() > 0 && view.getContentHeight() * view.getScale() - (view.getHeight() + view.getScrollY()) < 20) {
                    isRead = true;
                }
            }
        });
        webViewScroolChangeListener();
    }
    private void webViewScroolChangeListener() {
        // Same formula as onPageFinished but without the content-height guard. Once isRead is set,
        // later scrolls cannot clear it.
        binding.wv.setOnCustomScroolChangeListener(new WebViewSlide.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // 滚动到底部即视为已读完
                if (binding.wv.getContentHeight() * binding.wv.getScale() - (binding.wv.getHeight() + binding.wv.getScrollY())<20) {
                    isRead=true;
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, goes through this check.
        if(!isRead){
            ToastUtil.showShort(mContext,"请看完整个内容！");
        }else {
            // The history step and finish() run in the same call, so the activity closes right
            // after going back.
            if(keyCode == KeyEvent.KEYCODE_BACK && binding.wv.canGoBack()) {
                binding.wv.goBack();
            }
            Intent it= new Intent();
            setResult(10101, it);//返回码
            finish();

        }
        return false;
    }


}
