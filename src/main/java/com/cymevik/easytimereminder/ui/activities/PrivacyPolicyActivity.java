/*
 * Shows the privacy policy page in a WebView under a toolbar. A progress bar stays visible while
 * the page loads. When loading finishes, the scroll container is revealed and the progress bar
 * hidden. Load errors show up only as a short toast with the error description.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {

    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getWindow().getDecorView(), this);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setBackgroundResource(R.drawable.rounded_bg_white_14);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.nestedScrollView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The progress bar is not hidden here, because only onPageFinished hides it.
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This newer overload, called on API 23 and up, unpacks the request and the error
                // into the older four-argument form so both paths show the same toast. It also
                // fires for failed subresources, not just the main page, so one load can show
                // several toasts.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        });
        binding.webView.loadUrl("https://policy.example/home");
    }
}
