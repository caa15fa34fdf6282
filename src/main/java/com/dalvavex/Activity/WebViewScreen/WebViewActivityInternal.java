/*
 * Shows the page named by the "url" extra in a WebView with JavaScript and automatic images turned
 * on, after logging the same "webview" analytics event. An SslWebViewClient subclass handles page
 * events and hides the spinner when a page starts loading. The back key first moves back in the
 * WebView history and only leaves the screen when there is nothing left. Tapping the close row
 * finishes the screen.
 */
package com.dalvavex.Activity.WebViewScreen;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.SslWebViewClient;

/**
 * Same screen as WebViewActivity: loads the "url" extra under the "sitename" heading and keeps
 * web navigation inside the WebView.
 */
public class WebViewActivityInternal extends AppCompatActivity {

    public WebView webView = null;
    public ProgressBar progressBar;
    public String url = "";
    public TextView heading;
    public LinearLayout finishLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(WebViewActivityInternal.this);
        mFirebaseAnalytics.logEvent("webview", null);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_webview);
        heading = (TextView) findViewById(R.id.tv_heading);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);

        // If there are no extras, url stays "" and the heading keeps its layout text.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
            String sitename = getIntent().getExtras().getString("sitename");
            heading.setText(sitename);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The spinner is shown before loadUrl and hidden from onPageStarted, so it disappears when
        // loading begins, not when it ends.
        progressBar.setVisibility(View.VISIBLE);
        // Only onPageStarted passes on to super; onPageFinished is empty and skips the parent
        // version.
        webView.setWebViewClient(new SslWebViewClient(this)
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        webView.loadUrl(url);

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView can go back, Back pages back and the event is used up; otherwise the
        // default handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
