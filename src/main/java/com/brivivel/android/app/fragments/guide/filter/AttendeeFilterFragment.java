/*
 * Shows a modal screen for editing an attendee filter. onCreate takes the current AttendeeFilter
 * and the offered filters from the navigation params. onCreateView inflates the shared filter
 * shell and inflates the attendee content into its stub, and onViewCreated reads the badge tags
 * and binds the checkboxes and interest chips. Each user change goes through filterChanged, which
 * replaces mFilterData with the value returned by the filter's with/without/clear methods. Apply
 * returns that filter to the calling activity, and reset clears it and rebinds.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.BrivivelButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment extends BaseAppFragment implements ParametrizedFragment<AttendeeFilterParams>,
        AppStageInjectable {

    /**
     * Intent extra key under which showResults returns the chosen AttendeeFilter; the receiving
     * activity must read the result with this same key.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.interests_layout) FlowLayout mInterestsLayout;
    @BindView(R.id.twitter_checkbox) CheckBox mTwitterCheckbox;
    @BindView(R.id.linked_in_checkbox) CheckBox mLinkedInCheckbox;
    @BindView(R.id.facebook_checkbox) CheckBox mFacebookCheckbox;
    @BindView(R.id.google_checkbox) CheckBox mGoogleCheckbox;
    @BindView(R.id.chatter_checkbox) CheckBox mChatterCheckbox;

    @BindView(R.id.interests_category_text_view) View mInterestsHeader;
    @BindView(R.id.social_category_text_view) View mSocialsHeader;

    @BindView(R.id.apply_button) BrivivelButton mApplyButton;
    @BindDimen(R.dimen.margin_small) int smallMargin;

    /**
     * Networks and tag ids that may be offered, set once in onCreate and read only by bindData.
     */
    private AttendeeAvailableFilters availableFilters;
    /**
     * Current selection, replaced through filterChanged on every change and sent back as the
     * result.
     */
    private AttendeeFilter mFilterData;
    @Inject BadgeTagsReactiveDataset badgeTagsReactiveDataset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are filled here, before any view exists, because bindData dereferences them
        // as soon as onViewCreated runs.
        AttendeeFilterParams params = getContentParams(this);
        mFilterData = params.attendeeFilter();
        availableFilters = params.availableFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent_ = inflater.inflate(R.layout.fragment_filter_base, container, false);
        // The attendee layout is put into the base layout's stub and inflated before bind, so
        // ButterKnife can find the checkboxes and chip layout that live inside the stub content.
        ViewStub stub_ = ButterKnife.findById(parent_, R.id.content_stub);
        stub_.setLayoutResource(R.layout.fragment_filter_attendee);
        stub_.inflate();
        ButterKnife.bind(this, parent_);

        mApplyButton.setText(getString(R.string.show_results));
        return parent_;
    }

    @OnClick(R.id.apply_button)
    protected void showResults() {
        Intent i = new Intent();
        i.putExtra(RESULT_FILTER, mFilterData);
        // RESULT_OK plus the filter extra lets the launching activity apply the selection; finish
        // then closes this modal screen.
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    @OnClick(R.id.reset_button)
    protected void reset() {
        // The cleared filter replaces mFilterData first, so the rebind that follows draws every
        // checkbox and chip from the cleared state.
        filterChanged(mFilterData.clear());
        loadAndBindData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAndBindData();
    }

    /**
     * Takes only the first emission and blocks the calling thread until it arrives; if the stream
     * completes without emitting, an exception is thrown instead of an empty list being returned.
     */
    private void loadAndBindData() {
        // Reads the current badge tags from the dataset's update stream
        List<BadgeTag> tags = badgeTagsReactiveDataset.getUpdates()
                .first()
                .toBlocking()
                .single();

        bindData(availableFilters, tags, mFilterData);
    }

    private void bindData(AttendeeAvailableFilters af, List<BadgeTag> tags, AttendeeFilter filter) {
        mTwitterCheckbox.setVisibility(af.twitterAvailable() ? View.VISIBLE : View.GONE);
        mLinkedInCheckbox.setVisibility(af.linkedinAvailable() ? View.VISIBLE : View.GONE);
        mFacebookCheckbox.setVisibility(af.facebookAvailable() ? View.VISIBLE : View.GONE);
        mGoogleCheckbox.setVisibility(af.googleAvailable() ? View.VISIBLE : View.GONE);
        mChatterCheckbox.setVisibility(af.chatterAvailable() ? View.VISIBLE : View.GONE);

        // The social header is hidden when none of the five networks is offered, so the section
        // never shows a title with no checkboxes under it.
        boolean anySocialAvailable = af.twitterAvailable() || af.facebookAvailable() ||
                af.linkedinAvailable() || af.googleAvailable() || af.chatterAvailable();

        mSocialsHeader.setVisibility(anySocialAvailable ? View.VISIBLE : View.GONE);

        // This depends on the offered tag ids, not on the dataset tags, so the header can show
        // even when no dataset tag matches an offered id.
        mInterestsHeader.setVisibility(!af.tags().isEmpty() ? View.VISIBLE : View.GONE);
        // Chips are rebuilt from scratch on each bind, so reset does not add a second copy of each
        // chip.
        mInterestsLayout.removeAllViews();
        // A set of the offered ids gives quick lookups in the loop; only dataset tags whose id is
        // offered become chips, in dataset order. For example, dataset tags a, b, c with offered
        // ids c and a give the chips a, then c.
        Set<String> selectedTagIds = new HashSet<>(af.tags());
        for (BadgeTag tag : tags) {
            if (selectedTagIds.contains(tag.id)) {
                CheckedTextView tagView = (CheckedTextView) LayoutInflater.from(getActivity()).inflate(R.layout.widget_profile_interest, mInterestsLayout, false);
                FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) tagView.getLayoutParams();
                lp.bottomMargin = smallMargin;
                lp.rightMargin = smallMargin;
                tagView.setLayoutParams(lp);
                tagView.setText(tag.name);
                // A chip starts checked only when the current filter already contains its id.
                tagView.setChecked(filter.tags().contains(tag.id));
                // The click toggles the chip itself, then adds or removes that id in the filter,
                // keeping the view and mFilterData in step; tag and tagView are captured per loop
                // pass.
                tagView.setOnClickListener(v -> {
                    tagView.toggle();
                    if (tagView.isChecked()) {
                        filterChanged(mFilterData.withTagId(tag.id));
                    } else {
                        filterChanged(mFilterData.withoutTagId(tag.id));
                    }
                });

                mInterestsLayout.addView(tagView);
            }
        }

        // A setChecked that changes the state also fires the matching OnCheckedChanged handler,
        // which writes the same value back into mFilterData.
        mTwitterCheckbox.setChecked(filter.twitter());
        mLinkedInCheckbox.setChecked(filter.linkedin());
        mFacebookCheckbox.setChecked(filter.facebook());
        mGoogleCheckbox.setChecked(filter.google());
        mChatterCheckbox.setChecked(filter.chatter());
    }

    /**
     * The one place where the selection is replaced; every handler and reset go through it.
     */
    private void filterChanged(AttendeeFilter f) {
        mFilterData = f;
    }

    /**
     * Runs on user taps and on setChecked calls from bindData that change the state.
     */
    @OnCheckedChanged({R.id.twitter_checkbox})
    protected void onTwitterChecked(boolean checked) {
        filterChanged(mFilterData.withTwitter(checked));
    }

    @OnCheckedChanged({R.id.linked_in_checkbox})
    protected void onLinkedinhecked(boolean checked) {
        filterChanged(mFilterData.withLinkedin(checked));
    }

    @OnCheckedChanged({R.id.facebook_checkbox})
    protected void onFacebookChecked(boolean checked) {
        filterChanged(mFilterData.withFacebook(checked));
    }

    @OnCheckedChanged({R.id.google_checkbox})
    protected void onGoogleChecked(boolean checked) {
        filterChanged(mFilterData.withGoogle(checked));
    }

    @OnCheckedChanged({R.id.chatter_checkbox})
    protected void onChatterChecked(boolean checked) {
        filterChanged(mFilterData.withChatter(checked));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
