/*
 * Shows either a remote page or an inline HTML string in a WebView, as chosen by the arguments
 * that newInstance sets. onViewCreated reads those arguments and configures the WebView. It then
 * either loads a URL or renders the HTML directly. A URL with feature placeholders is filled from
 * the first profile that the injected ProfileReactiveDataset emits. The ProgressLayout moves
 * between error, progress and content states. The WebView follows the fragment's resume and pause
 * and is destroyed when the view is torn down.
 */
package com.brivivel.android.app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Generic web view to show any web content.
 */
public class WebViewFragment extends BaseAppFragment {

    private static final String PARAM_URL_CONTENT = "WebViewFragment.PARAM_URL_CONTENT";
    private static final String PARAM_IS_URL = "WebViewFragment.PARAM_IS_URL";

    private static final String PARAM_TITLE = "WebViewFragment.PARAM_TITLE";

    /**
     * When isUrl is false, urlContent is treated as HTML markup rather than as an address.
     */
    public static WebViewFragment newInstance(String title, String urlContent, boolean isUrl) {
        Bundle arguments = new Bundle();
        arguments.putString(PARAM_TITLE, title);
        arguments.putString(PARAM_URL_CONTENT, urlContent);
        arguments.putBoolean(PARAM_IS_URL, isUrl);

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(arguments);
        return webViewFragment;
    }

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * WebViewFragment_MembersInjector sets this field. It must be set before onViewCreated meets a
     * placeholder URL, because it is dereferenced there.
     */
    ProfileReactiveDataset profileReactiveDataset;

    @Override
    protected int getLayoutResId() {
        return R.layout.web_view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        boolean isUrl = arguments.getBoolean(PARAM_IS_URL);
        String urlOrContent = arguments.getString(PARAM_URL_CONTENT);

        // A null or empty argument shows the error state and leaves the WebView unconfigured and
        // unloaded.
        if (TextUtils.isEmpty(urlOrContent)) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR);
        } else {
            if (isUrl && !urlOrContent.startsWith("http") && !urlOrContent.startsWith("file")) {
                urlOrContent = "http://" + urlOrContent;
            }

            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setDisplayZoomControls(false);

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

            mWebView.getSettings().setMinimumFontSize(1);

            if (isUrl) {
                // Downloads that the page starts go to Utils.downloadFileUrl, with a file name
                // guessed from the URL, the Content-Disposition and the MIME type.
                mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    Utils.downloadFileUrl(url, URLUtil.guessFileName(url, contentDisposition, mimetype), getActivity());
                });
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Returning false makes the WebView load each followed link itself.
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // The content state comes back after each page finishes, and then
                        // subclasses get the final URL through onPageLoaded.
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);

                        WebViewFragment.this.onPageLoaded(url);
                    }
                });

                Uri uri = Uri.parse(urlOrContent);
                // With placeholders present, loading waits for one profile emission, because
                // first() ends after one value. It then loads the URI with its params replaced by
                // contact info, and the subscription is dropped if the view is destroyed first.
                if (Utils.areFeaturePlaceholdersPresent(uri)) {
                    addOnDestroyViewSubscription(profileReactiveDataset.getUpdates().first()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(profile -> {
                                mWebView.loadUrl(Utils.replaceUrlParamsWithContactInfo(profile, uri));
                            }));
                } else {
                    mWebView.loadUrl(urlOrContent);
                }

            } else {
                // No WebViewClient is set for inline HTML, so the content state is shown at once.
                // The markup loads as UTF-8 text/html with no base URL.
                mWebView.getSettings().setDefaultTextEncodingName("utf-8");
                mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                mWebView.loadDataWithBaseURL(null, urlOrContent, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its parent and emptied before destroy() releases it; the
        // null check skips all of this when no view was bound.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Runs after each page finishes, in URL mode only, and does nothing by default.
     */
    protected void onPageLoaded(String url) {
        // for subclasses
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString(PARAM_TITLE);
    }

}
