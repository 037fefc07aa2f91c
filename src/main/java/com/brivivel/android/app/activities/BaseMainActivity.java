package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;
import timber.log.Timber;

/**
 * Main screen of an app stage (the application or one of its events): hosts the content fragment
 * in {@code R.id.content_frame}.
 * <p/>
 * The content is the fragment carried by the intent (see {@link #intent}) or, without one, the
 * root screen of the app stage ({@link #createAppStageFragment}). Intents delivered to a running
 * screen (single top) switch its content; the actions {@code home} (back to the application level),
 * {@code logout} (restart with the new graphs) and {@code exit} (finish) are handled here too.
 * The screen also asks for the access code as soon as the app stage loses its access.
 */
public abstract class BaseMainActivity extends BaseAppActivity {

    public static final String ACTION_HOME = "home";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_EXIT = "exit";

    static final String FRAGMENT_NAME = "fragmentName";
    static final String FRAGMENT_ARGS = "fragmentArgs";

    protected RequestManager requestManager;
    protected ProfileReactiveDataset profileDataset;
    protected Cursor<AppSettings.State> appSettingsState;
    protected Cursor<AccessSettings.State> accessSettingsState;
    protected NavigationProvider navigationProvider;

    private final SerialSubscription contentSubscription = new SerialSubscription();

    /** Intent delivered while the screen was not resumed, its content is switched on resume. */
    private Intent pendingContentIntent;

    /**
     * Intent that opens the main screen {@code activityClass} of the app stage with {@code fragment}
     * as its content.
     */
    public static Intent intent(Context context, Class<? extends BaseMainActivity> activityClass,
                                String appId, String eventId, BaseFragment fragment) {
        Intent intent = new Intent(context, activityClass);
        BaseAppActivity.putArgs(intent, appId, eventId);
        intent.putExtra(FRAGMENT_NAME, fragment.getClass().getName())
                .putExtra(FRAGMENT_ARGS, fragment.getArguments());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ACTION_EXIT.equals(getIntent().getAction())) {
            finish();
            return;
        }

        addDestroySubscription(contentSubscription);

        addDestroySubscription(accessCodeRequiredUpdates()
                .filter(required -> required)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(required -> {
                    Timber.d("Access code required");
                    startActivity(AccessCodeActivity.intent(this));
                }, e -> Timber.e(e, "Access state error")));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // the content is set up once the subclass has its layout
        if (savedInstanceState == null && !isFinishing()) {
            showContent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final String action = intent.getAction();
        if (ACTION_EXIT.equals(action)) {
            finish();
            return;
        }

        final Bundle current = getIntent().getExtras();
        final String currentAppId = current != null ? current.getString(APP_ID) : appId;
        final String currentEventId = current != null ? current.getString(EVENT_ID) : null;

        final Bundle extras = intent.getExtras();
        final String newAppId = extras != null && extras.containsKey(APP_ID)
                ? extras.getString(APP_ID) : currentAppId;
        final String newEventId = ACTION_HOME.equals(action)
                ? null
                : extras != null && extras.containsKey(EVENT_ID) ? extras.getString(EVENT_ID) : currentEventId;

        if (ACTION_LOGOUT.equals(action)) {
            // the graphs were reset, nothing of this screen can be used any more
            restart(intent, newAppId, null);
        } else if (!TextUtils.equals(currentAppId, newAppId) || !TextUtils.equals(currentEventId, newEventId)) {
            // another app stage: its screen is built from scratch
            restart(intent, newAppId, newEventId);
        } else {
            setIntent(intent);
            pendingContentIntent = intent;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (pendingContentIntent != null) {
            final Intent intent = pendingContentIntent;
            pendingContentIntent = null;
            clearBackStack();
            showContent(intent);
        }
    }

    /**
     * Shows {@code fragment} as the content of the screen.
     */
    protected abstract void showFragment(BaseAppFragment fragment);

    /**
     * Creates the root screen of the app stage described by {@code config}.
     */
    protected abstract BaseAppFragment createAppStageFragment(AppStageConfig config);

    private void showContent(Intent intent) {
        final BaseAppFragment fragment = fragmentFrom(intent);
        if (fragment != null) {
            contentSubscription.set(rx.subscriptions.Subscriptions.empty());
            showFragment(fragment);
        } else {
            showAppStageFragment();
        }
    }

    private BaseAppFragment fragmentFrom(Intent intent) {
        final String fragmentName = intent.getStringExtra(FRAGMENT_NAME);
        if (fragmentName == null) {
            return null;
        }
        return (BaseAppFragment) Fragment.instantiate(this, fragmentName, intent.getBundleExtra(FRAGMENT_ARGS));
    }

    private void showAppStageFragment() {
        contentSubscription.set(appConfigsProvider.appStageConfigUpdates()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    showFragment(createAppStageFragment(config));
                    navigationProvider.selectDefault(eventId);
                    refreshProfile();
                }, e -> Timber.e(e, "Unable to show the app stage screen")));
    }

    /**
     * The login flows of the screens follow the profile: it is refreshed when the root screen of
     * the app stage is shown.
     */
    private void refreshProfile() {
        addDestroySubscription(profileDataset.update()
                .subscribe(profile -> Timber.d("Profile updated"),
                        e -> Timber.w(e, "Profile update failed")));
    }

    private void clearBackStack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Timber.w(e, "Back stack not cleared");
            }
        }
    }

    private void restart(Intent intent, String newAppId, String newEventId) {
        final Intent restart = new Intent(this, getClass());
        BaseAppActivity.putArgs(restart, newAppId, newEventId);
        if (!ACTION_HOME.equals(intent.getAction()) && !ACTION_LOGOUT.equals(intent.getAction())
                && intent.hasExtra(FRAGMENT_NAME)) {
            restart.putExtra(FRAGMENT_NAME, intent.getStringExtra(FRAGMENT_NAME))
                    .putExtra(FRAGMENT_ARGS, intent.getBundleExtra(FRAGMENT_ARGS));
        }
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(restart);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Whether the access code has to be entered: the access was denied, or the hub asks for
     * a code and none was entered. Nothing is reported while a code is being checked.
     */
    private Observable<Boolean> accessCodeRequiredUpdates() {
        return Observable.combineLatest(
                RxStore.asObservable(accessSettingsState),
                RxStore.asObservable(appSettingsState)
                        .map(AppSettings.State::settings)
                        .filter(RxUtils.notNull),
                (access, hubSettings) -> !access.viewState().checkAccess()
                        && (!access.access()
                        || (hubSettings.accessCode && TextUtils.isEmpty(access.accessHash()))))
                .distinctUntilChanged();
    }
}
