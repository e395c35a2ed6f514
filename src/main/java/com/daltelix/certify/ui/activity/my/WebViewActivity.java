/*
 * Shows a web page in a WebView, taking the toolbar title from the "title" extra and the address
 * from the "url" extra. The back key first steps back through the page history and closes the
 * screen only when there is no history left.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.daltelix.certify.databinding.ActivityWebViewBinding;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

public class WebViewActivity extends BaseActivity {
    private ActivityWebViewBinding binding;
    private String mUrl;

    @Override
    protected View attachLayout() {
        binding = ActivityWebViewBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));

        mUrl = getIntent().getStringExtra("url");
        setUpWebView();
        // With no "url" extra, the WebView is set up but stays blank.
        if (mUrl != null) {
            binding.wv.loadUrl(mUrl);
        }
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


    private void setUpWebView() {
        WebSettings webSettings = binding.wv.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 设置与Js交互的权限
        webSettings.setSupportZoom(false);    // 设置不支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置出现屏幕自适应
        // Cached copies are used even if they have expired; the network is used only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // The media-gesture setting is applied only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        binding.wv.setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back by popping web history while there is some; otherwise the default back
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.wv.canGoBack()) {
            binding.wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
