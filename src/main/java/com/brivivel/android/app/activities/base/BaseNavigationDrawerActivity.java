/*
 * Hosts a left navigation drawer, a toolbar and one content frame for the screens built on it.
 * onCreate inflates the layout, binds the views and attaches an ActionBarDrawerToggle to the
 * drawer. onPostCreate then restyles the toolbar on each colour emission: MainActivity gets a
 * drawer icon with a notification count, and any other subclass gets a back arrow that finishes
 * it. showFragment swaps the content frame and sets toolbar and padding visibility, which
 * onSaveInstanceState and onRestoreInstanceState carry across recreation. contentSwitcher holds
 * navigation back until an open drawer has closed, and the search observer locks the drawer while
 * search is active.
 */
package com.brivivel.android.app.activities.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentType;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;

import rx.Observable;
import rx.Subscription;

public abstract class BaseNavigationDrawerActivity extends BaseMainActivity
        implements AbstractSearchableFragment.SearchStateObserver {

    /**
     * Bundle key for whether the padding view under the toolbar was visible.
     */
    private static final String IS_TOOLBAR_PADDING_VISIBLE = "is_toolbar_padding_visible";
    /**
     * Bundle key holding the toolbar's visibility int (VISIBLE or GONE), not a boolean, despite
     * the name.
     */
    private static final String SAVED_STATE_HIDE_TOOLBAR = "hide_toolbar";
    /**
     * Built in onCreate and only used later in onPostCreate, which the lifecycle calls after
     * onCreate.
     */
    private NotificationDrawableWrapper navigationIcon;

    @BindView(R.id.activity_insets_frame)
    ScrimInsetsFrameLayout activityInsetsFrame;

    /**
     * Shown or hidden by showFragment to push content below the toolbar; its state is saved and
     * restored with the instance state.
     */
    @BindView(R.id.toolbar_padding_view)
    protected View mToolbarPaddingView;

    @BindView(R.id.activity_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Filled by the members injector from the same provider as the base class's event id.
     */
    @EventId
    protected String navigationEventId;

    /**
     * Filled by the members injector from the same provider as the base class's app id.
     */
    @AppId
    String navigationAppId;

    /**
     * Set by the members injector; createAppStageFragment reads it to choose the first fragment.
     */
    protected AppMetadataHelper appMetadataHelper;

    private static final String SAVED_STATE_IS_DRAWER_INDICATOR_ENABLED = "BaseNavigationDrawerActivity.SAVED_STATE_IS_DRAWER_INDICATOR_ENABLED";

    /**
     * Created in initWithDrawerLayout; onPostCreate, onConfigurationChanged and the save/restore
     * methods all assume it already exists.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(getLayoutResId());

        // Binding must come before initWithDrawerLayout, which uses mDrawerLayout and toolbar.
        ButterKnife.bind(this);

        initWithDrawerLayout();

        navigationIcon = Utils.getNavigationDrawerIcon(this);

    }

    /**
     * Subclasses may return another layout, but it must still contain every id bound above or
     * binding fails.
     */
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    private void initWithDrawerLayout() {

        mDrawerLayout.setDrawerShadow(R.drawable.left_menu_drawer_shadow, GravityCompat.START);

        // Passing the toolbar makes its navigation button open and close the drawer and animate
        // the indicator.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout, /* DrawerLayout object */
                toolbar,  /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open, /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        );

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);

    }

    @Override
    protected void applyColors(AppearanceSettings.Colors colors) {
        super.applyColors(colors);
        // Derives the status bar colour from the theme background so it sits behind the drawer's
        // status bar area.
        mDrawerLayout.setStatusBarBackgroundColor(Utils.getStatusBarColor(colors.background(), this));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void closeLeftMenu() {
        mDrawerLayout.closeDrawers();
    }

    public void openLeftMenu() {
        // Uses absolute LEFT, while the other drawer calls use START; the two differ only in
        // right-to-left layouts.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {

            case android.R.id.home:
                // True whenever the back stack has at least one entry, whatever the name says.
                // With one entry, Home acts as Back; with zero, Home opens or closes the drawer.
                boolean currentFragmentIsRoot = getSupportFragmentManager().getBackStackEntryCount() > 0;

                if (currentFragmentIsRoot) {
                    onBackPressed();
                } else {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        mDrawerLayout.openDrawer(GravityCompat.START);
                    }
                }
                break;

            default:
                // Every other menu item goes to the superclass, and its result becomes the return
                // value.
                handled = super.onOptionsItemSelected(item);
                break;

        }

        return handled;

    }

    @Override
    public void onBackPressed() {

        // An open drawer is closed first, so Back only leaves the screen once the drawer is shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // Runs again on every colour emission; textColorConfig.second is the colour used to tint
        // the icon, the menu and the title.
        addDestroySubscription(applicationColors
                .subscribe(textColorConfig -> {

                    if ((this instanceof MainActivity)) {

                        toolbar.setNavigationIcon(navigationIcon);

                        navigationIcon.setTint(textColorConfig.second);

                        // Switched to the main thread because the badge count changes a view-owned
                        // drawable.
                        addDestroySubscription(notificationsCount
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(count -> navigationIcon.setNotificationsAmount(count))
                        );

                    } else {

                        // Subclasses other than MainActivity lose the hamburger, and the toolbar
                        // button finishes the activity instead of opening the drawer.
                        mDrawerToggle.setDrawerIndicatorEnabled(false);

                        toolbar.setNavigationOnClickListener(v -> finish());

                        Drawable backDrawable = Utils.tintedDrawable(this, R.drawable.ic_arrow_back, textColorConfig.second);
                        toolbar.setNavigationIcon(backDrawable);
                    }


                    MenuTint.colorIcons(toolbar, textColorConfig.second);

                    toolbar.setTitleTextColor(textColorConfig.second);

                }));

        // Runs after onRestoreInstanceState so the toggle's indicator matches the drawer's
        // restored open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes to refresh its indicator drawable.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public ContentSwitcher contentSwitcher() {

        ContentSwitcher switcher = super.contentSwitcher();

        // The choice is made when contentSwitcher is called. With the drawer open, a wrapper is
        // returned; otherwise the base switcher is returned unchanged.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            return new ContentSwitcher() {
                // Holds at most one pending switch. A later request replaces the earlier one, so
                // only the latest navigation runs once the drawer closes.
                private DrawerLayout.SimpleDrawerListener pendingDrawerListener;

                @Override
                public <Params extends ContentParams> void switchContent(ContentType<Params> type, Params params) {
                    if (pendingDrawerListener != null) {
                        mDrawerLayout.removeDrawerListener(pendingDrawerListener);
                        pendingDrawerListener = null;
                    }

                    pendingDrawerListener = new DrawerLayout.SimpleDrawerListener() {
                        @Override
                        public void onDrawerClosed(View drawerView) {
                            // Unlocked before switching so the drawer can be used again on the new
                            // content.
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                            // The listener removes itself so each request runs once, not on every
                            // later close.
                            mDrawerLayout.removeDrawerListener(this);
                            pendingDrawerListener = null;

                            switcher.switchContent(type, params);
                        }

                    };

                    mDrawerLayout.addDrawerListener(pendingDrawerListener);
                    // Locking the drawer LOCKED_CLOSED makes DrawerLayout close it, which fires
                    // onDrawerClosed above and runs the deferred switch.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                @Override
                public <Params extends ContentParams> void switchContentForResult(ContentType<Params> type, Params params, int requestCode) {
                    if (pendingDrawerListener != null) {
                        mDrawerLayout.removeDrawerListener(pendingDrawerListener);
                        pendingDrawerListener = null;
                    }

                    pendingDrawerListener = new DrawerLayout.SimpleDrawerListener() {
                        @Override
                        public void onDrawerClosed(View drawerView) {
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                            mDrawerLayout.removeDrawerListener(this);
                            pendingDrawerListener = null;

                            switcher.switchContentForResult(type, params, requestCode);
                        }

                    };

                    mDrawerLayout.addDrawerListener(pendingDrawerListener);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            };
        } else {
            return switcher;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(SAVED_STATE_IS_DRAWER_INDICATOR_ENABLED, mDrawerToggle.isDrawerIndicatorEnabled());
        outState.putBoolean(IS_TOOLBAR_PADDING_VISIBLE, mToolbarPaddingView.getVisibility() == View.VISIBLE);
        // If reading the toolbar fails, nullSafe falls back to VISIBLE.
        outState.putInt(SAVED_STATE_HIDE_TOOLBAR, Utils.nullSafe(() -> getToolbar().getVisibility(), View.VISIBLE));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If the key is missing, the drawer indicator defaults to enabled.
        mDrawerToggle.setDrawerIndicatorEnabled(savedInstanceState.getBoolean(SAVED_STATE_IS_DRAWER_INDICATOR_ENABLED, true));

        // The padding defaults to visible when the key is missing.
        boolean showToolbarPadding = savedInstanceState.getBoolean(IS_TOOLBAR_PADDING_VISIBLE, true);
        mToolbarPaddingView.setVisibility(showToolbarPadding ? View.VISIBLE : View.GONE);
        Utils.nullSafe(() -> getToolbar().setVisibility(savedInstanceState.getInt(SAVED_STATE_HIDE_TOOLBAR, View.VISIBLE)));
    }

    @Override
    protected void showFragment(BaseAppFragment baseAppFragment) {

        // commitAllowingStateLoss avoids the exception when this runs after state has been saved,
        // at the cost that the transaction may be lost on recreation.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, baseAppFragment)
                .commitAllowingStateLoss();

        setupTitle(baseAppFragment);

        boolean hideToolbar = baseAppFragment.hideSystemToolbar();

        // True means the padding is hidden. For example, hideToolbar=true gives padding GONE and
        // toolbar GONE; below-toolbar only gives padding GONE and toolbar VISIBLE; neither gives
        // both VISIBLE.
        boolean toolbarPaddingVisible = hideToolbar || baseAppFragment.isBelowToolbar();

        if (!hideToolbar) {
            // The toolbar becomes the support action bar only when it is going to be shown.
            setSupportActionBar(toolbar);
        }

        mToolbarPaddingView.setVisibility(toolbarPaddingVisible ? View.GONE : View.VISIBLE);
        Utils.nullSafe(() -> getToolbar().setVisibility(hideToolbar ? View.GONE : View.VISIBLE));

        applyActivityInsets(baseAppFragment);

    }

    private void applyActivityInsets(BaseAppFragment baseAppFragment) {
        // Fragments that do not implement the callback leave the frame's existing callback and
        // fitsSystemWindows setting unchanged.
        if (baseAppFragment instanceof ScrimInsetsFrameLayout.OnInsetsCallback) {
            activityInsetsFrame.setOnInsetsCallback((ScrimInsetsFrameLayout.OnInsetsCallback) baseAppFragment);
            activityInsetsFrame.setFitsSystemWindows(true);
        }
    }

    @Override
    protected BaseAppFragment createAppStageFragment(AppStageConfig appStageConfig) {
        // Multi-event apps whose config is not an event or single event start on the events list;
        // every other case starts on the timeline.
        if (!appMetadataHelper.isSingle() && !appStageConfig.data.isEventOrSingleEvent()) {
            return EventsHomeFragment.newInstance();
        } else {
            return TimeLineFragment.newInstance(this);
        }
    }

    @Override
    public final Subscription observeSearchStateUpdates(Observable<Boolean> searchStateObservable) {
        return searchStateObservable
                .subscribe(inSearchState -> {
                    if (inSearchState) {
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    } else {
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                });
    }

}
