/*
 * Hosts a single fragment, named by class in the launching intent, inside a screen with its own
 * toolbar. The static intent builders pack the app and event ids, the fragment's class name, its
 * arguments bundle and a navigate-up flag. onCreate rebuilds that fragment by reflection on a
 * fresh launch and adds it to the content frame. On recreation it only restores the toolbar's
 * visibility from saved state. A colour subscription restyles the toolbar and status bar each time
 * it emits.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.Utils;

public class ModalActivity extends BaseMainWtfActivity {

    /**
     * Saved-state key for the toolbar's visibility, which onCreate reads back after recreation.
     */
    public static final String TOOLBAR_VISIBLE = "toolbar_visible";

    @BindView(R.id.content_frame)
    FrameLayout mContentFrame;

    @BindView(R.id.activity_toolbar)
    Toolbar mToolbar;

    /**
     * Only the fragment's class name and arguments travel in the intent, so any state the fragment
     * holds outside its arguments bundle is not carried over. navigateUp picks a back arrow
     * instead of the default close icon.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment, boolean navigateUp) {
        Intent intent = new Intent(context, ModalActivity.class);
        BaseAppActivity.putArgs(intent, appId, eventId);
        intent.putExtra("fragmentName", fragment.getClass().getName())
                .putExtra("fragmentArgs", fragment.getArguments())
                .putExtra("navigate_up", navigateUp);
        return intent;
    }

    /**
     * Defaults to the close icon.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment) {
        return intent(context, appId, eventId, fragment, false);
    }

    /**
     * Takes the app and event ids from the calling activity.
     */
    public static Intent intent(BaseAppActivity baseActivity, BaseFragment fragment) {
        return intent(baseActivity, baseActivity.appId, baseActivity.eventId, fragment);
    }

    public static Intent intent(BaseAppActivity baseActivity, BaseFragment fragment, boolean navigateUp) {
        return intent(baseActivity, baseActivity.appId, baseActivity.eventId, fragment, navigateUp);
    }

    @Override
    protected  void bindAppStageComponent(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // On each emitted pair, first sets the status bar colour and second tints the title and
        // navigation icon. The click listener is set again on every emission.
        addDestroySubscription(applicationColors.subscribe(dataPair -> {
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
            mToolbar.setTitleTextColor(dataPair.second);
            mToolbar.setNavigationIcon(Utils.tintedDrawable(
                    this,
                    getIntent().getBooleanExtra("navigate_up", false) ? R.drawable.ic_arrow_back : R.drawable.ic_close,
                    dataPair.second));
            // On Lollipop and later, setStatusBarColor only takes effect once the window draws the
            // system bar backgrounds and translucent status is cleared.
            if (Utils.isAtLeastL()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Utils.getStatusBarColor(dataPair.first, this));
            }
        }));

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(
                    this, getIntent().getStringExtra("fragmentName"),
                    getIntent().getBundleExtra("fragmentArgs"));
            setupTitle(fragment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();

            // The hosted fragment decides whether this toolbar is shown. For example, a fragment
            // that returns true from hideSystemToolbar gets no toolbar.
            mToolbar.setVisibility(fragment.hideSystemToolbar() ? View.GONE : View.VISIBLE);

            // Runs the add at once instead of later, so the second setupTitle call sees the
            // fragment already attached.
            getSupportFragmentManager().executePendingTransactions();

            setupTitle(fragment);
        } else {
            // A missing key reads as false, which hides the toolbar.
            mToolbar.setVisibility(savedInstanceState.getBoolean(TOOLBAR_VISIBLE) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TOOLBAR_VISIBLE, (mToolbar.getVisibility() == View.VISIBLE));
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
