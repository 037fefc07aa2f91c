/*
 * Drives a rating panel for one target item. Hub settings read at bind time decide whether the
 * panel shows at all, and whether it shows stars or a review prompt. A tap runs the login check
 * and then either routes to profile creation or opens the rating screen in a modal. The user's own
 * rating comes from the briefcase stream; in star mode, each emission also fetches the aggregate
 * rating from the server, and the two are paired for rendering. All resulting subscriptions are
 * gathered into one CompositeSubscription that the caller must unsubscribe.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.RatingFragmentBuilder;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

/**
 * Holds only injected collaborators; each bind call keeps its per-panel state in local variables
 * and lambdas.
 */
public class RatingPanelController {
    private final Cursor<HubSettings> hubSettingsCursor;
    private final RpcApi rpcApi;
    private final BriefcaseHelper mBriefcaseHelper;
    private final FlowUtils mFlowUtils;
    private final AppMetadataHelper mAppMetadataHelper;

    /**
     * Binds the four child views by id, so the panel layout must contain all of them.
     */
    static class RatingViewHolder {
        @BindView(R.id.review_icon)
        View mReviewImage;
        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.your_rating_text_view)
        TextView mYourRatingTextView;
        @BindView(R.id.rating_count_text_view)
        TextView mRatingCountTextView;

        RatingViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    public RatingPanelController(final RpcApi rpcApi,
                                 final BriefcaseHelper briefcaseHelper,
                                 final AppMetadataHelper appMetadataHelper,
                                 final FlowUtils flowUtils,
                                 final Cursor<HubSettings> hubSettingsCursor) {
        this.rpcApi = rpcApi;
        mFlowUtils = flowUtils;
        mBriefcaseHelper = briefcaseHelper;
        mAppMetadataHelper = appMetadataHelper;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    public Subscription bind(final View ratingPanel,
                  final String targetId,
                  final String title,
                  final String appId,
                  final String eventId,
                  final BaseAppActivity activity) {

        // A snapshot taken once: later settings changes do not affect this binding until bind is
        // called again.
        final HubSettings hubSettings = hubSettingsCursor.getState();

        final boolean allowReview = hubSettings.allowReview(appId, eventId);
        final boolean allowStars = hubSettings.allowStars(appId, eventId);

        // An average is shown only when star ratings are allowed at all.
        final boolean showAverage = allowStars && hubSettings.showAverage(appId, eventId);
        // The panel is hidden when the app is not social or when both reviews and stars are
        // disallowed. An empty subscription is returned so the caller can unsubscribe the same way
        // in every case.
        if (!mAppMetadataHelper.isSocial() || (!allowReview && !allowStars)) {
            ratingPanel.setVisibility(View.GONE);

            return Subscriptions.empty();
        }

        final Context context = ratingPanel.getContext();

        final RatingViewHolder holder = new RatingViewHolder(ratingPanel);

        final CompositeSubscription actionSubscription = new CompositeSubscription();

        // Each tap adds its login-check subscription to the composite, so a pending check is
        // cancelled along with the panel. The EditProfile action opens the rating modal; any other
        // action routes to profile creation with the resolved action.
        ratingPanel.setOnClickListener(view -> actionSubscription.add(mFlowUtils
                .loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginAction -> {
                    if (loginAction != FlowUtils.LoginAction.EditProfile) {
                        FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(loginAction), activity);
                    } else {
                        activity.startActivity(ModalActivity.intent(activity,
                                new RatingFragmentBuilder(
                                        appId,
                                        eventId,
                                        targetId,
                                        title)
                                        .build()));
                    }
                }, error -> Utils.userError(activity, error, "Error", "login flow error"))));
        // emits the user's own rating briefcase for this target, or null
        final Observable<RatingBriefcase> ratingBriefcaseObservable = mBriefcaseHelper
                .getBriefcaseObservable()
                .flatMap(briefcases ->
                        Observable.from(briefcases)
                                .ofType(RatingBriefcase.class)
                                .first(briefcase -> ((RatingBriefcase.RatingAttrs) briefcase.attrs).targetId.equals(targetId))
                                .onErrorReturn(error -> null));

        // Star mode hides the review icon. first() with a predicate fails when no briefcase
        // matches, and onErrorReturn turns that failure into null, so "no own rating" arrives as a
        // null briefcase.
        if (allowStars) {
            holder.mReviewImage.setVisibility(View.GONE);

            // switchMap drops an in-flight server fetch when a newer briefcase list arrives. A
            // failed fetch is logged and becomes null, so the pair still emits and the panel can
            // render from the user's own rating alone.
            actionSubscription.add(
                    ratingBriefcaseObservable
                            .switchMap(briefcase ->
                                    rpcApi.rating(targetId)
                                            .onErrorReturn(error -> {
                                                Timber.e(error, "can not fetch rating for %s %s", title, targetId);
                                                return null;
                                            })
                                            .map(rating -> Pair.create(briefcase, rating))
                                            .toObservable()
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultPair -> {
                                        // The pair holds the briefcase first and the server rating
                                        // second.
                                        final Rating rating = resultPair.second;
                                        final RatingBriefcase yourRating = resultPair.first;


                                        // The average wins when it is allowed and was fetched;
                                        // otherwise the user's own rate is shown. If neither
                                        // exists, the bar keeps whatever value it already had.
                                        if (showAverage && rating != null) {
                                            holder.mRatingBar.setRating(rating.average);
                                        } else if (yourRating != null) {
                                            holder.mRatingBar.setRating(((RatingBriefcase.RatingAttrs) yourRating.attrs).rate);
                                        }
                                        holder.mRatingBar.setVisibility(View.VISIBLE);

                                        // Three cases. No server ratings and no own rating gives
                                        // "be first". For example, ratesCount 5 with showAverage
                                        // gives the plural string for 5. An own rating with
                                        // showAverage false hides the count.
                                        if ((rating == null || rating.ratesCount == 0) && yourRating == null) {
                                            holder.mRatingCountTextView.setText(R.string.no_ratings_be_first);
                                            holder.mRatingCountTextView.setVisibility(View.VISIBLE);
                                        } else if (rating != null && rating.ratesCount != 0 && showAverage) {
                                            final String ratingCount = context.getResources().getQuantityString(R.plurals.d_ratings, rating.ratesCount, rating.ratesCount);
                                            holder.mRatingCountTextView.setText(ratingCount);
                                            holder.mRatingCountTextView.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.mRatingCountTextView.setVisibility(View.GONE);
                                        }

                                        // The own rate is shown as an integer through intValue,
                                        // which truncates, so 3.5 becomes 3.
                                        if (yourRating != null) {
                                            Float yourRate = ((RatingBriefcase.RatingAttrs) yourRating.attrs).rate;
                                            holder.mYourRatingTextView.setVisibility(View.VISIBLE);
                                            holder.mYourRatingTextView.setText(context.getString(R.string.your_rating_d, yourRate.intValue()));
                                        } else {
                                            holder.mYourRatingTextView.setVisibility(View.GONE);
                                            holder.mYourRatingTextView.setText("");
                                        }

                                        // Set visible on every result, which undoes any earlier
                                        // GONE on this view.
                                        ratingPanel.setVisibility(View.VISIBLE);
                                    }
                            ));
        } else {
            // Review-only mode: the stars are hidden, and the text invites the user to write or
            // edit a review.
            holder.mRatingBar.setVisibility(View.GONE);
            holder.mReviewImage.setVisibility(View.VISIBLE);
            actionSubscription.add(
                    ratingBriefcaseObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(briefcase -> {
                                // Edit mode needs an own briefcase with a non-empty comment; a
                                // briefcase that exists but has an empty comment still shows the
                                // write prompt.
                                boolean isEditMode = briefcase != null &&
                                        !TextUtils.isEmpty(((RatingBriefcase.RatingAttrs) briefcase.attrs).comment);
                                holder.mYourRatingTextView.setText(isEditMode ? context.getString(R.string.edit_your_review) : context.getString(R.string.write_a_review));
                                holder.mYourRatingTextView.setVisibility(View.VISIBLE);

                                ratingPanel.setVisibility(View.VISIBLE);
                            })
            );
        }

        // Holds the data subscription plus one subscription per tap; unsubscribing it stops all of
        // them.
        return actionSubscription;
    }
}
