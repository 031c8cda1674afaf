/*
 * Reads the address and title from the launching intent. Addresses ending in .pdf, in any letter
 * case, are downloaded into the cache file report.pdf and shown by PdfDownloadCallback; all others
 * load in the WebView with JavaScript enabled.
 */
package com.dordalia.clothes.ui.activity;

import android.webkit.WebViewClient;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityAppWebBinding;

import app.ui.activity.AppWebBaseActivity;
import app.ui.activity.PdfDownloadCallback;

import java.io.File;

/**
 * Shows a web page in the WebView, or downloads a PDF report address and shows it in the PDF view.
 */
public class AppWebActivity extends AppWebBaseActivity<AppUserViewModel, ActivityAppWebBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_web;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("extra_web_url");
        binding.setTitle(getIntent().getStringExtra("extra_web_title"));
        binding.setBackClickListener(v -> finish());
        // Only the very end of the string is checked, so "x.PDF" takes the PDF path, while an
        // address with a query after ".pdf" loads in the WebView.
        if (url.toLowerCase().endsWith(".pdf")) {
            binding.setShowWeb(false);
            File file = new File(getCacheDir(), "report.pdf");
            viewModel.repository.api.downloadFile(url).enqueue(new PdfDownloadCallback(this, file.getPath(), file));
        } else {
            binding.setShowWeb(true);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.loadUrl(url);
        }
    }
}
