/*
 * Shows a web page, given by the "url" intent extra, in a WebView with JavaScript and DOM storage
 * on and caching off. http and https links open inside the WebView, and other schemes are handed
 * to outside apps. The page title replaces the header text unless it contains NOT_TITLE_STR. Back
 * presses step through page history before the screen closes, and a long press on an image saves
 * it to the gallery, asking for storage write permission first on API level 30 and below.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.databinding.AiActivityWebBinding;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.GalleryUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;
import com.selviro.suoaiheadset.other.utils.StringUtil;
import com.selviro.suoaiheadset.other.utils.ToastUtil;

public class WebActivity extends BaseActivity<AiActivityWebBinding> {

    /**
     * Only read in onReceivedTitle; while it is null or empty, page titles are shown in the
     * header.
     */
    private String title;

    private final MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    /**
     * A page title containing this string leaves the header unchanged.
     */
    private static final String NOT_TITLE_STR = "assistant.example"; // 不展示 title

    /**
     * Matched with contains, so both http and https stay inside the WebView.
     */
    private static final String SCHEME_HTTP = "http";

    @Override
    protected AiActivityWebBinding getViewBinding() {
        return AiActivityWebBinding.inflate(getLayoutInflater());
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        binding.webView.setWebChromeClient(new WebChromeClient() { //设置网页的视图
            // 标题
            @Override
            public void onReceivedTitle(WebView view, String lTitle) {
                super.onReceivedTitle(view, lTitle);
                if (StringUtil.isNullOrEmpty(title)) {
                    if (lTitle.contains(NOT_TITLE_STR)) {
                        //不更新 因为使用默认的标题即可
                    } else {
                        binding.tvTitle.setText(lTitle);
                    }
                }
            }
        });

        //支持app页面跳转
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // A null scheme also takes the else branch. For example, a tel: link is opened
                // with ACTION_VIEW; if no app can handle it, the exception is only printed.
                // Returning true keeps the WebView from loading the link itself.
                if (scheme != null && scheme.contains(SCHEME_HTTP)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else { //跳转到其他页面应用
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //缓存模式
        settings.setJavaScriptEnabled(true); //是否打开 javascript 脚本
        settings.setDomStorageEnabled(true); //开启本地DOM存储
        // File access stays on, while pages loaded from file URLs may not read other files or
        // other origins.
        settings.setAllowFileAccess(true); // 设定支持文件访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true); //支持 viewport 宽度

        settings.setLoadWithOverviewMode(true);//自适应屏幕

        // The back key steps back in page history; returning false when there is no history lets
        // the activity handle back as usual.
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            // 按返回键时实现 H5 返回页面
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    return true;
                }

            }
            return false;
        });

        // 长按保存图片
        binding.webView.setOnLongClickListener(v -> {
            final WebView.HitTestResult hitTestResult = binding.webView.getHitTestResult();

            // 如果是图片类型或者是带有图片链接的类型
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 获取图片的URL
                String url = hitTestResult.getExtra();
                LogUtil.info(TAG, "url " + url);

                // On API levels above 30 the image is saved without the write permission. On lower
                // levels the user first sees the dialog, then the system prompt, and the save runs
                // only if the permission is granted.
                if (PermissionX.isGranted(WebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        (Build.VERSION.SDK_INT > 30)) {
                    downloadImage(url);
                } else {
                    showPermissionDialog(getString(R.string.storage_permission_write_prompt), new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            PermissionX.init(WebActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            downloadImage(url);
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // The long press is consumed only for image targets; any other target falls
                // through.
                return true;
            }
            return false;
        });
    }

    private void downloadImage(String url) {
        // Only a successful save is reported to the user; a failed download is just logged.
        GalleryUtil.downloadImageAndAddToGallery(WebActivity.this, url, (isSuccess, filePath) -> {
            LogUtil.info(TAG, "onDownloadFinished isSuccess " + isSuccess);
            if (isSuccess) {
                ToastUtil.showToast(WebActivity.this, getString(R.string.image_save_success_tip));
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");

        // Without a url nothing is loaded, and the page stays blank.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }

        binding.webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        // 返回
        binding.ivBack.setOnClickListener(v -> {
            // Matches the back key: page history first, then close the screen.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        });
    }

    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // The same fragment is reused, so a request made while it is showing is dropped.
        if (msgDialogFragment.isAdded()) {
            return;
        }

        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setConfirmText(getString(R.string.confirm));
        msgDialogFragment.setCancelText(getString(R.string.cancel));
        msgDialogFragment.setOnDialogClick(onDialogClick);

        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
