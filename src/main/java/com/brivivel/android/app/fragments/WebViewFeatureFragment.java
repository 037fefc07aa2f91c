package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The web page of a web view feature of the event: its link, with the contact info placeholders
 * filled in from the attendee's profile (see {@link WebViewFragment}).
 * <p>
 * The page the attendee browsed to last is kept, and shown again the next time the feature is
 * opened (not for links that carry contact info). The screen closes when the event no longer
 * has the feature.
 */
public class WebViewFeatureFragment extends WebViewFragment implements AppStageInjectable {

    private static final String PARAM_FEATURE_NAME = "WebViewFeatureFragment.PARAM_FEATURE_NAME";
    private static final String PARAM_FEATURE_URL = "WebViewFeatureFragment.PARAM_FEATURE_URL";

    private static final String PREF_LAST_PAGE = "web_view_feature_last_page_";

    HoustonProvider houstonProvider;
    @ForApplication SharedPreferences appPrefs;

    public static WebViewFeatureFragment newInstance(String name, String url) {
        final Bundle arguments = WebViewFragment.newInstance(name, url, true).getArguments();
        arguments.putString(PARAM_FEATURE_NAME, name);
        arguments.putString(PARAM_FEATURE_URL, url);

        final WebViewFeatureFragment fragment = new WebViewFeatureFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String lastPage = appPrefs.getString(lastPageKey(), null);
        if (isResumable() && isSameSite(lastPage, getFeatureUrl())) {
            // the web view opens the page the arguments name
            getArguments().putAll(WebViewFragment.newInstance(getFeatureName(), lastPage, true).getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addOnDestroyViewSubscription(houstonProvider.getApplicationConfig()
                .map(this::hasFeature)
                .distinctUntilChanged()
                .filter(present -> !present)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removed -> closeFragment(),
                        error -> Timber.e(error, "can not follow the web view feature %s", getFeatureName())));
    }

    @Override
    protected void onPageLoaded(String url) {
        super.onPageLoaded(url);
        if (isResumable() && url != null && url.startsWith("http")) {
            appPrefs.edit().putString(lastPageKey(), url).apply();
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    private String getFeatureName() {
        return getArguments().getString(PARAM_FEATURE_NAME);
    }

    private String getFeatureUrl() {
        return getArguments().getString(PARAM_FEATURE_URL);
    }

    private String lastPageKey() {
        return PREF_LAST_PAGE + getFeatureUrl();
    }

    /** Pages of links that carry the attendee's contact info are not kept. */
    private boolean isResumable() {
        final String featureUrl = getFeatureUrl();
        return !TextUtils.isEmpty(featureUrl) && !Utils.areFeaturePlaceholdersPresent(Uri.parse(featureUrl));
    }

    private static boolean isSameSite(String page, String featureUrl) {
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(featureUrl)) {
            return false;
        }
        final String pageHost = Uri.parse(withScheme(page)).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(withScheme(featureUrl)).getHost());
    }

    private static String withScheme(String url) {
        return url.startsWith("http") || url.startsWith("file") ? url : "http://" + url;
    }

    /** Whether the event still has this web view feature (same link or same name). */
    private boolean hasFeature(AppStageConfig config) {
        final String featureUrl = getFeatureUrl();
        final String featureName = getFeatureName();
        for (WebViewFeature feature : config.data.getFeaturesByClass(WebViewFeature.class)) {
            final String url = feature.webview != null ? feature.webview.url : null;
            if (TextUtils.equals(url, featureUrl) || TextUtils.equals(feature.name(), featureName)) {
                return true;
            }
        }
        return false;
    }
}
