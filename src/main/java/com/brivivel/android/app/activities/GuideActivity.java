/*
 * Runs the guide screen: a toolbar plus bottom navigation that swaps the home dashboard,
 * favorites/notes and search into content_frame. showFragment replaces the content and sets the
 * toolbar's title, back arrow and visibility for the chosen fragment. The home fragment type comes
 * from the appearance homeType and is cached in mInitialFragment. switchToStartFragment and back
 * presses return to that fragment. Toolbar visibility is saved and restored with instance state.
 * ButterKnife.bind must run before setSupportActionBar, because the toolbar field is null until
 * views are bound.
 */
package com.brivivel.android.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

public class GuideActivity extends BaseMainActivity {

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.navigation_view) protected BottomNavigationView navigationView;

    /**
     * Despite the key's name, the saved value is the toolbar's visibility int, not a boolean.
     */
    private static final String SAVED_STATE_HIDE_TOOLBAR = "hide_toolbar";

    ReminderHelper reminderHelper;
    AppSettingsProvider settingsProvider;
    Cursor<AppearanceSettings.State> appearanceCursor;

    /**
     * Set only by createInitialFragment and null until it runs. While it is null,
     * switchToStartFragment rebuilds the home fragment from appearanceCursor.
     */
    private BaseAppFragment mInitialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The listener returns true in every case, so the tapped item shows as selected even when
        // a break skips the switch.
        navigationView.setOnNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.menu_fav_note:
                    // Reselecting the tab whose fragment is already displayed does nothing,
                    // instead of replacing it with a fresh copy.
                    if (getSupportFragmentManager().findFragmentById(R.id.content_frame)
                            instanceof FavoritesNotesPagerFragment) {
                        break;
                    }

                    FavoritesNotesPagerFragment fragment = FavoritesNotesPagerFragment
                            .newInstance(appId, eventId);
                    contentSwitcher().switchContent(
                            ContentTypes.FRAGMENT,
                            BaseFragmentParams.create(fragment, true));
                    break;

                case R.id.menu_home:
                    switchToStartFragment();
                    break;

                case R.id.menu_search:
                    if (getSupportFragmentManager().findFragmentById(R.id.content_frame)
                            instanceof SearchFragment) {
                        break;
                    }

                    SearchFragment searchFragment = new SearchFragment();
                    contentSwitcher().switchContent(
                            ContentTypes.FRAGMENT,
                            BaseFragmentParams.create(searchFragment, true));
                    break;
            }

            return true;
        });

        // After a back-stack pop, the title is rebuilt from whichever fragment is now in
        // content_frame. The cast assumes every fragment placed there is a BaseAppFragment.
        getSupportFragmentManager().addOnBackStackChangedListener(
                () -> setupTitle((BaseAppFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame)));

        reminderHelper.updateReminderNotifications();
        settingsProvider.reload();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        timber.log.Timber.d("Set support action bar %s", toolbar);
        super.setSupportActionBar(toolbar);

        // Sends the back arrow, shown for non-home fragments, through onBackPressed, so it acts
        // like the system back key.
        if (toolbar != null)
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected boolean isBackPressAllowed() {
        // Elsewhere, back jumps straight to home instead of popping one step. For example, Search
        // then back shows the dashboard, and the next back is allowed.
        if(isAtHome()) {
            return true;
        }
        else {
            switchToStartFragment();
            return false;
        }
    }

    @Override
    protected void bindAppStageComponent(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected void showFragment(BaseAppFragment fragment) {
        timber.log.Timber.d("Setup fragments %s", fragment);

        // Both home variants get the app name as title, no navigation icon and the home tab
        // checked. This keeps the bottom bar in sync when switchToStartFragment returns home.
        if (fragment instanceof GuideDashboardListFragment
                || fragment instanceof GuideDashboardFragment) {
            toolbar.setTitle(mAppMetadataHelper.getApplicationName());
            toolbar.setNavigationIcon(null);
            setSelectedNavItem(R.id.menu_home);
        } else {
            setupTitle(fragment);
            toolbar.setNavigationIcon(Utils.tintedDrawable(this,
                    R.drawable.ic_arrow_back,
                    getAppColors().foreground()));

        }

        // commitAllowingStateLoss lets the replace go ahead even after state has been saved. The
        // re-applied setSupportActionBar reinstalls the back-arrow listener from the override
        // above.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        setSupportActionBar(toolbar);

        // Read before the lambda so it can capture a final value. True hides the toolbar with
        // GONE, false shows it.
        final boolean hideSystemToolbar = fragment.hideSystemToolbar();
        Utils.nullSafe(() -> {
            getToolbar().setVisibility(hideSystemToolbar ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected BaseAppFragment createAppStageFragment(AppStageConfig config) {
        // Assumes the stage config's data is an AppConfigDetails; otherwise the cast throws
        // ClassCastException.
        return createInitialFragment(((AppConfigDetails) config.data).appearance);
    }

    private BaseAppFragment createInitialFragment(Appearance appearance) {
        // list maps to GuideDashboardListFragment and tile to GuideDashboardFragment. Either
        // choice is cached for later returns home, and any other homeType ends in the
        // IllegalStateException below.
        switch (appearance.homeType()) {
            case list:
                mInitialFragment = GuideDashboardListFragment.newInstance();
                return mInitialFragment;
            case tile:
                mInitialFragment = new GuideDashboardFragment();
                return mInitialFragment;
        }
        throw new IllegalStateException("Unknown guide home screen type: "+appearance.homeType());
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    // Manual action to reset to guide home screen

    public void switchToStartFragment() {
        // Does nothing when a dashboard is already shown, so home is never replaced by itself.
        if(!isAtHome()) {
            if(mInitialFragment != null) {
                switchContent(mInitialFragment, true);
            } else {
                // The initial fragment is not cached, so build it from the appearance.
                Appearance appearance = appearanceCursor.getState().appearance();

                // With no appearance in the reductor state yet, the call leaves the screen
                // unchanged.
                if(appearance != null) {
                    switchContent(createInitialFragment(appearance), true);
                }
            }
        }
    }

    private void setSelectedNavItem(int checkedItemId) {
        MenuItem itemToSelect = navigationView.getMenu().findItem(checkedItemId);
        // findItem returns null when the id is absent from the menu, so a missing item is skipped
        // instead of crashing.
        if(itemToSelect != null) {
            itemToSelect.setChecked(true);
        }
    }

    private boolean isAtHome() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // instanceof is false for null, so an empty content_frame counts as not at home, and a
        // back press then tries switchToStartFragment.
        return (fragment instanceof GuideDashboardListFragment
                || fragment instanceof GuideDashboardFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // View.VISIBLE is passed as the fallback value alongside the toolbar lookup.
        outState.putInt(SAVED_STATE_HIDE_TOOLBAR, Utils.nullSafe(
                () -> getToolbar().getVisibility(),
                View.VISIBLE));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Utils.nullSafe(() -> {
            getToolbar().setVisibility(savedInstanceState.getInt(SAVED_STATE_HIDE_TOOLBAR,
                    View.VISIBLE));
        });
    }

    @Override
    protected void applyColors(AppearanceSettings.Colors colors) {
        super.applyColors(colors);

        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the window to paint that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    Utils.getStatusBarColor(colors.background(), this));
        }
    }
}
