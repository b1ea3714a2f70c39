package com.quasarix.otoreport;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the extra target in a WebView; its links stay inside it. In modekhusus "5" (an external
 * e-wallet's checkout) the order's extras go with it as query parameters.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String target = getIntent().getStringExtra("target");
        if (target != null && "5".equals(getIntent().getStringExtra("modekhusus"))) {
            Uri.Builder page = Uri.parse(target).buildUpon();
            for (String key : new String[]{"kodeewallet", "kodeproduk", "tujuan", "qty", "enduser"}) {
                page.appendQueryParameter(key, getIntent().getStringExtra(key));
            }
            target = page.toString();
        }
        if (target != null) {
            webView.loadUrl(target);
        }
    }
}
