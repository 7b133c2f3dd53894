/*
 * A bare web viewer: the title text and the address both come from intent extras read once in
 * onCreate, and the back arrow only finishes the activity.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;

/** Shows the page named by the extra "webUrl" under the extra "title". */
public class HtmlActivity_RightShow extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_html);
        ((TextView) findViewById(R.id.tv_html_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_html_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_html);
        // With a plain WebViewClient set, link taps load inside this WebView instead of going to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
