/*
 * Lets the user rate an item with stars, a written review or both, and saves the result to the
 * local briefcase. onCreate reads the hub settings once to decide which inputs are allowed.
 * onViewCreated shows only those inputs, loads the user's existing rating once when there is no
 * saved state, and tints the stars, the checkbox and the menu icons when the application accent
 * color arrives. Saving checks the required input, stores a new RatingBriefcase and finishes the
 * activity.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Rates an item (a session, speaker, exhibitor...) with 1 to 5 stars and / or a written review,
 * as the hub settings allow for it. The rating is the user's {@link RatingBriefcase} for the item:
 * an existing one is shown for editing, and saving replaces it.
 */
public class RatingFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Number of stars shown; with a step size of 1 the rating is a whole number from 0 to 5.
     */
    private static final int MAX_RATE = 5;

    // fragment arguments, set by RatingFragmentBuilder
    String appId;

    String eventId;

    String targetId;

    String title;

    // injected
    HoustonProvider houston;

    Cursor<HubSettings> hubSettingsCursor;

    @BriefcaseEventId
    String briefcaseEventId;

    @BindView(R.id.rating_title)
    TextView ratingTitle;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.rating_description)
    TextView ratingDescription;

    @BindView(R.id.review_text)
    EditText reviewText;

    @BindView(R.id.anonymous_check)
    CheckBox anonymousCheck;

    private boolean allowStars;
    private boolean allowReview;
    private boolean allowAnonymous;

    private int accentColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Read once, so these flags do not follow later changes to the hub settings; the cursor
        // must already be injected when onCreate runs.
        final HubSettings hubSettings = hubSettingsCursor.getState();
        allowStars = hubSettings.allowStars(appId, eventId);
        allowReview = hubSettings.allowReview(appId, eventId);
        // Anonymous ratings are only offered together with a review.
        allowAnonymous = allowReview && hubSettings.allowAnonymous(appId, eventId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rating;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ratingTitle.setText(title);

        ratingBar.setNumStars(MAX_RATE);
        ratingBar.setStepSize(1f);
        ratingBar.setVisibility(allowStars ? View.VISIBLE : View.GONE);
        ratingDescription.setVisibility(allowStars ? View.VISIBLE : View.GONE);
        // Fires for user input and for setRating in showRating, so the description also follows a
        // loaded rating.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> showRateDescription(rating));

        reviewText.setVisibility(allowReview ? View.VISIBLE : View.GONE);
        anonymousCheck.setVisibility(allowAnonymous ? View.VISIBLE : View.GONE);

        // Only loaded on first creation, so restored input after recreation is not overwritten.
        // first takes the current briefcase list once, and lastOrDefault(null) picks the last
        // rating for targetId, or null when there is none, which showRating ignores.
        if (savedInstanceState == null) {
            // the user's own rating of the item, if any, is shown for editing
            addOnDestroyViewSubscription(getBaseActivity().getBriefcaseHelper()
                    .getBriefcaseObservable()
                    .first()
                    .flatMap(briefcases -> Observable.from(briefcases)
                            .ofType(RatingBriefcase.class)
                            .filter(briefcase -> targetId.equals(briefcase.attrs.targetId))
                            .lastOrDefault(null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showRating,
                            error -> timber.log.Timber.e(error, "Unable to read the rating of %s", targetId)));
        }

        addOnDestroyViewSubscription(houston.getApplicationColors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colors -> {
                    // Stores the accent color and re-creates the menu, so onCreateOptionsMenu can
                    // tint its icons with it.
                    accentColor = colors.second;
                    tintStars(accentColor);
                    anonymousCheck.setTextColor(accentColor);
                    getActivity().supportInvalidateOptionsMenu();
                }, error -> timber.log.Timber.e(error, "Unable to get the app colors")));

        // When only a review is possible, the keyboard opens on the text field straight away.
        if (allowReview && !allowStars) {
            Utils.requestFocusAndKeyboard(reviewText);
        }
    }

    private void tintStars(int color) {
        final Drawable stars = ratingBar.getProgressDrawable();
        // Only the progress layer, the filled stars, is tinted, and only when the drawable is a
        // LayerDrawable that has that layer.
        if (stars instanceof LayerDrawable) {
            // the filled stars only; the empty ones keep their color
            final Drawable filled = ((LayerDrawable) stars).findDrawableByLayerId(android.R.id.progress);
            if (filled != null) {
                filled.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void showRating(RatingBriefcase briefcase) {
        // Hidden ratings are not shown, so the form stays empty for them.
        if (briefcase != null && !briefcase.isBriefcaseHidden()) {
            final RatingBriefcase.RatingAttrs attrs = briefcase.attrs;
            ratingBar.setRating(attrs.rate);
            showRateDescription(attrs.rate);
            if (!TextUtils.isEmpty(attrs.comment)) {
                reviewText.setText(attrs.comment);
                // Places the cursor after the loaded comment.
                reviewText.setSelection(reviewText.length());
            }
            anonymousCheck.setChecked(attrs.isAnonymous);
        }
    }

    private void showRateDescription(float rate) {
        final String[] descriptions = getResources().getStringArray(R.array.rating_rate_descriptions);
        // Rounds the rate to a 1-based index: 3.0 gives index 2, the third description, and 0
        // gives -1, which clears the text, as does any index past the array end.
        final int index = Math.round(rate) - 1;
        ratingDescription.setText(index >= 0 && index < descriptions.length ? descriptions[index] : "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
        // 0 means no accent color has arrived yet; the icons keep their own color until then.
        if (accentColor != 0) {
            MenuTint.colorIcons(getActivity(), menu, accentColor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        if (item.getItemId() == R.id.submit) {
            saveRating();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void saveRating() {
        // When stars are off the rate is 0, and when reviews are off the comment is null; both are
        // stored like that.
        final float rate = allowStars ? ratingBar.getRating() : 0f;
        final String comment = allowReview ? reviewText.getText().toString().trim() : null;

        // When stars are allowed at least one is required and the comment is optional; when only
        // reviews are allowed a non-empty comment is required.
        if (allowStars && rate < 1f) {
            Utils.showAlert(getActivity(), getString(R.string.please_rate_item));
        } else if (!allowStars && TextUtils.isEmpty(comment)) {
            reviewText.setError(getString(R.string.please_enter_your_comment));
            Utils.requestFocusAndKeyboard(reviewText);
        } else {
            // An empty comment is stored as null, and anonymous is stored as true only when it is
            // both offered and checked.
            getBaseActivity().getBriefcaseHelper().saveLocal(new RatingBriefcase(
                    targetId,
                    null,
                    rate,
                    TextUtils.isEmpty(comment) ? null : comment,
                    allowAnonymous && anonymousCheck.isChecked(),
                    briefcaseEventId));
            Utils.hideKeyboard(getActivity(), reviewText);
            getActivity().finish();
        }
    }

    @Override
    public String getTitle(Context context) {
        // allowStars is set in onCreate, so a title asked for earlier reads as a review.
        return context.getString(allowStars ? R.string.rate : R.string.write_a_review);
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
