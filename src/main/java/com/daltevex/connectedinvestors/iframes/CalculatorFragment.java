package com.daltevex.connectedinvestors.iframes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.databinding.FragmentCalculatorNavBinding;

/**
 * Calculator tab of ContainerActivity: the site's apps page (BuildConfig.APPS_URL; the code names no
 * calculator page of its own) in a WebView. The progress bar shows while a page loads.
 */
public class CalculatorFragment extends Fragment {

    private static final String PAGE_URL = BuildConfig.APPS_URL;

    private FragmentCalculatorNavBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCalculatorNavBinding.inflate(inflater, container, false);

        WebSettings settings = binding.webView.getSettings();
        // The page runs scripts, but may not reach local files.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links stay inside this tab.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
            }
        });

        // A recreated view goes back to the page it showed.
        if (savedInstanceState == null || binding.webView.restoreState(savedInstanceState) == null) {
            binding.webView.loadUrl(PAGE_URL);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) binding.webView.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        binding.webView.destroy();
        binding = null;
        super.onDestroyView();
    }
}
