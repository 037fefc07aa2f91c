/*
 * Base for screens bound to one app stage, picked by an app id and an optional event id passed as
 * intent extras. onCreate fetches the stage's dependency component from the application, and the
 * subclass injects its fields from it before super.onCreate runs. After that, Rx streams drive the
 * toolbar title, toolbar and task colors, the offline banner and the notification count. Their
 * subscriptions are held in three containers with matching lifetimes: create to destroy, resume to
 * pause, and start to stop. The toolbar title comes from an app title, taken from config updates,
 * and a fragment title, taken from setupTitle. The fragment title wins whenever it is non-null.
 */
package com.brivivel.android.app.activities.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.receivers.NetworkChangeReceiver;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Observable;
import rx.subscriptions.SerialSubscription;
import rx.Subscription;

public abstract class BaseAppActivity extends BaseActivity {

    /**
     * Intent extra keys; putArgs writes them and onCreate reads them back.
     */
    public static final String APP_ID = "mAppStageId",
            EVENT_ID = "eventId";

    @AppId public String appId;
    @EventId public String eventId;

    protected HoustonProvider houstonProvider;
    protected AppConfigsProvider appConfigsProvider;
    BriefcaseHelper briefcaseHelper;
    Cursor<AppearanceSettings.Colors> appColorsCursor;
    protected SocialNetworkManager socialNetworkManager;
    KeenHelper keenHelper;
    @ForApplication SharedPreferences appSharedPreferences;
    SharedPreferences eventSharedPreferences;
    public AppMetadataHelper mAppMetadataHelper;

    /**
     * Set in onCreate from houstonProvider, so subclasses can use it only after super.onCreate.
     */
    protected Observable<Pair<Integer, Integer>> applicationColors;

    /**
     * Lives from onStart to onStop; a new one is made on each start.
     */
    private SerialSubscription noInternetSubscription;
    /**
     * mDestroySubscription spans onCreate to onDestroy; mPauseSubscription spans onResume to
     * onPause and is null outside that window.
     */
    private rx.subscriptions.CompositeSubscription mDestroySubscription, mPauseSubscription;

    /**
     * Both start as null, so combineLatest emits at once. A null fragment title falls back to the
     * app title.
     */
    private rx.subjects.BehaviorSubject<String> mAppTitles = rx.subjects.BehaviorSubject.create((String) null),
            mFragmentTitles = rx.subjects.BehaviorSubject.create((String) null);

    private AppStageComponent mAppStageComponent;

    /**
     * Starts at 0; new subscribers to notificationsCount get the latest count at once.
     */
    private rx.subjects.BehaviorSubject<Integer> mHasNotificationsSub = rx.subjects.BehaviorSubject.create(0);
    protected Observable<Integer> notificationsCount = mHasNotificationsSub.asObservable();

    /**
     * Call only between onResume and onPause; outside that window the container is null.
     */
    protected void addPauseSubscription(Subscription subscription) {
        mPauseSubscription.add(subscription);
    }

    /**
     * The container exists from the start of onCreate, before super.onCreate, and everything added
     * here is unsubscribed in onDestroy.
     */
    protected void addDestroySubscription(Subscription subscription) {
        mDestroySubscription.add(subscription);
    }

    public static void putArgs(Intent intent, String appId, String eventId) {
        // An event id equal to "s_" + appId is stored as null. For example, appId "42" with
        // eventId "s_42" gives the extras ("42", null).
        if (("s_" + appId).equals(eventId)) eventId = null;
        intent.putExtra(APP_ID, appId);
        intent.putExtra(EVENT_ID, eventId);
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return briefcaseHelper;
    }

    @Override
    public @Nullable KeenHelper getKeenHelper(){
        return keenHelper;
    }

    @Deprecated
    public HoustonProvider getHoustonProvider() {
        return houstonProvider;
    }

    public AppConfigsProvider getAppConfigsProvider() {
        return appConfigsProvider;
    }

    public SharedPreferences getAppSharedPreferences() {
        return appSharedPreferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry extras, normally written by putArgs; getExtras() returning null
        // would throw here.
        Bundle b = getIntent().getExtras();
        String appId = b.getString(APP_ID);
        String eventId = b.getString(EVENT_ID);
        // Binding happens before super.onCreate so the injected fields are set when fragments are
        // restored there and when houstonProvider is used below.
        mAppStageComponent = BrivivelApplication.getApp(this).getOrCreateAppStageComponent(appId, eventId);
        bindAppStageComponent(mAppStageComponent);
        // Drops any container left from an earlier onCreate on this instance before replacing it.
        if (mDestroySubscription != null) mDestroySubscription.unsubscribe();
        mDestroySubscription = new rx.subscriptions.CompositeSubscription();
        applicationColors = houstonProvider.getApplicationColors();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDestroySubscription != null) mDestroySubscription.unsubscribe();
    }

    /**
     * Subclasses must inject this activity's fields here; houstonProvider is read right after this
     * call.
     */
    protected abstract void bindAppStageComponent(AppStageComponent component);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = getToolbar();
        // Title pipeline: prefer the fragment title, otherwise the app title, skip nulls, show the
        // application name first and skip repeats. It runs only when a subclass supplies a
        // toolbar.
        if (toolbar != null) {
            Observable.combineLatest(mAppTitles, mFragmentTitles, (app, fragment) -> fragment == null ? app : fragment)
                    .filter(RxUtils.notNull)
                    .startWith(mAppMetadataHelper.getApplicationName())
                    .distinctUntilChanged()
                    .subscribe(ToolbarTitleAction.create(toolbar));
        }

        // On restore the fragment already in content_frame is asked for its title again, because
        // this instance's fragment-title subject starts empty. That fragment must be a
        // BaseFragment or absent.
        if (savedInstanceState != null) {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            setupTitle((BaseFragment) current);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        final View connectionState = findViewById(R.id.no_internet_connection);

        noInternetSubscription = new SerialSubscription();

        // The offline banner is optional; without that view no connectivity updates are observed.
        if (connectionState != null) {
            Subscription s = NetworkChangeReceiver.networkStateUpdates(this)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(isOnline -> {
                        timber.log.Timber.d("isOnline = %b, class = %s", isOnline, getClass().getSimpleName());
                        connectionState.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                    });
            noInternetSubscription.set(s);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the connectivity subscription made in onStart.
        noInternetSubscription.unsubscribe();
    }

    /**
     * Injects the stage component that onCreate set up, so call it only after onCreate.
     */
    public void inject(AppStageInjectable injectable) {
        injectable.injectMembers(getAppStageComponent());
    }

    public AppStageComponent getAppStageComponent() {
        return mAppStageComponent;
    }

    public AppearanceSettings.Colors getAppColors() {
        // Returns the color state held at the moment of the call; applyColors receives later
        // changes through onResume's subscription.
        return appColorsCursor.getState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears any container left over before resubscribing, so two sets of observers never run
        // at once.
        if (mPauseSubscription != null) mPauseSubscription.unsubscribe();

        mPauseSubscription = new rx.subscriptions.CompositeSubscription();
        mPauseSubscription.add(appConfigsProvider
                .appStageConfigUpdates()
                .map(appStageConfig -> appStageConfig.data)
                .subscribe(config -> {
                    String title;
                    // Application stages use the application name; any other stage type is cast to
                    // EventConfigDetails and uses the card name.
                    if (config.getType() == ConfigDetails.AppStageType.application) {
                        title = mAppMetadataHelper.getApplicationName();
                    } else {
                        EventConfigDetails eventConfig = (EventConfigDetails) config;
                        title = eventConfig.card.name();
                    }
                    // A null title becomes "" so the notNull filter does not drop it and the
                    // toolbar still updates.
                    if (title == null) {
                        title = "";
                    }
                    mAppTitles.onNext(title);
                }));
        // Re-colors the toolbar each time the color state changes while resumed.
        mPauseSubscription.add(com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                .subscribe(this::applyColors));
    }

    protected void applyColors(AppearanceSettings.Colors colors) {
        final Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            final Drawable background = toolbar.getBackground();
            // setColor also replaces the alpha, so the old alpha is saved and restored. For
            // example, a background at alpha 128 keeps 128 while its RGB changes.
            if (background instanceof ColorDrawable) {
                int alpha = ((ColorDrawable) background).getAlpha();
                ((ColorDrawable) background).setColor(colors.background());
                ((ColorDrawable) background).setAlpha(alpha);
            } else {
                toolbar.setBackgroundColor(colors.background());
            }
            MenuTint.colorIcons(toolbar, colors.foreground());
            toolbar.setTitleTextColor(colors.text());
            toolbar.setSubtitleTextColor(colors.text());
        }

        // On Lollipop and newer, the recent-apps entry also takes the background color with the
        // application name.
        if (Utils.isAtLeastL()) {
            String appName = mAppMetadataHelper.getApplicationName();
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(appName, null, colors.background());
            setTaskDescription(taskDescription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set to null so a stale container is never reused; onResume makes a new one.
        if (mPauseSubscription != null)  {
            mPauseSubscription.unsubscribe();
            mPauseSubscription = null;
        }
    }

    /**
     * Passing null, or a fragment with a null title, publishes null and brings back the app title.
     */
    public void setupTitle(final BaseFragment fragment) {
        String title = fragment != null ? fragment.getTitle(this) : null;
        mFragmentTitles.onNext(title);
    }

    @Deprecated
    public @Nullable Toolbar getToolbar() {
        return null;
    }

    public void switchContent(final BaseFragment fragment) {
        switchContent(fragment, false);
    }

    /**
     * Both overloads go through switchFragment; the one-argument form does not add to the back
     * stack.
     */
    public void switchContent(final BaseFragment fragment, boolean addToBackstack) {
        switchFragment(fragment, addToBackstack);
    }

    protected void switchFragment(final BaseFragment fragment, boolean addToBackstack) {
        // Wraps the fragment in params and hands them to the content switcher as FRAGMENT content.
        contentSwitcher().switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, addToBackstack));
    }

    public ContentSwitcher contentSwitcher() {
        return ContentSwitcherImpl.fromActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when no fragment consumed the press and the subclass
        // allows it.
        if (onFragmentsBackPressed() && isBackPressAllowed()) {
            super.onBackPressed();
        }
    }

    /**
     * Offers the press to top-level fragments from last to first. For each one that does not
     * consume it, the fragment's children are asked from first to last, but only while the
     * fragment is attached. The walk stops at the first that returns true. It returns true when
     * nobody consumed the press. Example: top-level [A, B]; B returns false and its child C
     * returns true, so A is never asked and the result is false.
     */
    protected boolean onFragmentsBackPressed() {
        boolean handled = false;

        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (handled) {
                    break;
                }

                final Fragment fragment = fragments.get(i);

                if (fragment != null) {
                    if (fragment instanceof BaseFragment) {
                        handled = ((BaseFragment) fragment).onBackPressed();
                    }

                    if (handled) {
                        break;
                    }

                    // getHost() is null for a detached fragment, whose children are skipped.
                    if (fragment.getHost() != null) {
                        final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        final List<Fragment> childFragments = childFragmentManager.getFragments();
                        if (childFragments != null) {
                            for (int j = 0; j < childFragments.size(); j++) {
                                if (handled) {
                                    break;
                                }

                                if (childFragments.get(j) instanceof BaseFragment) {
                                    handled = ((BaseFragment) childFragments.get(j)).onBackPressed();
                                }
                            }
                        }
                    }
                }
            }
        }

        return !handled;
    }

    /**
     * Hook for subclasses to block the default back action; it is consulted only when no fragment
     * consumed the press.
     */
    protected boolean isBackPressAllowed() {
        return true;
    }

    public void setHasNewNotifications(int newNotifications) {
        // Subscribers to notificationsCount see this value.
        mHasNotificationsSub.onNext(newNotifications);
    }

    public void switchInnerFragment(final BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // Replaces the content_frame fragment and adds an unnamed back-stack entry, so back pops
        // to the previous one.
        fm.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void switchInnerFragment(final BaseFragment fragment, int transitionEnter, int transitionExit,
                                    int transitionPopEnter, int transitionPopExit) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .setCustomAnimations(transitionEnter, transitionExit, transitionPopEnter, transitionPopExit)
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    public SocialNetworkManager getSocialNetworkManager() {
        // Created on first use and reused after that.
        if (socialNetworkManager == null) {
            socialNetworkManager = SocialManagerUtils.initializeSocialManager(this);
        }
        return socialNetworkManager;
    }
}
