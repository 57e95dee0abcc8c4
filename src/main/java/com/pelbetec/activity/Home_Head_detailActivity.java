/*
 * Shows a web page given by the intent's "url" extra in a WebView with JavaScript on, zoom off and
 * a wide viewport. Links open in the same WebView. The back key and the finishs view both step
 * back through web history first; when there is no history left, they load a blank page and close
 * the screen. The progress bar follows the load and is hidden at 100.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;

public class Home_Head_detailActivity extends BaseActivity {


    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.finishs)
    void finishs() {

        // With history, the icon only steps back one page and leaves the screen open.
        if (webview.canGoBack()) {

            webview.goBack();

        } else {
            // The blank page replaces the current page before the activity closes.
            webview.loadUrl("about:blank");
            finish();
        }
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_home_head_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A missing "url" extra makes loadUrl receive null.
        if (getIntent() != null) {
            Intent it = getIntent();
            // WebChromeClient reports progress from 0 to 100, so the bar's maximum matches that
            // scale.
            pb.setMax(100);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setSupportZoom(false);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setDisplayZoomControls(false);
            // Together with overview mode, the page is laid out at its viewport width and scaled
            // to fit the screen.
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.setWebChromeClient(new WebChromeViewClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // keep navigation inside this WebView
                    view.loadUrl(url);
                    // Returning true tells the WebView not to handle the link itself, because
                    // loadUrl above has already started it.
                    return true;
                }
            });
            webview.loadUrl(it.getStringExtra("url"));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is history to go back to. Otherwise the page is
        // blanked and super's default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                webview.loadUrl("about:blank");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards load progress to the bar.
     */
    private class WebChromeViewClient extends WebChromeClient {
        public WebChromeViewClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // Once the bar is hidden at 100, nothing in this class shows it again.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
