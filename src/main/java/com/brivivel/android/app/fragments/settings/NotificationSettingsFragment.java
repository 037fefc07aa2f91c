/*
 * Shows two switches, for push notifications and sounds, that mirror the profile's stored
 * "disable" flags. Whenever the profile dataset emits a profile, the switches are set to the
 * negation of those flags. When the user flips a switch, the negated value is sent to the server
 * and the profile is then reloaded, which feeds the new value back through the same subscription.
 * All subscriptions are tied to the view's lifetime, and the injected fields must be filled
 * through injectMembers before onViewCreated runs.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SwitchCompatFix;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class NotificationSettingsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Server-side profile setting keys, stored in the "disable" sense.
     */
    public static final String DISABLE_PUSH = "disable_push";
    public static final String DISABLE_SOUNDS = "disable_sounds";
    /**
     * Local preference key, stored in the "enabled" sense, the opposite of DISABLE_SOUNDS.
     */
    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";

    @BindView(R.id.push_notifications_switch)
    SwitchCompatFix pushNotificationsSwitch;
    @BindView(R.id.sounds_switch)
    SwitchCompatFix soundsSwitch;

    @Inject
    ProfileReactiveDataset profileReactiveDataset;

    @Inject
    RpcApi rpcApi;

    @Inject
    @ForApplication
    SharedPreferences sharedPreferences;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the profile stores "disable" flags, so the switches show their negation
        addOnDestroyViewSubscription(profileReactiveDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // parseBoolean returns false for null or for any text other than "true"
                    // (ignoring case), so a missing key leaves the switch on; for example, "true"
                    // unchecks it.
                    pushNotificationsSwitch.setChecked(!Boolean.parseBoolean(profile.settings.get(DISABLE_PUSH)), false);
                    soundsSwitch.setChecked(!Boolean.parseBoolean(profile.settings.get(DISABLE_SOUNDS)), false);
                }));

        // Each flip starts its own request, so rapid toggling can leave several requests in
        // flight, and they may finish in any order.
        pushNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The settings call's result is discarded; the profile reload starts only after that
            // call succeeds, and an error from either step goes to the error handler.
            addOnDestroyViewSubscription(rpcApi.profileSettings(DISABLE_PUSH, !isChecked)
                    .flatMapObservable(s -> profileReactiveDataset.update())
                    .subscribe(profile -> {
                    }, throwable -> {
                        // Failures are only logged, and nothing here moves the switch back.
                        timber.log.Timber.e(throwable, "disable push error");
                    }));
        });
        soundsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            addOnDestroyViewSubscription(rpcApi.profileSettings(DISABLE_SOUNDS, !isChecked)
                    .flatMapObservable(s -> profileReactiveDataset.update())
                    .subscribe(profile -> {
                        // The enabled state is saved locally only after both the server call and
                        // the reload succeed, and it is written again for each profile the reload
                        // emits.
                        sharedPreferences.edit().putBoolean(SETTINGS_SOUND_ENABLED, isChecked).apply();
                    }, throwable -> {
                        timber.log.Timber.e(throwable, "disable push error");
                    }));
        });
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notifications_settings);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
