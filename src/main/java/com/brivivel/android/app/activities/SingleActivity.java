package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.Subscriptions;

/**
 * Back navigation for a single hosted fragment.
 * A back press is first handed to the fragments. If they have nothing left to go back to,
 * a toast asks to press again, and a second press within two seconds finishes this
 * application Activity and re-opens {@link SplashActivity}, {@link GuideActivity} or
 * {@link com.brivivel.android.app.activities.MainActivity}.
 *
 * <p/>
 * Flags:
 * Single Top - only if activity is on top of backstack it will be brought to front
 * Clear Top - clear all top of this activity in backstack to prevent back navigation directly to
 *  some top activity
 */
public class SingleActivity extends ModalActivity {

    /**
     * Key in the default shared preferences, not an intent extra, so the value outlives the intent
     * and is read back in exit().
     */
    private static final String FROM_SPLASH_ARG = "fromSplashArg";

    /**
     * Each back press is pushed here; the pipeline built in onCreate decides whether it exits.
     */
    private rx.subjects.PublishSubject<Void> backPressSubject = rx.subjects.PublishSubject.create();
    private rx.subscriptions.CompositeSubscription mCreateSubscription;
    /**
     * True only while the two-second window after an unhandled press is open.
     */
    private boolean mExit;

    public static Intent intent(BaseAppActivity prev, BaseFragment baseFragment) {
        return intent(prev, prev.appId, prev.eventId, baseFragment);
    }

    public static Intent intent(BaseAppActivity prev, BaseFragment baseFragment, boolean fromSplash) {
        return intent(prev, prev.appId, prev.eventId, baseFragment, fromSplash);
    }

    /**
     * Stores fromSplash before building the intent; the overloads without it leave whatever value
     * was stored last.
     */
    public static Intent intent(Context context, String appId, String eventId,
                                BaseFragment newFragment, boolean fromSplash) {

        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(FROM_SPLASH_ARG, fromSplash)
                .apply();

        return intent(context, appId, eventId, newFragment);
    }

    public static Intent intent(Context context, String appId, String eventId, BaseFragment newFragment) {
        // Reuses the modal intent with its extras and only redirects it to this class.
        return ModalActivity
                .intent(context, appId, eventId, newFragment, true)
                .setClass(context, SingleActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                              Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds both the toast and the back-press pipeline so onDestroy can release them at once.
        mCreateSubscription = new rx.subscriptions.CompositeSubscription();

        final Toast okToQuitToast = Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_LONG);
        // Unsubscribing cancels a toast still on screen.
        mCreateSubscription.add(Subscriptions.create(okToQuitToast::cancel));
        // every press emits true at once and false two seconds later, which ends the exit window
        mCreateSubscription.add(backPressSubject
                .asObservable()
                .switchMap(v -> rx.Observable.interval(2L, 2L, TimeUnit.SECONDS)
                        .map(t1 -> Boolean.FALSE)
                        .startWith(Boolean.TRUE)
                        .take(2))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pressed -> {
                    // Runs on the main thread, since interval emits on a background scheduler. A
                    // false tick only closes the window; a press asks the fragments first.
                    boolean firstTimeAfterFinish = true;
                    if (pressed) {
                        firstTimeAfterFinish = onFragmentsBackPressed();
                    }
                    // mExit still reflects the previous press, so a press inside its two-second
                    // window exits.
                    if (mExit && pressed) {
                        exit();
                    }
                    if (pressed && firstTimeAfterFinish) {
                        okToQuitToast.show();
                    }
                    // A press the fragments handled closes the window, so the next press starts
                    // over.
                    mExit = pressed && firstTimeAfterFinish;
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending two-second timer and dismisses the toast.
        mCreateSubscription.unsubscribe();
    }

    private void exit() {
        timber.log.Timber
                .d("Exit");

        // The stored fromSplash flag picks the splash screen; otherwise isSocial picks
        // MainActivity over GuideActivity.
        final Intent exitIntent = new Intent(this, PreferenceManager.getDefaultSharedPreferences(this).getBoolean(FROM_SPLASH_ARG, false)
                ? SplashActivity.class : mAppMetadataHelper.isSocial() ? MainActivity.class : GuideActivity.class);
        BaseAppActivity.putArgs(exitIntent, appId, eventId);

        // With clear-top and single-top an existing instance of the target is brought forward and
        // gets the intent in onNewIntent, and the activities above it, this one included, are
        // finished.
        exitIntent.setAction("exit")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(exitIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        timber.log.Timber
                .d("on new intent");
    }

    @Override
    public void onBackPressed() {
        backPressSubject.onNext(null);
        timber.log.Timber
                .d("on back pressed");
    }

    @Override
    public void finish() {
        super.finish();
        timber.log.Timber
                .d("finish");
    }

    @Override
    protected void bindAppStageComponent(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
