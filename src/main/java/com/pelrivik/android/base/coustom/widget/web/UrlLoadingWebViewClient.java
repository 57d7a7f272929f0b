package com.pelrivik.android.base.coustom.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.R;

import app.device.info.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlLoadingWebViewClient extends WebViewClient {
    
    /**
     * Prefixes compared against the lowercased URL in shouldOverrideUrlLoading; a match is loaded
     * in the current WebView.
     */
    private static final String[] HTTP_SCHEMES = {"http://", "https://", "ftp://"};
    
    /**
     * Prefixes whose URLs go to launchExternalUrl instead of being loaded; 'mailto:' and 'tel:'
     * have no slashes.
     */
    private static final String[] EXTERNAL_SCHEMES = {"market://", "mailto:", "tel:"};
    
    /**
     * Sent with every in-view reload; no code here puts entries in it, so reloads go out with an
     * empty header map.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Created on the first launch attempt and compared by exact string equality, so 'tel:123' and
     * 'TEL:123' count as different URLs.
     */
    private List<String> openedUrls;
    
    
    /**
     * 打开外部应用，同一链接只打开一次
     */
    private void launchExternalUrl(Context context, String url) {
        
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isContains stays true only when url is not yet in openedUrls; a match sets it to false
        // and the URL is not launched again.
        boolean isContains = true;
        if (openedUrls != null) {
            int size = openedUrls.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String openedUrl = openedUrls.get(i);
                    if (AdDataUtil.isNotEmpty(openedUrl) && openedUrl.equals(url)) {
                        isContains = false;
                        break;
                    }
                }
            }
        } else {
            openedUrls = new ArrayList<>();
        }
        
        if (isContains) {
            // The URL is recorded before the context check and before startActivity, so a null
            // context or a failed launch still blocks later attempts with the same URL.
            openedUrls.add(url);
            
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            try {
                
                Uri uri = Uri.parse(url);
                
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                
                // Starting an activity from a non-Activity context, such as the application
                // context, requires FLAG_ACTIVITY_NEW_TASK or Android throws.
                if (!(context instanceof Activity)) {
                    
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                }
                
                // Any failure here, for example no installed app handling the URI, is caught and
                // ignored.
                context.startActivity(intent);
                
            } catch (Exception e) {
                
            }
        }
    }
    
    
    @Override
    public void onLoadResource(final WebView view, String url) {
        
        if (view == null) {
            return;
        }
        
        super.onLoadResource(view, url);
    }
    
    @Override
    public void onPageFinished(final WebView view, String url) {
        
        if (view == null || TextUtils.isEmpty(url)) {
            return;
            
        }
    
        super.onPageFinished(view, url);
        
        WebSettings webSettings = view.getSettings();
        
        // Lets the WebView fetch network images once the page has finished loading.
        webSettings.setBlockNetworkImage(false);
        
        //处理apk下载或者特殊协议行为
        boolean isDownload = url.toLowerCase().endsWith(".apk");
        
        if (isDownload) {
            
            launchExternalUrl(view.getContext(), url);
            
            return;
        }
        
        //处理应用组件行为
        for (String scheme : EXTERNAL_SCHEMES) {
            
            // Runs only for non-APK URLs; the first matching scheme launches the URL and stops.
            if (url.toLowerCase().startsWith(scheme)) {
                
                launchExternalUrl(view.getContext(), url);
                
                return;
            }
        }
        
    }
    
    
    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        
        super.onPageStarted(view, url, favicon);
        
    }
    
    
    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        
        if (view == null) {
            
            return;
            
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        
        boolean isNetConnect = DeviceUtils.isNetworkConnected(view.getContext());
    
        // Only the no-network case replaces the page; other errors keep whatever the default
        // handling in super does.
        if (!isNetConnect) /*没有网络显示错误页面*/ {
        
            view.loadDataWithBaseURL("", view.getContext().getString(R.string.network_error), "text/html", "UTF-8", "");
        
        }
    }
    
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        
        if (view == null) {
            return;
        }
        
        // The default WebViewClient implementation cancels the load, so pages with certificate
        // errors are not shown.
        super.onReceivedSslError(view, handler, error);
        
    }
    
    
    @Override
    @SuppressLint({})
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        
        // Returning true tells the WebView not to load the URL itself. Every path here returns
        // true, so navigation happens only through the explicit loadUrl below or an external
        // launch.
        if (TextUtils.isEmpty(url) || view == null) {
            
            return true;
        }
    
        // Trimming first stops surrounding whitespace from breaking the suffix and prefix checks.
        url = url.trim();
        
        //处理apk下载或者特殊协议
        boolean isDownload = url.toLowerCase().endsWith(".apk");
        
        if (url.contains("type=eventlisten")) {
            String[] urls = url.split("event_id");
        }
        
        if (isDownload) {
            
            launchExternalUrl(view.getContext(), url);
            
            return true;
        }
        
        for (String scheme : EXTERNAL_SCHEMES) {
            
            // Example: 'TEL:5551234' lowercases to match 'tel:' and is launched with its original
            // casing.
            if (url.toLowerCase().startsWith(scheme)) {
                
                launchExternalUrl(view.getContext(), url);
                return true;
            }
        }
        
        
        //处理http和https开头的url
        for (String scheme : HTTP_SCHEMES) {
            
            if (url.toLowerCase().startsWith(scheme)) {
                
                // Reloads through loadUrl so that extraHeaders go with the request.
                view.loadUrl(url, extraHeaders);
                
                return true;
            }
        }
        
        // URLs with none of the listed schemes, such as intent: links, are neither loaded nor
        // launched.
        return true;
    }
}
