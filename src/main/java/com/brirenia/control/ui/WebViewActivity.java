/*
 * Hosts a WebView built in code inside the layout's parent frame, with a progress bar and an error
 * panel driven by the page callbacks. The loadFailed flag links these callbacks. Each page start
 * clears it, and a main-frame error sets it. The page-finished callback then shows or hides the
 * error panel from it, so a failure is still on screen after loading ends. The WebView is made in
 * onCreate and destroyed in onDestroy.
 */
package com.brirenia.control.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brirenia.common.ui.R;

/**
 * Shows the page of the "url" extra under the title of the "title" extra. Unless
 * "isUseServerTitle" is false, the page's own title replaces it once loaded. A failed load shows the
 * error panel, whose refresh text loads the page again; back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public View errorLayout;
    public String url;
    public boolean useServerTitle = true;
    /**
     * Set by a main-frame load error and cleared when the next page starts; read when a page
     * finishes.
     */
    public boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            // Falls back to an empty title when the extra is missing; setTitle also fills the
            // title bar, which the base layout supplies because getLayoutId() is not 0.
            setTitle(extras.getString("title", ""));
            useServerTitle = extras.getBoolean("isUseServerTitle", true);
        }
        progressBar = findViewById(R.id.pb_webview_read);
        errorLayout = findViewById(R.id.ll_webview_error);
        FrameLayout parent = findViewById(R.id.fl_webview_parent);
        webView = new WebView(this);
        // The WebView is created here rather than inflated, and fills the parent frame.
        parent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Script and DOM storage are switched on before any URL is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Cleared at each start so an earlier failure does not keep the error panel up
                // after a good reload.
                loadFailed = false;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of subresources such as images are ignored; only a failed main page
                // counts.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // With the flag off, or an empty page title, the title from the extras stays.
                if (useServerTitle && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        findViewById(R.id.tv_webview_refreshing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first; if the reload fails again, the error callback shows it once more.
                errorLayout.setVisibility(View.GONE);
                webView.reload();
            }
        });
        // Without a URL nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Released before the base teardown, since the WebView is created by this screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
