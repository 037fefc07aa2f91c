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
import com.e.a.u;
import com.e.a.y;
import com.f.a.e_2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Splash screen
 * Reloads configs, tries start next activity, depending on
 * login/access to event
 *
 */
public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_SCREEN_TIMEOUT = 2000; // 2 secs
    private rx.j.b_2 resumeSubscribtion;

    private String mAppId;
    private AppStageComponent appStageComponent;

    @Inject KeenHelper keenHelper;
    @Inject RpcApi rpcApi;
    @Inject AppMetadataHelper appMetadataHelper;
    @Inject FlowUtils flowUtils;
    @Inject AppConfigsProvider appConfigsProvider;
    @Inject AppSettingsProvider appSettingsProvider;
    @Inject e_2<AccessSettings.State> accessCursor;

    @BindView(R.id.splash_image_view)
    ImageView splashImageView;

    @BindView(R.id.loading_textview)
    TextView loadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.a(this);
        mAppId = getString(R.string.builder_app_id);

        appStageComponent = BrivivelApplication
                .getApp(this)
                .getOrCreateAppStageComponent(mAppId, null);

        appStageComponent.inject(this);

        appConfigsProvider.reload();
        loadSplash();
        attemptReportInstall();
        attemptReportDescribe();
    }

    private void loadSplash() {
        final String splashUrl = appMetadataHelper.getSplashUrl();
        final int defaultDrawable =
                getResources().getIdentifier("splash", "drawable", getPackageName());

        y requestCreator = null;
        if (!TextUtils.isEmpty(splashUrl)) {
            requestCreator = u
                    .a(this)
                    .a(splashUrl);
        } else if (defaultDrawable != 0) {
            requestCreator = u
                    .a(this)
                    .a(defaultDrawable);
        }

        if (null != requestCreator) {
            try {
                requestCreator
                        .a()
                        .d()
                        .a(R.drawable.bg_splash)
                        .b(R.drawable.bg_splash)
                        .a(splashImageView, new com.e.a.e_2() {
                            @Override public void onSuccess() {
                                loadingTextView.setVisibility(View.GONE);
                            }

                            @Override public void onError() {
                                loadingTextView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (OutOfMemoryError oom) {
                g.a.a_2.b(oom, "OOM while showing splash screen");
            }
        }
    }

    private void attemptReportDescribe() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean firstRunDone = preferences.getBoolean("deviceDescribe", true);
        if (firstRunDone) {
            rpcApi
                    .deviceDescribe(DeviceInfo.create())
                    .a(
                            r -> g.a.a_2.a("Device describe response: %s", r),
                            e -> g.a.a_2.a("Device describe error: %s", e)
                    );
            preferences
                    .edit()
                    .putBoolean("deviceDescribe", false)
                    .apply();
        }
    }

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
        if (resumeSubscribtion != null) {
            resumeSubscribtion.d_();
        }

        resumeSubscribtion = new rx.j.b_2();

        GcmUtils.attemptToRegisterGCM(this, rpcApi);

        final GcmUtils.GcmError gcmError = GcmUtils.checkPlayServices(this);

        if (gcmError != null && gcmError.recoverPendingIntent != null) {
            final Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(gcmError.errorMessage)
                    .setMessage(R.string.some_feature_may_not_work_message)
                    .setNegativeButton(android.R.string.cancel, (d, i) -> postSplashTimeout())
                    .setPositiveButton(gcmError.recoverActionString, (d, i) -> {
                        try {
                            gcmError.recoverPendingIntent.send();
                        } catch (PendingIntent.CanceledException cae) {
                            g.a.a_2
                                    .b(cae, "can not launch play services pending intent");
                        }
                    })
                    .setOnCancelListener(d -> postSplashTimeout())
                    .create();

            dialog.show();
            resumeSubscribtion.a(rx.j.e_2.a(DismissDialogAction.create(dialog)));
        } else {
            postSplashTimeout();
        }
    }

    private void postSplashTimeout() {
        // added timeout to avoid flickering splash screen
        resumeSubscribtion.a(rx.f_2.a(
                appConfigsProvider.configsUpdates(),
                appSettingsProvider.settingsUpdates(),
                com.f.a.c.a_2.a(accessCursor),
                Triple::create)

                .c(SPLASH_SCREEN_TIMEOUT, TimeUnit.MILLISECONDS)
                .g(v -> v.second.settings() != null)
                .f(20L, TimeUnit.SECONDS)
                .a(rx.a.b.a_2.a())
                .a(triple -> {
                    final AppConfigs.State c = triple.first;
                    final AppSettings.State s = triple.second;
                    final AccessSettings.State a = triple.third;
                    final HubSettings hubSettings = s.settings();

                    if (appMetadataHelper.isSocial() && hubSettings.forceLogin) {
                        checkLogin(s, a, c);
                    } else {
                        checkAccess(s, a, c);
                    }
                }, throwable -> {
                    g.a.a_2.b(throwable, "Splash start failed");

                    splashRetryDialog();
                }));
    }

    private void checkLogin(AppSettings.State s, AccessSettings.State a, AppConfigs.State c) {
        resumeSubscribtion.a(flowUtils.loginActionRequired()
                .a(5L, TimeUnit.SECONDS)
                .d(e -> FlowUtils.LoginAction.Signup)
                .a(rx.a.b.a_2.a())
                .a(action -> {
                    if (action == FlowUtils.LoginAction.Signup) {
                        g.a.a_2.a("Force to login");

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

    private void checkAccess(AppSettings.State s, AccessSettings.State a, AppConfigs.State c) {
        final boolean access = a.access();
        final HubSettings hubSettings = s.settings();

        if (!access || (hubSettings.accessCode && TextUtils.isEmpty(a.accessHash()))) {
            g.a.a_2.a("Access code");

            final Intent intent = AccessCodeActivity.intent(this, mAppId, null, true);


            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
        } else {
            checkSnapshot(c);
        }
    }

    private void checkSnapshot(AppConfigs.State c) {
        if (c.appConfig() == null) {
            g.a.a_2.a("Couldn't proceed without snapshot file");
            splashRetryDialog();
        } else {
            openNextActivity();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("exit".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeSubscribtion.d_();
    }

    private void splashRetryDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.internet_connection_required)
                .setNegativeButton(android.R.string.cancel, (d, i) -> finish())
                .setPositiveButton(getString(R.string.retry), (d, i) -> {
                    postSplashTimeout();
                })
                .setCancelable(false)
                .show();

        resumeSubscribtion.a(rx.j.e_2.a(CancelDialogAction.create(dialog)));
    }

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
