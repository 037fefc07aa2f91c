/*
 * Binds an attendee profile screen to reactive data: bindView attaches ButterKnife views under a
 * given root, then places every stream it starts into one CompositeSubscription. The host's isMe
 * stream hides the message button on the user's own profile, and a tap on it opens a chat with the
 * shown attendee through a login-gated action. Hub settings decide whether a leaderboard fetch
 * fills the score and place badge. Attendee, settings, visible tag ids and social-layout
 * visibility combine to fill the contact rows, the position and company text and tappable interest
 * chips. Unsubscribing the returned Subscription stops all of this and unbinds the views.
 */
package com.brivivel.android.app.fragments.profiles;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.OperatorToObservableSet;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class AttendeeInfoController {

    /**
     * None of these collaborators is assigned by the constructor or bindView, yet bindView
     * dereferences all of them, so they must be set before it is called.
     */
    FlowUtils flowUtils;
    MyAttendeeDataset myAttendeeDataset;
    BadgeTagsReactiveDataset badgeTagsDataset;
    AppSettingsProvider settingsProvider;
    RpcApi rpcApi;

    /**
     * These views and the dimensions below are filled by ButterKnife.bind in bindView and are only
     * meaningful until the unbinder added at the end of bindView runs.
     */
    @BindView(R.id.photo_image_view) ImageView photoImageView;
    @BindView(R.id.name_text_view) TextView nameTextView;
    @BindView(R.id.attendee_position_company) TextView positionTextView;
    @BindView(R.id.private_message) View messageTextView;

    @BindView(R.id.attendee_email) TextView emailTextView;
    @BindView(R.id.attendee_email_layout) View emailLayout;
    @BindView(R.id.attendee_phone) TextView phoneTextView;
    @BindView(R.id.attendee_phone_layout) View phoneLayout;
    @BindView(R.id.attendee_website) TextView websiteTextView;
    @BindView(R.id.attendee_website_layout) View websiteLayout;
    @BindView(R.id.attendee_location) TextView locationTextView;
    @BindView(R.id.attendee_location_layout) View locationLayout;
    @BindView(R.id.attendee_bio) TextView bioTextView;
    @BindView(R.id.attendee_bio_layout) View bioLayout;

    @BindView(R.id.non_expandable_layout) LinearLayout nonExpandableLayout;
    @BindView(R.id.attendee_interests) FlowLayout interestsView;
    @BindView(R.id.attendee_interests_layout) View interestsLayout;

    @BindView(R.id.place_layout) View placeLayout;
    @BindView(R.id.place) TextView placeTextView;
    @BindView(R.id.rating_position_icon) ImageView placeIcon;
    @BindView(R.id.attendee_score) TextView scoreTextView;
    @BindView(R.id.attendee_social_layout) View socialLayout;

    @BindDimen(R.dimen.header_avatar_size) int avatarSize;
    @BindDimen(R.dimen.margin_small) int smallMargin;

    /**
     * Package-private and empty; an instance is only usable once the collaborator fields above are
     * populated.
     */
    AttendeeInfoController() { }

    /**
     * The caller owns the returned Subscription; unsubscribing it cancels every stream and also
     * unbinds the views.
     */
    public Subscription bindView(View view, final BaseAppActivity activity, AttendeeProfileHost host) {
        final Unbinder unbinder = ButterKnife.bind(this, view);

        final Observable<Attendee> attendeeObservable = host.getAttendeeObservable();

        final CompositeSubscription subscriptions = new CompositeSubscription();

        // isMe is inverted, so the message button is visible only when the profile is someone
        // else's.
        subscriptions.add(
                host.isMe()
                        .map(RxUtils.not)
                        .subscribe(RxView.visibility(messageTextView))
        );

        // Each attendee emission starts a click stream on the message button, and every click is
        // mapped to the attendee it was paired with.
        subscriptions.add(
                attendeeObservable
                        .flatMap((final Attendee attendee) -> RxView.clicks(messageTextView)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .map(v -> attendee))
                        .subscribe((final Attendee attendeeV) -> {
                            // Both the login-gated action and the chat-opening subscription go
                            // into the same composite, so unsubscribing also cancels a chat open
                            // that is still pending. first() takes a single value from the user's
                            // own attendee updates, but the chat is built for the clicked
                            // attendee's badge, not the value taken.
                            subscriptions.add(
                                flowUtils.loginedAction(() -> subscriptions.add(
                                    myAttendeeDataset.getUpdates()
                                            .first()
                                            .map(v -> ChatFragment.newInstance(attendeeV.badge))
                                            .subscribe(activity::switchContent, err ->
                                                    Timber.e(err, "Can not open chat")))
                                        , activity
                                )
                            )
                            ;
                        }, err -> Timber.e(err, "chat message click handler error"))
        );

        // The same settings stream feeds both the leaderboard branch and the profile combine
        // below.
        final Observable<HubSettings> hubSettings = settingsProvider.hubSettingsUpdates();

        // Observable of triple: show leaderboard flag, attendee position on leaderboard and attendee score
        // if triple.fst == false then triple.snd == triple.trd == -1
        subscriptions.add(hubSettings.switchMap((final HubSettings settings) -> {
                                // When the leaderboard is off, a sentinel triple (false, -1, -1)
                                // is emitted and no request is made. switchMap drops any in-flight
                                // fetch from earlier settings.
                                if (!settings.showLeaderboard) {
                                    return Observable.just(Triple.create(false, -1, -1));
                                } else {
                                    // One leaderboard request per attendee emission; the result
                                    // becomes (true, position, score).
                                    return attendeeObservable.flatMap(currentAttendee ->
                                                    rpcApi.fetchLeaderboardAttendee(currentAttendee.id)
                                                            .toObservable()
                                                            .map(leaderboardAttendee -> {
                                                                final int score = leaderboardAttendee.score;
                                                                return Triple.create(true, leaderboardAttendee.leaderboardPosition, score);
                                                            })
                                    );
                                }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                            final Boolean showLeaderboard = triple.first;
                            final int position = triple.second;
                            final int score = triple.third;
                            if (showLeaderboard) {
                                // score picks the plural form and is also the format argument, so,
                                // for example, 1 and 5 select different quantity strings.
                                scoreTextView.setText(activity.getResources()
                                        .getQuantityString(R.plurals.d_rating_pts, score, score));
                                scoreTextView.setVisibility(View.VISIBLE);
                                // The place badge needs a position from 1 to 10 and a positive
                                // score, with false as the fallback. Position 4 with score 0, or
                                // position 0 with any score, hides the badge.
                                final Boolean isInTopTen = Utils.nullSafe(
                                        () -> position > 0 && position <= 10 && score > 0, false);

                                if (isInTopTen) {
                                    placeLayout.setVisibility(View.VISIBLE);
                                    placeTextView.setText(String.valueOf(position));
                                    final int textColor;
                                    // Positions 1 and 3 get white text; every other top-ten place,
                                    // for example 2 or 7, uses the steel colour. The icon is
                                    // chosen per position by Utils.getPlaceIconRes.
                                    if (position != 1 && position != 3) {
                                        textColor = R.color.steel;
                                    } else {
                                        textColor = android.R.color.white;
                                    }
                                    placeTextView.setTextColor(
                                            activity.getResources().getColor(textColor));
                                    placeIcon.setImageResource(Utils.getPlaceIconRes(position));
                                } else {
                                    placeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                scoreTextView.setVisibility(View.GONE);
                                placeLayout.setVisibility(View.GONE);
                            }
                        }, err -> Timber.e(err, "leaderboard view error"))
        );

        // Observable of triple: current attendee, hubSettings and visible tags ids
        subscriptions.add(Observable.combineLatest(
                        attendeeObservable,
                        hubSettings,
                        badgeTagsDataset.getUpdates()
                                .flatMap(tags -> Observable.from(tags)
                                        .filter(tag -> tag.hidden == null
                                                || !tag.hidden.status())
                                        .map(tag -> tag.id).lift(OperatorToObservableSet.instance())),
                        RxUtils.visibilityObservable(socialLayout).distinctUntilChanged(),

                /**
                 * Gather triple:
                 *      first: current attendee
                 *      second: hubSettings
                 *      third: visible tags ids
                 */
                (backgroundOrAttendee, settings, visibleTagsIds, visibilitywasChanged)
                        -> Triple.create(backgroundOrAttendee, settings, visibleTagsIds)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // data.first is the attendee, data.second the hub settings and
                            // data.third the set of ids of tags whose hidden flag is null or has
                            // status false. The fourth combined value, social-layout visibility,
                            // is not used; it only makes a visibility change rerun this whole
                            // binding.
                            final BadgeAttributes attributes = data.first.badge.attrs;

                            AvatarUtils.loadAvatarForAttendee(activity, data.first, photoImageView, avatarSize);

                            Utils.setValueOrHide(data.first.badge.attrs.name, nameTextView);

                            // A field counts only if it is non-empty and not hidden by settings.
                            // If both count, the text is position, a newline, then company. If
                            // position does not count, only the company is shown, and the reverse
                            // also holds. If neither counts, the view is gone.
                            if ((!TextUtils.isEmpty(attributes.company) && !data.second.hideProfileCompany)
                                    || (!TextUtils.isEmpty(attributes.position) && !data.second.hideProfilePosition)) {
                                positionTextView.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(attributes.company) && !data.second.hideProfileCompany) {
                                    if (!TextUtils.isEmpty(attributes.position) && !data.second.hideProfilePosition) {
                                        positionTextView.setText(String.format("%s\n%s", attributes.position, attributes.company));
                                    } else {
                                        positionTextView.setText(attributes.company);
                                    }
                                } else {
                                    positionTextView.setText(attributes.position);
                                }
                            } else {
                                positionTextView.setVisibility(View.GONE);
                            }

                            //email
                            Utils.setValueOrHide(attributes.email, emailTextView, data.second.hideProfileEmail);
                            //phone
                            Utils.setValueOrHide(attributes.phone, phoneTextView, data.second.hideProfilePhone);
                            //website
                            Utils.setValueOrHide(attributes.website, websiteTextView, data.second.hideProfileWebsite);
                            // location
                            Utils.setValueOrHide(attributes.address, locationTextView, data.second.hideProfileLocation);
                            //bio
                            Utils.setValueOrHide(attributes.bio, bioTextView, data.second.hideProfileBio);

                            // Each row container copies the visibility that setValueOrHide left on
                            // its text view, so a hidden value hides the whole row.
                            emailLayout.setVisibility(emailTextView.getVisibility());
                            phoneLayout.setVisibility(phoneTextView.getVisibility());
                            websiteLayout.setVisibility(websiteTextView.getVisibility());
                            locationLayout.setVisibility(locationTextView.getVisibility());
                            bioLayout.setVisibility(bioTextView.getVisibility());

                            // The listeners capture this emission's attributes and are replaced on
                            // every emission, so taps use the latest values. The bio row gets no
                            // click action.
                            emailLayout.setOnClickListener(v -> {
                                IntentUtils.sendEmail(v.getContext(), attributes.email);
                            });
                            phoneLayout.setOnClickListener(v -> {
                                IntentUtils.showDialer(v.getContext(), attributes.phone);
                            });
                            websiteLayout.setOnClickListener(v -> {
                                IntentUtils.openBrowser(v.getContext(), attributes.website);
                            });
                            locationLayout.setOnClickListener(v -> {
                                IntentUtils.findLocationOnMap(activity, attributes.address);
                            });

                            //tags
                            final List<BadgeTag> tags = attributes.tags;
                            // The chip list is rebuilt on every combined emission, so old chips
                            // must be removed first or they would pile up.
                            interestsView.removeAllViews();
                            final LayoutInflater inflater = LayoutInflater.from(view.getContext());
                            // A null tag list leaves the interests empty, and the section is then
                            // hidden below.
                            if (tags != null) {
                                // Sorts the attendee model's own list in place by addedAt, so
                                // chips appear in the order the tags were added.
                                Collections.sort(tags, Utils.compareBy(t -> t.addedAt));
                                for (final BadgeTag bTag : tags) {
                                    // Tags whose id is not in the visible set are skipped. This
                                    // includes hidden tags and tags the dataset does not know.
                                    if (data.third.contains(bTag.id)) { // show only public tags from dataset
                                        final TextView tagLayout = (TextView)
                                                inflater.inflate(
                                                        R.layout.attendee_info_interest,
                                                        interestsView,
                                                        false);

                                        // Inflating with interestsView as the parent, but not
                                        // attached, is what makes these params
                                        // FlowLayout.LayoutParams, which the cast relies on.
                                        FlowLayout.LayoutParams layoutParams = ((FlowLayout.LayoutParams) tagLayout.getLayoutParams());
                                        layoutParams.bottomMargin = smallMargin;
                                        layoutParams.rightMargin = smallMargin;
                                        tagLayout.setLayoutParams(layoutParams);

                                        tagLayout.setText(bTag.name);
                                        // A chip tap first reports the tag search through the
                                        // activity's helper, then switches to the attendee list
                                        // filtered by that tag id.
                                        tagLayout.setOnClickListener(v -> {
                                            activity.getKeenHelper().reportTagSearch(bTag.id);
                                            activity.contentSwitcher()
                                                    .switchContent(
                                                            ContentTypes.ATTENDEE_FILTERED_LIST,
                                                            AttendeeFilteredListParams.forTag(bTag.id)
                                                    );
                                        });

                                        interestsView.addView(tagLayout);
                                    }
                                }
                            }
                            // The interests section shows only if at least one chip was added; if
                            // every tag was filtered out, it is gone.
                            interestsLayout.setVisibility(interestsView.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                        },
                        err -> Timber.e(err, "can not load attendee")
                )
        );

        // Adding the unbinder as a subscription ties the view unbinding to the same unsubscribe as
        // the streams.
        subscriptions.add(Subscriptions.create(unbinder::unbind));
        return subscriptions;
    }

    // region: actions
    void clickMessage() {
        // performClick fires the listener installed by RxView.clicks, so this goes through the
        // same login-gated chat path as a real tap, but only while bindView's subscription is
        // active.
        messageTextView.performClick();
    }
    // endregion
}
