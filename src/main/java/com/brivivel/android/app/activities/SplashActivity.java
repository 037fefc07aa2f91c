/*
 * Shows a splash image, starts a config reload and sends one-time install and device reports. On
 * each resume it waits for configs, settings and access state, then routes to the next screen.
 * onCreate injects the dependencies from the app-stage component, and that must happen before any
 * injected field is used. onResume may first show a Play Services recovery dialog.
 * postSplashTimeout then combines the three state streams, waits until settings exist, and
 * branches through checkLogin, checkAccess and checkSnapshot to the login, access-code, main or
 * guide screen. Work and dialogs started while resumed are collected in resumeSubscribtion, which
 * onPause unsubscribes.
 */
package com.brivivel.android.app.activities;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.gcm.GcmUtils;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Splash screen
 * Reloads configs, tries start next activity, depending on
 * login/access to event
 *
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Debounce window in milliseconds: the combined state must stay unchanged this long before
     * routing, so a burst of updates leads to a single decision.
     */
    private static final int SPLASH_SCREEN_TIMEOUT = 2000; // 2 secs
    /**
     * Holds what was started in one resumed period. It is replaced in onResume and unsubscribed in
     * onPause, which also closes the dialogs wrapped into it.
     */
    private rx.subscriptions.CompositeSubscription resumeSubscribtion;

    /**
     * Builder app id read from resources in onCreate; it is passed to the stage component and to
     * every next-screen intent built below.
     */
    private String mAppId;
    private AppStageComponent appStageComponent;

    @Inject KeenHelper keenHelper;
    @Inject RpcApi rpcApi;
    @Inject AppMetadataHelper appMetadataHelper;
    @Inject FlowUtils flowUtils;
    @Inject AppConfigsProvider appConfigsProvider;
    @Inject AppSettingsProvider appSettingsProvider;
    @Inject Cursor<AccessSettings.State> accessCursor;

    @BindView(R.id.splash_image_view)
    ImageView splashImageView;

    @BindView(R.id.loading_textview)
    TextView loadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mAppId = getString(R.string.builder_app_id);

        appStageComponent = BrivivelApplication
                .getApp(this)
                .getOrCreateAppStageComponent(mAppId, null);

        appStageComponent.inject(this);

        // The reload starts here, before resume, so fresh configs can arrive while
        // postSplashTimeout later waits on configsUpdates.
        appConfigsProvider.reload();
        loadSplash();
        attemptReportInstall();
        attemptReportDescribe();
    }

    /**
     * A non-empty remote splash URL wins. Otherwise a drawable named "splash" in this package is
     * used if getIdentifier finds one (non-zero id). With neither, nothing is loaded.
     */
    private void loadSplash() {
        final String splashUrl = appMetadataHelper.getSplashUrl();
        final int defaultDrawable =
                getResources().getIdentifier("splash", "drawable", getPackageName());

        RequestCreator requestCreator = null;
        if (!TextUtils.isEmpty(splashUrl)) {
            requestCreator = Picasso
                    .with(this)
                    .load(splashUrl);
        } else if (defaultDrawable != 0) {
            requestCreator = Picasso
                    .with(this)
                    .load(defaultDrawable);
        }

        // bg_splash serves as both placeholder and error image. An OutOfMemoryError raised while
        // starting the load is logged instead of crashing onCreate.
        if (null != requestCreator) {
            try {
                requestCreator
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.bg_splash)
                        .error(R.drawable.bg_splash)
                        .into(splashImageView, new com.squareup.picasso.Callback() {
                            @Override public void onSuccess() {
                                loadingTextView.setVisibility(View.GONE);
                            }

                            @Override public void onError() {
                                loadingTextView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (OutOfMemoryError oom) {
                timber.log.Timber.e(oom, "OOM while showing splash screen");
            }
        }
    }

    /**
     * The "deviceDescribe" flag defaults to true, so the describe call goes out while the flag is
     * unset or true. The flag is stored as false right after subscribing, whatever the response
     * turns out to be.
     */
    private void attemptReportDescribe() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean firstRunDone = preferences.getBoolean("deviceDescribe", true);
        if (firstRunDone) {
            rpcApi
                    .deviceDescribe(DeviceInfo.create())
                    .subscribe(
                            r -> timber.log.Timber.d("Device describe response: %s", r),
                            e -> timber.log.Timber.d("Device describe error: %s", e)
                    );
            preferences
                    .edit()
                    .putBoolean("deviceDescribe", false)
                    .apply();
        }
    }

    /**
     * Same one-time pattern with the "firstRun" key: reportInstall runs while the flag is absent
     * or true, then false is written with an asynchronous apply.
     */
    private void attemptReportInstall() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        boolean firstRunDone = preferences.getBoolean("firstRun", true);
        if (firstRunDone) {
            keenHelper.reportInstall();
            preferences
                    .edit()
                    .putBoolean("firstRun", false)
                    .apply();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An old container is unsubscribed before a new one is made. A CompositeSubscription that
        // onPause has unsubscribed would immediately unsubscribe anything added to it later.
        if (resumeSubscribtion != null) {
            resumeSubscribtion.unsubscribe();
        }

        resumeSubscribtion = new rx.subscriptions.CompositeSubscription();

        GcmUtils.attemptToRegisterGCM(this, rpcApi);

        final GcmUtils.GcmError gcmError = GcmUtils.checkPlayServices(this);

        // The dialog appears only when the Play Services check returns an error that carries a
        // recovery intent; otherwise routing starts at once. The cancel button and a back-press
        // cancel both go on to postSplashTimeout. The positive button only sends the recovery
        // intent and does not start routing.
        if (gcmError != null && gcmError.recoverPendingIntent != null) {
            final Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(gcmError.errorMessage)
                    .setMessage(R.string.some_feature_may_not_work_message)
                    .setNegativeButton(android.R.string.cancel, (d, i) -> postSplashTimeout())
                    .setPositiveButton(gcmError.recoverActionString, (d, i) -> {
                        try {
                            gcmError.recoverPendingIntent.send();
                        } catch (PendingIntent.CanceledException cae) {
                            timber.log.Timber
                                    .e(cae, "can not launch play services pending intent");
                        }
                    })
                    .setOnCancelListener(d -> postSplashTimeout())
                    .create();

            dialog.show();
            // Wrapped with dismiss, not cancel, so closing the dialog in onPause does not fire its
            // cancel listener and start routing.
            resumeSubscribtion.add(rx.subscriptions.Subscriptions.create(DismissDialogAction.create(dialog)));
        } else {
            postSplashTimeout();
        }
    }

    /**
     * combineLatest emits a Triple once all three streams have emitted, and again on every change.
     * debounce waits for 2000 ms of quiet, then first takes the first triple with non-null
     * settings. The 20-second timeout turns a stall into the retry dialog. Example: if all three
     * streams have emitted by 0.5 s and nothing changes after that, the decision runs at about 2.5
     * s. Results are handled on the main thread because they start activities and show dialogs.
     */
    private void postSplashTimeout() {
        // added timeout to avoid flickering splash screen
        resumeSubscribtion.add(rx.Observable.combineLatest(
                appConfigsProvider.configsUpdates(),
                appSettingsProvider.settingsUpdates(),
                com.yheriatovych.reductor.rx.RxStore.asObservable(accessCursor),
                Triple::create)

                .debounce(SPLASH_SCREEN_TIMEOUT, TimeUnit.MILLISECONDS)
                .first(v -> v.second.settings() != null)
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(triple -> {
                    final AppConfigs.State c = triple.first;
                    final AppSettings.State s = triple.second;
                    final AccessSettings.State a = triple.third;
                    final HubSettings hubSettings = s.settings();

                    // hubSettings is non-null here because of the first() filter. Login is checked
                    // first only for social apps whose hub settings force login.
                    if (appMetadataHelper.isSocial() && hubSettings.forceLogin) {
                        checkLogin(s, a, c);
                    } else {
                        checkAccess(s, a, c);
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable, "Splash start failed");

                    splashRetryDialog();
                }));
    }

    /**
     * FlowUtils gets 5 s to decide. A timeout or error is treated as Signup, so a failure opens
     * the login screen rather than skipping it. Signup opens SingleActivity without a transition
     * animation; any other action goes on to the access check. This path does not finish the
     * splash.
     */
    private void checkLogin(AppSettings.State s, AccessSettings.State a, AppConfigs.State c) {
        resumeSubscribtion.add(flowUtils.loginActionRequired()
                .timeout(5L, TimeUnit.SECONDS)
                .onErrorReturn(e -> FlowUtils.LoginAction.Signup)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    if (action == FlowUtils.LoginAction.Signup) {
                        timber.log.Timber.d("Force to login");

                        final Intent intent = SingleActivity.intent(this, mAppId,
                                null, FlowUtils.resolveLoginAction(action), true);

                        startActivity(intent,
                                ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
                    } else {
                        checkAccess(s, a, c);
                    }
                })
        );
    }

    /**
     * The access-code screen opens when access is false, or when the hub requires a code and no
     * access hash is stored. Example: access true, accessCode true, accessHash "" → access-code
     * screen; with a non-empty hash the snapshot check runs.
     */
    private void checkAccess(AppSettings.State s, AccessSettings.State a, AppConfigs.State c) {
        final boolean access = a.access();
        final HubSettings hubSettings = s.settings();

        if (!access || (hubSettings.accessCode && TextUtils.isEmpty(a.accessHash()))) {
            timber.log.Timber.d("Access code");

            final Intent intent = AccessCodeActivity.intent(this, mAppId, null, true);


            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
        } else {
            checkSnapshot(c);
        }
    }

    /**
     * Without an app config the app cannot go on: the retry dialog is shown instead of opening a
     * screen.
     */
    private void checkSnapshot(AppConfigs.State c) {
        if (c.appConfig() == null) {
            timber.log.Timber.d("Couldn't proceed without snapshot file");
            splashRetryDialog();
        } else {
            openNextActivity();
        }
    }

    /**
     * An intent with action "exit" delivered to this running instance finishes it.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("exit".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Unsubscribing stops pending timers and routing and closes held dialogs, so no routing runs
     * while paused; onResume starts it over.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumeSubscribtion.unsubscribe();
    }

    /**
     * The dialog is not cancelable by back or by an outside touch, so the user must choose. Cancel
     * finishes the activity; retry adds a fresh postSplashTimeout to the current container.
     */
    private void splashRetryDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.internet_connection_required)
                .setNegativeButton(android.R.string.cancel, (d, i) -> finish())
                .setPositiveButton(getString(R.string.retry), (d, i) -> {
                    postSplashTimeout();
                })
                .setCancelable(false)
                .show();

        // cancel() still closes a non-cancelable dialog when called from code. No cancel listener
        // is set, so unsubscribing only removes it.
        resumeSubscribtion.add(rx.subscriptions.Subscriptions.create(CancelDialogAction.create(dialog)));
    }

    /**
     * Social apps go to MainActivity and others to GuideActivity. Unlike the login and access-code
     * paths, this one finishes the splash.
     */
    private void openNextActivity() {
        final Intent intent;
        if (appMetadataHelper.isSocial()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, GuideActivity.class);
        }
        BaseAppActivity.putArgs(intent, mAppId, null);
        startActivity(intent);
        finish();
    }
}
