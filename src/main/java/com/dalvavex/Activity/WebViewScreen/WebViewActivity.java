/*
 * Loads one address in a WebView, with JavaScript and automatic image loading on, and logs a
 * "webview" analytics event on creation. Page events go to an SslWebViewClient subclass that hides
 * the spinner as soon as a page starts. The back key steps through the WebView history before
 * leaving the screen, and the close row finishes it.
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
 * Shows the page from the "url" extra, titled with "sitename". Web links stay inside this WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView = null;
    public ProgressBar progressBar;
    public String url = "";
    public TextView heading;
    public LinearLayout finishLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(WebViewActivity.this);
        mFirebaseAnalytics.logEvent("webview", null);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_webview);
        heading = (TextView) findViewById(R.id.tv_heading);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);

        // Without extras url stays "", and the heading keeps whatever text the layout gives it.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
            String sitename = getIntent().getExtras().getString("sitename");
            heading.setText(sitename);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The spinner shows before the first load and is hidden in onPageStarted, not
        // onPageFinished, so it disappears as loading begins and stays hidden for later pages.
        progressBar.setVisibility(View.VISIBLE);
        // The overrides call super only in onPageStarted; onPageFinished does nothing and skips
        // the SslWebViewClient version.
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
        // Back moves one page back while the history allows; at the first page it falls through to
        // the default handling, which closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
