/*
 * Shows the "verify your email" screen after sign-up and waits until the server reports the
 * profile's email as verified. The email comes from the navigation params in onCreate and is shown
 * in bold inside the message once the view exists. While the screen is resumed, checkRoutine polls
 * the profile on a timer, and a tap on continue runs one manual check. Both paths hand off to the
 * base class's subscribeLogin once a check returns true. Pressing back starts a logout request.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.Single;

public class ProfileVerificationFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {
    private String email;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @BindView(R.id.message)
    TextView messageTV;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before any view exists, so that onViewCreated can put the email into
        // the message text.
        final SignUpParams contentParams = getContentParams(this);
        this.email = contentParams.email();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageTV.setText(getString(R.string.email_verification_message, email));
        // Bolds the email inside the already formatted message, which contains it through the
        // format argument.
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @Override
    public void onResume() {
        // The interval fires 5 seconds after resume and then every 60 seconds, at 5, 65, 125
        // seconds and so on. Only true results pass the identity filter. The subscription is
        // released on pause, which stops polling while the screen is hidden.
        super.onResume();

        // periodically re-check the verification state while the screen is visible
        addOnPauseSubscription(Observable.interval(5, 60, TimeUnit.SECONDS)
                .flatMap(tick -> this.checkRoutine())
                .filter(UtilityFunctions.identity())
                .subscribe(verified -> {
                    // The interval keeps running after a verified tick; only the pause
                    // subscription ends it.
                    subscribeLogin(Single.just(true));
                }));
    }

    @OnClick(R.id.continue_action)
    protected void onCheckClick() {
        // checkRoutine emits one value and completes, so the stream ends whether or not the filter
        // drops it. doOnUnsubscribe then restores the content, and an unverified result shows the
        // screen again with no message.
        showProgress();
        addOnDestroyViewSubscription(checkRoutine()
                .filter(UtilityFunctions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::hideProgress)
                .subscribe(verified -> {
                    subscribeLogin(Single.just(true));
                })
        );
    }

    /**
     * Makes one profile request and emits one Boolean. Any request error becomes false, so a
     * failed check reads as "not verified yet" and never breaks the polling stream.
     */
    private Observable<Boolean> checkRoutine() {
        return rpcApi.myProfile()
                .flatMapObservable(profile -> Observable.just(profile.verified == Profile.EmailVerified.VERIFIED))
                .onErrorReturn(throwable -> false);
    }

    @Override
    public boolean onBackPressed() {
        // The logout request is started and its result ignored; back handling does not wait for
        // it.
        rpcApi.logout().subscribe(RxUtils.nop());
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_verification_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    protected void showProgress() {
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void showAccessCodeField(boolean animated) {
        // Only the animated call opens AccessCodeActivity; a non-animated call does nothing here.
        if (animated) {
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        }
    }
}
