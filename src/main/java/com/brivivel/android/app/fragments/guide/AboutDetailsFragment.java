/*
 * Shows one section of an about feature: the section title goes into a text view and the section's
 * HTML, wrapped in a bundled asset template, is rendered in a WebView. Navigation parameters pick
 * the feature and section, and the content comes from the app-config store through a cursor that
 * injectMembers must set before onViewCreated runs. Every link tapped inside the page is handed to
 * another app instead of loading in the WebView.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.net.MailTo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

public class AboutDetailsFragment extends BaseAppFragment implements ParametrizedFragment<AboutSectionParams>, AppStageInjectable {

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Set by injectMembers and read only when the view is created, to subscribe to config updates.
     */
    Cursor<AppConfigs.State> appConfigsCursor;

    /**
     * Used as the base URL of the loaded page, so relative links in the content resolve under this
     * prefix and are recognised again in shouldOverrideUrlLoading.
     */
    private static final String APP_SCHEME = "brivivel://app/";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about_details;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final AboutSectionParams params = getContentParams(this);

        Utils.setValueOrHide(params.sectionTitle(), mTitleView);

        WebSettings settings = mWebView.getSettings();
        settings.setDefaultFontSize(18);
        settings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A mailto link opens an email composer for the parsed recipient only; any subject
                // or body in the link is not passed on.
                if (MailTo.isMailTo(url)) {
                    final MailTo mt = MailTo.parse(url);
                    IntentUtils.sendEmail(view.getContext(), mt.getTo());
                }
                else if (url.startsWith(APP_SCHEME)) {
                    // Strips every occurrence of the prefix and hands the remainder, such as a
                    // relative path resolved against the base URL, to the browser.
                    String appSchemeUrl = url.replace(APP_SCHEME, "");
                    IntentUtils.openBrowser(view.getContext(), appSchemeUrl);
                }
                else {
                    IntentUtils.openBrowser(view.getContext(), url);
                }
                //Consume the event so the WebView does not load
                //the url itself
                return true;
            }
        });

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        addOnDestroyViewSubscription(
                com.yheriatovych.reductor.rx.RxStore.asObservable(appConfigsCursor)
                .distinctUntilChanged(AppConfigs.State::appConfig)
                .flatMap(state -> {
                    final AppStageConfig appConfig = state.appConfig();
                    if (appConfig == null) {
                        // With no config yet nothing is emitted, and the page stays as it is until
                        // a config arrives.
                        return rx.Observable.empty();
                    } else {
                        final AboutFeature feature =
                                (AboutFeature) appConfig.data.getFeatureById(params.featureId());
                        // Emits every section whose id equals the requested one; if ids are
                        // duplicated, each is loaded in turn and the last one stays visible.
                        return rx.Observable.from(feature.sections)
                                .filter(about -> params.sectionId().equals(about.id));
                    }
                })
                .subscribe(about -> {
                    final String s = about.content;
                    // Put the section html into the asset template
                    String content = Utils.loadAssetTextAsString(getBaseActivity(), "base.html")
                            .replace("###CONTENT###", TextUtils.isEmpty(s) ? "" : s);
                    mWebView.loadDataWithBaseURL(APP_SCHEME, content, "text/html", "utf-8", null);
                })
        );
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public String getTitle(Context context) {
        // The screen title is the feature title, while the section title is shown inside the view.
        final AboutSectionParams params = getContentParams(this);
        return params.featureTitle();
    }
}
