/*
 * Shows one web page in an in-app WebView under a toolbar titled from the launching intent. For
 * signed-in users it first reads the session id and token from Realm, may confirm the id with the
 * server through WebViewProvider, and stores it as a session cookie before setting up the view.
 * Setup waits for the Safe Browsing start callback where supported, applies restrictive
 * WebSettings, and installs a client that keeps links in the view and can add response headers for
 * two hosts.
 */
package com.daltevex.connectedinvestors.webview;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = "WebViewActivity";


    /**
     * Session id and token of the stored user, filled only on the signed-in path; sessionId is
     * replaced when the server returns a different one.
     */
    private String sessionId;
    private String token;
    private String title;
    private String url;
    /**
     * Boxed flag; true sends onCreate straight to initWebView without touching stored credentials.
     */
    private Boolean isPreLogin;
    private WebView webView;
    

    /**
     * Outcome of the Safe Browsing start callback; it only decides which log line setupWebView
     * writes.
     */
    private boolean isSafeBrowsingInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            title = extras.getString("title");
            url = extras.getString("url");
            // Bundle.getBoolean returns false when the key is absent, so extras without this flag
            // take the signed-in path.
            isPreLogin = extras.getBoolean("isPreLogin");
        } else {
            title = null;
            url = null;
            // With no extras the pre-login path runs, but url stays null, so setupWebView only
            // logs an error.
            isPreLogin = true;
        }

        if (url != null && url.charAt(0) == 'w') {
            url = "https://" + url;
        }

        Toolbar toolbar = findViewById(R.id.webview_toolbar_actionbar);
        toolbar.setPadding(0, 0, 19, 0);
        toolbar.setTitle(title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (!isPreLogin) {
            // try-with-resources closes this Realm before any asynchronous work starts, which is
            // why the success callback opens its own instance.
            try (Realm realm = Realm.getDefaultInstance()) {
                // findFirst returns null when no user matches this device id; the resulting
                // NullPointerException is caught below and both values are reset to null.
                sessionId = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(this)).findFirst().getSessionId();
                token = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(this)).findFirst().getToken();
            } catch (NullPointerException e) {
                sessionId = null;
                token = null;
                Log.e(TAG, "NullPointerException" + e);
            }
            // Both values must be present for any of the branches below to set up the WebView.
            if (sessionId != null && token != null) {
                // After one successful check the shared static flag is true, and later openings
                // skip straight to the stored id.
                if (!ContainerActivity.IS_SESSION_ID_CHECKED) {
                    // No scheduler is given, so the callbacks run on the thread the provider emits
                    // on; the flag is set only when a session id arrives, not on error.
                    new WebViewProvider(token).checkSessionId(sessionId).subscribe(newSessionId -> {
                        ContainerActivity.IS_SESSION_ID_CHECKED = true;
                        Realm db = Realm.getDefaultInstance();
                        db.executeTransaction(realm -> {
                            // Compares against the stored id: for example, stored "a1" and
                            // returned "b2" update both the user row and the field, so the cookie
                            // below carries "b2".
                            if (!sessionId.equals(newSessionId)) {
                                User user = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(this)).findFirst();
                                user.setSessionId(newSessionId);
                                sessionId = newSessionId;
                                realm.copyToRealmOrUpdate(user);
                            }
                        });
                        db.close();

                        CookieManager.getInstance().setCookie("https://portal.example", "PHPSESSID=" + sessionId);
                        initWebView();
                    }, error -> {
                        Log.e(TAG, "loadWebView exception: " + error);
                        CookieManager.getInstance().setCookie("https://portal.example", "PHPSESSID=" + sessionId);
                        initWebView();
                    });
                } else {
                    CookieManager.getInstance().setCookie("https://portal.example", "PHPSESSID=" + sessionId);
                    initWebView();
                }
            }
        } else {
            initWebView();
        }
    }

    /**
     * startSafeBrowsing reports asynchronously, so setupWebView runs from its callback whether
     * initialisation succeeded or failed; without the feature it runs at once.
     */
    private void initWebView() {
        webView = findViewById(R.id.webview_activity);
        
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(this, success -> {
                if (success) {
                    Log.d(TAG, "Safe Browsing initialized successfully");
                    isSafeBrowsingInitialized = true;
                } else {
                    Log.e(TAG, "Safe Browsing initialization failed");
                    isSafeBrowsingInitialized = false;
                }
                setupWebView(); 
            });
        } else {
            Log.w(TAG, "Safe Browsing not supported on this device");
            isSafeBrowsingInitialized = false;
            setupWebView(); 
        }
    }
    
    private void setupWebView() {
        if (webView == null) {
            Log.e(TAG, "WebView is null, cannot proceed with setup");
            return;
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING) && !isSafeBrowsingCheckComplete()) {
            Log.w(TAG, "Safe Browsing initialization not yet complete");
            return;
        }
        // JavaScript is on, but file and content URLs, file-URL cross access, script-opened
        // windows, mixed HTTP content, geolocation, databases and DOM storage are all off.
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setAllowFileAccess(false);
        webViewSettings.setAllowContentAccess(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webViewSettings.setGeolocationEnabled(false);
        webViewSettings.setDatabaseEnabled(false);
        webViewSettings.setDomStorageEnabled(false);
        
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            if (isSafeBrowsingInitialized) {
                Log.d(TAG, "Safe Browsing is active for this WebView");
            } else {
                Log.w(TAG, "Safe Browsing initialization failed but proceeding with WebView");
            }
        } else {
            Log.w(TAG, "Safe Browsing not supported on this device/WebView version");
        }

        webView.setWebViewClient(new SecureWebViewClient());
        
        if (url != null) {
            webView.loadUrl(url);
        } else {
            Log.e(TAG, "URL is null, cannot load WebView content");
        }
    }

    private boolean isSafeBrowsingCheckComplete() {

        return true; 
    }

    private class SecureWebViewClient extends WebViewClient {
        
        /**
         * Every link, whatever its host, is loaded in this same WebView; returning true tells the
         * WebView the client handled it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = super.shouldInterceptRequest(view, request);

            String requestUrl = request.getUrl().toString();
            // The match is a plain substring test on the whole URL text, so either host name
            // appearing anywhere, query included, qualifies; all other requests return the base
            // result unchanged.
            if (requestUrl.contains("portal.example") ||
                requestUrl.contains("partner.example")) {
                return addSecurityHeaders(response);
            }
            
            return response;
        }
        
        @Override
        public void onSafeBrowsingHit(WebView view, WebResourceRequest request, 
                int threatType, SafeBrowsingResponse response) {
            // Logs the URL and numeric threat type, then shows the standard warning page with the
            // option to report the site enabled.
            Log.w(TAG, "Safe Browsing threat detected for URL: " + request.getUrl() + 
                  ", threat type: " + threatType);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                response.showInterstitial(true);
            }
        }

        /**
         * A null response, meaning the WebView loads the resource itself, is returned unchanged.
         */
        private WebResourceResponse addSecurityHeaders(WebResourceResponse response) {
            if (response != null) {
                Map<String, String> headers = response.getResponseHeaders();
                // A missing header map is replaced by an empty one; put overwrites any same-named
                // header already present.
                if (headers == null) {
                    headers = new HashMap<>();
                }
                
                headers.put("X-Frame-Options", "DENY");
                headers.put("X-Content-Type-Options", "nosniff");
                headers.put("X-XSS-Protection", "1; mode=block");
                headers.put("Strict-Transport-Security", "max-age=31536000; includeSubDomains");
                headers.put("Content-Security-Policy", 
                    "default-src 'self'; " +
                    "script-src 'self' 'unsafe-inline'; " +
                    "style-src 'self' 'unsafe-inline'; " +
                    "img-src 'self' data: https:; " +
                    "font-src 'self' https:; " +
                    "connect-src 'self' https:; " +
                    "frame-ancestors 'none';");
                headers.put("Referrer-Policy", "strict-origin-when-cross-origin");
                headers.put("Permissions-Policy", "geolocation=(), microphone=(), camera=()");

                // A new response is built so the merged headers travel with the original MIME
                // type, encoding, status, reason phrase and body stream.
                return new WebResourceResponse(
                    response.getMimeType(),
                    response.getEncoding(),
                    response.getStatusCode(),
                    response.getReasonPhrase(),
                    headers,
                    response.getData()
                );
            }
            return response;
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() +
            " system back button pressed");
    }
}
