/*
 * Subclasses supply the url, title, close-button choice and any setup; initData runs that setup,
 * fills the header, wires a chrome client that drives the progress bar and a view client that
 * swaps in the empty view on a page failure, then calls load. load resets both views before each
 * load, so the first load and every retry start from the same state. The back arrow walks back
 * through the web history first and closes the page only once there is none left.
 */
package com.velderex.newlife.common.base.baseJava;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.widget.FontTextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A page shown in a WebView under its own header: the subclass names the url and title. Loading
 * shows the progress bar; a failed load shows the empty view, and tapping it loads again.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    FontTextView tvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.rl_browser_header)
    RelativeLayout relHeader;

    protected abstract void initParams();

    /** Whether the header's close button shows. */
    protected abstract boolean isOptionEnabled();

    protected abstract String getUrl();

    protected abstract String getPageTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initData() {
        // Runs before any of the getters below are read, so a subclass can set here the fields
        // that the title, close choice and url come from.
        initParams();
        tvTitle.setText(getPageTitle());
        findViewById(R.id.tv_close_right).setVisibility(isOptionEnabled() ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar tracks the page, for example 40 fills it to 40%, and it hides once
                // progress reaches 100.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself shows the empty view; a failing image or
                // script inside a loaded page leaves the page shown.
                if (request.isForMainFrame()) {
                    llEmptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });
        load();
    }

    private void load() {
        // Shows the web view again before loading, so a retry from the empty view does not stay on
        // the error screen.
        llEmptyView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(getUrl());
    }

    @OnClick({R.id.ll_empty_view, R.id.img_back, R.id.tv_back, R.id.tv_close_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_empty_view) {
            load();
        } else if (id == R.id.img_back && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
