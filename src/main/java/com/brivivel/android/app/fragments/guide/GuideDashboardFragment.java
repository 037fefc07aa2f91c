package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.pager.PagerDashboardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.items.WebViewItem;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.header.EventHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderContent;
import com.brivivel.android.app.widget.header.HeaderView;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Home screen of the guide in tile mode: the event's header over pages of feature tiles
 * ({@link GuideDashboardGridFragment}, nine a page).
 */
public class GuideDashboardFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.header_view) HeaderView mHeaderView;
    @BindView(R.id.pager) ViewPager mPager;

    AppConfigsProvider appConfigsProvider;
    Cursor<AppearanceSettings.State> appearanceCursor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_dashboard;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addOnDestroyViewSubscription(RxStore.asObservable(appearanceCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> mHeaderView.setContent(createHeaderContent(getActivity(), state))));

        // the grid pages read their features themselves, the pager is rebuilt when their number changes
        addOnDestroyViewSubscription(appConfigsProvider.appStageConfigUpdates()
                .map(config -> Utils.<Feature>emptyIfNull(config.data.features))
                .distinctUntilChanged(List::size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(features -> mPager.setAdapter(new PagerDashboardAdapter(getChildFragmentManager(), features)),
                        error -> Timber.e(error, "can not show the guide dashboard")));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /** The event's header of the guide home screens, null (an empty header) until the appearance is known. */
    static HeaderContent createHeaderContent(Context context, AppearanceSettings.State state) {
        if (context == null || state == null || state.appearance() == null) {
            return null;
        }
        final AppearanceSettings.Colors colors = state.colors() != null
                ? state.colors() : AppearanceSettings.Colors.defaults(context);
        return new EventHeaderContentImpl(context, state.appearance(), colors);
    }

    /**
     * Opens a feature of the guide home screens as the navigation drawer does: in its screen,
     * or in the browser for a web page that is to open outside the app.
     */
    static void openFeature(BaseAppActivity activity, Feature feature) {
        if (activity == null || feature == null) {
            return;
        }
        if (feature instanceof WebViewFeature) {
            final WebViewItem webview = ((WebViewFeature) feature).webview;
            // a link with contact info placeholders is filled in by the in-app web view
            if (webview != null && webview.openExternal && !TextUtils.isEmpty(webview.url)
                    && !Utils.areFeaturePlaceholdersPresent(Uri.parse(webview.url))) {
                IntentUtils.openBrowser(activity, webview.url);
                return;
            }
        }
        final NavigationParams nav = NavigationParams.fromFeature(activity, feature);
        activity.contentSwitcher().switchContent(nav.contentType(), nav.contentParams());
    }
}
