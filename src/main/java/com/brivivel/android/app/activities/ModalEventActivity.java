/*
 * Activity that shows one fragment at a time in content_frame, starting with a fragment named by
 * class in its launching intent. Toolbar visibility, padding and title follow the shown fragment.
 * configureToolbarForFragment runs after the first add or a restore, after each switchContent, and
 * on each back stack change. Colors from a subscription tint the up arrow and the status bar.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.Utils;

public class ModalEventActivity extends BaseMainWtfActivity {

    public static final String ADD_UP = "addUp";

    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;

    @BindView(R.id.toolbar_padding_view)
    View mToolbarPaddingView;

    /**
     * Only the fragment's class name and argument Bundle go into the intent, so onCreate builds a
     * fresh instance and any other state on the passed fragment is lost.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment, boolean addUp) {
        Intent intent = new Intent(context, ModalEventActivity.class);
        BaseAppActivity.putArgs(intent, appId, eventId);
        intent.putExtra("fragmentName", fragment.getClass().getName())
                .putExtra("fragmentArgs", fragment.getArguments())
                .putExtra(ADD_UP, addUp);
        return intent;
    }

    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment) {
        return intent(context, appId, eventId, fragment, true);
    }

    @Override
    protected  void bindAppStageComponent(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_event);
        ButterKnife.bind(this);

        setSupportActionBar(mActivityToolbar);

        // Runs on each color emission until destroy; a false ADD_UP extra sets the navigation icon
        // to null, hiding the up arrow, while dataPair.second tints the arrow and dataPair.first
        // yields the status bar color.
        addDestroySubscription(applicationColors.subscribe(dataPair -> {
            mActivityToolbar.setNavigationIcon(getIntent().getBooleanExtra(ADD_UP, true) ?
                    Utils.tintedDrawable(this, R.drawable.ic_arrow_back, dataPair.second) : null);

            if (Utils.isAtLeastL()) {
                Window window = getWindow();
                // The bar-background flag must be set and translucent status cleared for
                // setStatusBarColor to have an effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Utils.getStatusBarColor(dataPair.first, this));
            }
        }));

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Fires on pushes and pops alike; for a pop it is the only place the toolbar is
        // reconfigured for the fragment now in content_frame.
        fragmentManager.addOnBackStackChangedListener(() -> {
            BaseAppFragment fragment =
                    (BaseAppFragment) fragmentManager.findFragmentById(R.id.content_frame);
            configureToolbarForFragment(fragment);
        });

        // A saved state means the FragmentManager already restored the fragment, so adding another
        // would duplicate it. On first launch commit() is asynchronous, so the new instance is
        // passed to configureToolbarForFragment directly instead of being looked up.
        if (savedInstanceState == null) {
            BaseAppFragment fragment = (BaseAppFragment) Fragment.instantiate(
                    this, getIntent().getStringExtra("fragmentName"),
                    getIntent().getBundleExtra("fragmentArgs"));

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();

            configureToolbarForFragment(fragment);
        } else {
            BaseAppFragment fragment =
                    (BaseAppFragment) fragmentManager.findFragmentById(R.id.content_frame);
            configureToolbarForFragment(fragment);
        }
    }

    /**
     * Hiding the system toolbar also hides the padding view; otherwise the padding view is removed
     * only when the fragment reports isBelowToolbar(). The title is set in both cases.
     */
    private void configureToolbarForFragment(BaseFragment fragment) {
        if (fragment.hideSystemToolbar()) {
            mToolbarPaddingView.setVisibility(View.GONE);
            mActivityToolbar.setVisibility(View.GONE);
        } else {
            mActivityToolbar.setVisibility(View.VISIBLE);
            mToolbarPaddingView.setVisibility(fragment.isBelowToolbar() ? View.GONE : View.VISIBLE);
        }
        setupTitle(fragment);
    }

    @Override
    public void switchContent(BaseFragment fragment, boolean isTransition) {
        // Each replacement goes on the back stack, so system back returns to the previous
        // fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
        configureToolbarForFragment(fragment);
    }

    @Override
    public Toolbar getToolbar() {
        return mActivityToolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the whole activity, even with fragments on the back stack, instead of
            // popping one.
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
       }

       return result;
     }
}
