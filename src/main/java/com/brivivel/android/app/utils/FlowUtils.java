/*
 * Works out which sign-up or profile step the current user still needs, and either runs a caller's
 * action or sends the user to that step through a confirmation dialog. loginActionRequired takes
 * the first profile emission and sorts it into a LoginAction. loginedAction pairs that result with
 * the first attendee update and, on the main thread, picks one of three outcomes: run the caller's
 * action, show the restricted dialog, or offer the fragment that resolveLoginAction maps the
 * action to. loginedState and loginedStateUpdates report a plain logged-in flag from the same
 * profile source.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Pair;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class FlowUtils {

    /**
     * Produced by loginActionRequired; resolveLoginAction maps each value to the screen that
     * handles it.
     */
    public enum LoginAction {
        Signup,
        AddEmail,
        ComleteProfileSingleEvent,
        ComleteProfileMultiEvent,
        EditProfile
    }

    /**
     * Injected flag that decides whether an incomplete profile leads to the single-event or the
     * multi-event completion screen.
     */
    private final boolean isSingle;
    private final MyAttendeeDataset mMyAttendeeDataset;

    public FlowUtils(@IsSingle boolean isSingle,
                     ProfileReactiveDataset profileReactiveDataset,
                     MyAttendeeDataset myAttendeeDataset) {
        this.isSingle = isSingle;
        mMyAttendeeDataset = myAttendeeDataset;
        mProfileReactiveDataset = profileReactiveDataset;
    }

    /**
     * The caller's action runs only when the attendee is non-null, is not banned, and the profile
     * already needs nothing more than EditProfile; any other case shows a dialog. The returned
     * Subscription lets the caller cancel before a result arrives.
     */
    public Subscription loginedAction(Action0 editAction, BaseAppActivity activity) {
        // zip pairs emissions by position, and first() keeps only the first pair, so later
        // attendee updates cannot open more dialogs.
        return Observable.zip(
                mMyAttendeeDataset.getUpdates(),
                loginActionRequired().toObservable(),
                (attendee, loginAction) -> Pair.create(attendee, loginAction))
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendeeActionPair -> {
                    // A null attendee counts as not banned.
                    boolean banned = attendeeActionPair.first != null ? attendeeActionPair.first.isBanned() : false;

                    LoginAction loginAction = attendeeActionPair.second;

                    // Example: a non-null, unbanned attendee with AddEmail falls through to the
                    // last branch and is offered AddEmailFragment.
                    if (!banned && loginAction == LoginAction.EditProfile && attendeeActionPair.first != null) {
                        editAction.call();
                    } else if (banned) {
                        showBannedDialog(activity);
                    } else {
                        // A null attendee with EditProfile also lands here, so it gets the
                        // edit-profile screen through the dialog.
                        showCreateProfileFragment(resolveLoginAction(loginAction), activity);
                    }
                }, e -> {
                    // An error from either source ends in a user-facing error message.
                    Utils.userError(activity, e, "Error", "login flow error");
                });
    }

    /**
     * One-shot snapshot of the current state.
     */
    public Single<Boolean> loginedState() {
        return loginedStateUpdates()
                .first()
                .toSingle();
    }

    /**
     * Emits on every profile update: true only for a non-null profile whose verification state is
     * not UNVERIFIED and which reports itself complete.
     */
    public Observable<Boolean> loginedStateUpdates() {
        return mProfileReactiveDataset.getUpdates()
                .map(profile -> profile != null
                        && profile.verified != Profile.EmailVerified.UNVERIFIED
                        && profile.isComplete());
    }

    /**
     * Continue swaps the activity content to the given fragment; cancel only closes the dialog.
     */
    public static void showCreateProfileFragment(BaseAppFragment baseAppFragment, BaseAppActivity baseAppActivity) {
        new AlertDialog.Builder(baseAppActivity)
                .setTitle(R.string.sign_up)
                .setMessage(R.string.create_profile_info_message)
                .setPositiveButton(R.string.continue_verb, (dialog, which) ->
                        baseAppActivity.switchContent(baseAppFragment))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Informational only; the single neutral button just closes it.
     */
    public static void showBannedDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.profile_restricted)
                .setMessage(R.string.profile_restricted_info_message)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * A null value counts as empty.
     */
    private boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    private final ProfileReactiveDataset mProfileReactiveDataset;

    /**
     * Checks run in a fixed order: signed in and verified first, then the "brivivel" social entry,
     * then profile completeness.
     */
    public Single<LoginAction> loginActionRequired() {
        return mProfileReactiveDataset.getUpdates()
                .first()
                .toSingle()
                .map(profile -> {
                    LoginAction result;
                    // A null profile, or one still UNVERIFIED, leads to Signup.
                    if (profile != null && profile.verified != Profile.EmailVerified.UNVERIFIED) {
                        // The social entry is checked before completeness, so a verified profile
                        // missing that entry gets AddEmail even if it is also incomplete.
                        if (isEmpty(profile.social.get("brivivel"))) {
                            result = LoginAction.AddEmail;
                        } else if (profile.isComplete()) {
                            result = LoginAction.EditProfile;
                        } else {
                            if (isSingle) {
                                result = LoginAction.ComleteProfileSingleEvent;
                            } else {
                                result = LoginAction.ComleteProfileMultiEvent;
                            }
                        }
                    } else {
                        result = LoginAction.Signup;
                    }

                    return result;
                });
    }

    /**
     * Signup is built through ContentSwitcherCompat with fresh SignUpParams; every other action
     * uses an EditProfileFragment factory or a new AddEmailFragment.
     */
    public static BaseAppFragment resolveLoginAction(LoginAction loginAction) {
        BaseAppFragment baseAppFragment;
        switch (loginAction) {
            case Signup:
                baseAppFragment = ContentSwitcherCompat.asFragment(SignUpParams.create(), SignupFragment.class);
                break;
            case AddEmail:
                baseAppFragment = new AddEmailFragment();
                break;
            case ComleteProfileSingleEvent:
                baseAppFragment = EditProfileFragment.newInstanceCompleteProfileSE();
                break;
            case ComleteProfileMultiEvent:
                baseAppFragment = EditProfileFragment.newInstanceCompleteProfileME();
                break;
            case EditProfile:
                baseAppFragment = EditProfileFragment.newInstanceEditProfile();
                break;
            // Any value without its own case falls back to the edit-profile screen.
            default:
                baseAppFragment = EditProfileFragment.newInstanceEditProfile();
        }

        return baseAppFragment;
    }
}
