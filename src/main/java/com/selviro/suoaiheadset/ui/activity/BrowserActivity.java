/*
 * Opens a URL in a WebView with JavaScript and DOM storage turned on. The static start methods put
 * the URL and an optional title into the intent. initView sets up the views and WebView clients,
 * then initData applies the title and loads the URL. The Chrome client fills the title bar from
 * the page only when no title was passed. Back moves through the WebView history before closing,
 * and the WebView is stopped and destroyed in onDestroy.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.TitleBar;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;

/**
 * 浏览器界面: shows a web page (privacy policy, user agreement, about). Without a given title the
 * page's own title is shown. Back steps back through the page history first.
 */
public final class BrowserActivity extends AppActivity {

    /**
     * Extra keys written by start and read in initData and in onReceivedTitle.
     */
    private static final String INTENT_KEY_URL = "url";
    private static final String INTENT_KEY_TITLE = "title";

    public static void start(Context context, String url) {
        // A null title lets the loaded page's own title fill the bar.
        start(context, url, null);
    }

    /**
     * An empty url opens nothing.
     */
    public static void start(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        intent.putExtra(INTENT_KEY_TITLE, title);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private TitleBar mTitleBar;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.wv_browser_view);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checked on every title the page reports, so a title passed in is never replaced,
                // and an empty page title is ignored.
                if (TextUtils.isEmpty(getIntent().getStringExtra(INTENT_KEY_TITLE)) && !TextUtils.isEmpty(title)) {
                    mTitleBar.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBack is true once the user has moved to another page in the view. Back then returns
        // to the previous page instead of closing the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Any load in progress is stopped before destroy releases the WebView. The view must
            // not be used after this.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
