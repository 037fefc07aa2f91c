/*
 * Drives the menu header. While a view is bound, it follows the user's profile and tells the view
 * whether the user counts as registered, then loads the user's attendee record once. The user-icon
 * click opens one of three places: the attendee profile, the settings, or a login flow. The choice
 * rests on the profile, the attendee and the latest login action seen so far. Those three fields
 * are written by subscriptions and read at click time, so the result depends on what has arrived
 * before the click.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class MenuHeaderPresenterImpl extends BasePresenter<MenuHeaderPresenter.View>
        implements MenuHeaderPresenter {

    /**
     * Holds at most one attendee lookup: calling set on it unsubscribes the previous lookup, so
     * repeated profile updates do not stack lookups. It is null until bindViewSubscriptions runs,
     * and loadUserAttendee depends on that order.
     */
    private SerialSubscription innerSubscription;

    private final ProfileReactiveDataset profileReactiveDataset;
    private final MyAttendeeDataset myAttendeeDataset;
    private final FlowUtils flowUtils;
    private final AppMetadataHelper appMetadataHelper;

    private Profile userProfile;
    private Attendee userAttendee;
    private FlowUtils.LoginAction profileCompletionAction;

    /**
     * Filled after construction by the members injector. A null value means no event unless the
     * app is single, as decided in isInEvent.
     */
    @EventId String eventId;

    MenuHeaderPresenterImpl(final ProfileReactiveDataset profileReactiveDataset,
                            final MyAttendeeDataset myAttendeeDataset,
                            final FlowUtils flowUtils,
                            final AppMetadataHelper appMetadataHelper) {
        this.profileReactiveDataset = profileReactiveDataset;
        this.myAttendeeDataset = myAttendeeDataset;
        this.flowUtils = flowUtils;
        this.appMetadataHelper = appMetadataHelper;

        // Default used if the icon is clicked before loginActionRequired has emitted anything.
        profileCompletionAction = FlowUtils.LoginAction.Signup;
    }

    @Override
    protected void bindViewSubscriptions(final View view, final CompositeSubscription viewSubscriptions) {
        // A fresh instance per binding, because an unsubscribed SerialSubscription at once
        // unsubscribes anything later set on it.
        innerSubscription = new SerialSubscription();
        viewSubscriptions.add(innerSubscription);

        // Keeps only the most recent action; it is read lazily when the user icon is clicked.
        viewSubscriptions.add(flowUtils.loginActionRequired().subscribe(
                (Action1<FlowUtils.LoginAction>) action -> profileCompletionAction = action));

        // One refresh through update(), with its error replaced by an empty stream so a failed
        // fetch does not end the merge, plus ongoing updates. ReplayingShare re-emits the last
        // profile to later subscribers. Handlers run on the main thread because they touch the
        // view and the fields.
        viewSubscriptions.add(
            Observable.merge(
                profileReactiveDataset.update().onErrorResumeNext(Observable.empty()),
                profileReactiveDataset.getUpdates()
            )
            .compose(ReplayingShare.instance())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onProfileReceived)
        );
    }

    /**
     * The profile is stored even when it is null or unverified, and both cases count as
     * unregistered. Example: a verified profile with eventId set gives onUserRegistered(profile,
     * true), then an attendee lookup.
     */
    private void onProfileReceived(final Profile profile) {
        userProfile = profile;
        if (profile == null || profile.verified == Profile.EmailVerified.UNVERIFIED) {
            withView(View::onUserUnregistered);
        } else {
            withView(view -> view.onUserRegistered(profile, isInEvent()));
            loadUserAttendee();
        }
    }

    /**
     * Takes the first non-null attendee and then completes. A newer profile replaces a lookup that
     * is still pending.
     */
    private void loadUserAttendee() {
        innerSubscription.set(
                myAttendeeDataset.getUpdates()
                        .filter(RxUtils.notNull)
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(attendee -> {
                            userAttendee = attendee;
                        })
        );
    }

    private boolean isInEvent() {
        return appMetadataHelper.isSingle() || eventId != null;
    }

    @Override
    public void onUserIconClick() {
        withView(view -> view.onShowFragment(createUserFragment()));
    }

    /**
     * Complete profile, in an event, attendee loaded: attendee profile. Complete profile but no
     * attendee yet or not in an event: settings. Null or incomplete profile: the fragment that
     * resolveLoginAction gives for the latest action.
     */
    private BaseAppFragment createUserFragment() {
        if (userProfile != null && userProfile.isComplete()) {
            if (isInEvent() && userAttendee != null) {
                return ContentSwitcherCompat.asFragment(
                    AttendeeParams.create(userAttendee),
                    AttendeeProfileFragment.class);
            } else {
                return AppSettingsFragment.newInstance();
            }
        } else {
            return FlowUtils.resolveLoginAction(profileCompletionAction);
        }
    }

    @Override
    public void onNotificationButtonClick() {
        // A new fragment instance is built on each click, as in onMessageButtonClick.
        withView(view -> view.onShowFragment(new NotificationsFragment()));
    }

    @Override
    public void onMessageButtonClick() {
        withView(view -> view.onShowFragment(new ConversationsFragment()));
    }

}
