package com.rallalio.chatrecord;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.rallalio.chatrecord.databinding.ActivityH5Binding;
import com.rallalio.mylibrary.base.BaseActivity;

/**
 * Shows a web page, such as the user agreement, under a bar with its title and a way back.
 */
public class H5Activity extends BaseActivity<ActivityH5Binding> {

    public static void startH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        binding.toolBar.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.toolBar.imgBack.setOnClickListener(view -> finish());
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
