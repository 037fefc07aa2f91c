/*
 * Binds the profile form's text fields and interest-tag area, and turns between their contents and
 * BadgeAttributes. Two structures hold the tag state together: allTags keeps the visible tags, and
 * selectedTagsMap maps a tag id to the time it was selected. getEditedInfo joins the two, so tags
 * and selections may arrive in either order. It also remembers the avatar URL and limits the bio
 * length with a visible counter. Its state can be written to and read back from a Bundle as one
 * Parcelable.
 */
package com.brivivel.android.app.fragments.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.search.SearchViewTextWatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class EditProfileInfoHelper {

    /**
     * The bio accepts at most 4000 characters. The remaining-count label appears only once 100 or
     * fewer characters remain.
     */
    private static final int MAX_BIO_SYMBOLS_COUNT = 4000;
    private static final int MIN_BIO_SYMBOLS_LEFT = 100;

    private static final String PARAM_EDITED_USER_INFO = "PARAM_EDITED_DATA";

    @BindView(R.id.firstname_edit_text) FloatLabelEditText firstNameEditText;
    @BindView(R.id.lastname_edit_text) FloatLabelEditText lastNameEditText;
    @BindView(R.id.company_edit_text) FloatLabelEditText companyEditText;
    @BindView(R.id.position_edit_text) FloatLabelEditText positionEditText;
    @BindView(R.id.phone_edit_text) FloatLabelEditText phoneEditText;
    @BindView(R.id.email_edit_text) FloatLabelEditText emailEditText;
    @BindView(R.id.website_edit_text) FloatLabelEditText websiteEditText;
    @BindView(R.id.location_edit_text) FloatLabelEditText locationEditText;
    @BindView(R.id.bio_edit_text) FloatLabelEditText bioEditText;
    @BindView(R.id.bio_limit_text_view) TextView bioLimitTextView;
    @BindView(R.id.contact_info_text_view) TextView contactInfoTextView;

    @BindView(R.id.interests_tags_layout) FlowLayout interestsTagsLayout;
    @BindView(R.id.interests_layout) View interestsLayout;
    @BindDimen(R.dimen.margin_small) int smallMargin;

    private String avatarUrl;
    /**
     * Keyed by tag id. The Date records when the user ticked the tag, or the addedAt time the
     * saved profile gave it.
     */
    private final Map<String, Date> selectedTagsMap = new HashMap<String, Date>();
    private final List<BadgeTag> allTags= new ArrayList<BadgeTag>();

    EditProfileInfoHelper(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public BadgeAttributes getEditedInfo() {
        String profileFirstName = firstNameEditText.getText().toString();
        String profileLastName = lastNameEditText.getText().toString();
        String profileCompany = companyEditText.getText().toString();
        String profilePosition = positionEditText.getText().toString();
        String profilePhone = phoneEditText.getText().toString();
        String profileEmail = emailEditText.getText().toString();
        String profileWebsite = websiteEditText.getText().toString();
        String profileAddress = locationEditText.getText().toString();
        String profileBio = bioEditText.getText().toString();

        // Only tags that are both in allTags and selected are returned, in allTags order. A
        // selected id whose tag is hidden or not yet loaded is left out. The loop also writes the
        // selection time into the shared BadgeTag objects.
        List<BadgeTag> resultTags = new ArrayList<BadgeTag>(selectedTagsMap.size());

        for (BadgeTag tag : allTags) {
            Date addedAt = selectedTagsMap.get(tag.id);
            if (addedAt != null) {
                tag.addedAt = addedAt;
                resultTags.add(tag);
            }
        }

        BadgeAttributes info = new BadgeAttributes(
                profileFirstName,
                profileLastName,
                avatarUrl,
                profileCompany,
                profilePosition,
                profilePhone,
                profileEmail,
                profileWebsite,
                profileAddress,
                profileBio,
                resultTags);

        return info;
    }

    public void setupBasicInfoLayout(HubSettings settings) {
        Utils.hideView(companyEditText, settings.hideProfileCompany);
        Utils.hideView(positionEditText, settings.hideProfilePosition);
        Utils.hideView(phoneEditText, settings.hideProfilePhone);
        Utils.hideView(emailEditText, settings.hideProfileEmail);
        Utils.hideView(websiteEditText, settings.hideProfileWebsite);
        Utils.hideView(locationEditText, settings.hideProfileLocation);

        View bioParent = (View) bioEditText.getParent();
        Utils.hideView(bioParent, settings.hideProfileBio);

        // The contact-info heading is hidden only when email, phone and website are all hidden.
        // For example, hiding just email and phone leaves it visible.
        boolean hideContactInfo = settings.hideProfileEmail && settings.hideProfilePhone && settings.hideProfileWebsite;
        Utils.hideView(contactInfoTextView, hideContactInfo);
    }

    public void updateBasicInfo(BadgeAttributes info) {
        // Each value goes through Utils.setValueIfEmpty, which decides what happens to a field
        // that already holds text.
        Utils.setValueIfEmpty(info.firstName, firstNameEditText.getEditText());
        Utils.setValueIfEmpty(info.lastName, lastNameEditText.getEditText());
        Utils.setValueIfEmpty(info.company, companyEditText.getEditText());
        Utils.setValueIfEmpty(info.position, positionEditText.getEditText());
        Utils.setValueIfEmpty(info.phone, phoneEditText.getEditText());
        Utils.setValueIfEmpty(info.email, emailEditText.getEditText());
        Utils.setValueIfEmpty(info.website, websiteEditText.getEditText());
        Utils.setValueIfEmpty(info.address, locationEditText.getEditText());
        Utils.setValueIfEmpty(info.bio, bioEditText.getEditText());

        // A null tag list leaves the current selection as it is.
        if (info.tags != null) {
            updateSelectedTags(info.tags); updateTagsLayout(); // the tags may have come first: tick the saved ones
        }
    }

    private void updateSelectedTags(List<BadgeTag> tags) {
        // Entries are added or overwritten but never removed, so ids selected earlier stay
        // selected.
        for (BadgeTag tag : tags) {
            selectedTagsMap.put(tag.id, tag.addedAt);
        }
    }

    public void updateBasicInfo(SocialPerson socialPerson) {
        // Only the name, company and position fields can take values from a social profile.
        Utils.setValueIfEmpty(socialPerson.firstName, firstNameEditText.getEditText());
        Utils.setValueIfEmpty(socialPerson.lastName, lastNameEditText.getEditText());
        Utils.setValueIfEmpty(socialPerson.company, companyEditText.getEditText());
        Utils.setValueIfEmpty(socialPerson.position, positionEditText.getEditText());
    }

    public void setNameIsEmpty() {
        firstNameEditText.setError(firstNameEditText.getContext().getString(R.string.required));
        Utils.requestFocusAndKeyboard(firstNameEditText.getEditText());
    }

    public void setupBio() {
        final InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(MAX_BIO_SYMBOLS_COUNT);
        bioEditText.getEditText().setFilters(filters);
        bioEditText.getEditText().addTextChangedListener(new SearchViewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence bio, int start, int before, int count) {
                // For example, 3950 characters leave 50, so the label shows "50". At 3899
                // characters, 101 remain and the label is hidden.
                int symbolsLeftCount = MAX_BIO_SYMBOLS_COUNT - bio.length();
                if (symbolsLeftCount <= MIN_BIO_SYMBOLS_LEFT) {
                    bioLimitTextView.setVisibility(View.VISIBLE);
                    bioLimitTextView.setText(String.valueOf(symbolsLeftCount));
                } else {
                    bioLimitTextView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setupTags(List<BadgeTag> tags) {
        // Fails fast when the layout has no tags container, because updateTagsLayout writes to it
        // directly.
        if (interestsTagsLayout == null) {
            throw new IllegalStateException("Unable to find Tags container view.");
        }

        updateAvailableTags(tags);
        updateTagsLayout();
    }

    private void updateAvailableTags(List<BadgeTag> tags) {
        allTags.clear();
        for (BadgeTag tag : tags) {
            // A tag without a hidden status is treated as visible.
            if (tag.hidden == null || !tag.hidden.status()) {
                allTags.add(tag);
            }
        }
    }

    private void updateTagsLayout() {
        // The views are rebuilt from scratch on each call. Both the header and the container are
        // hidden when no visible tag is left.
        interestsTagsLayout.removeAllViews();

        interestsLayout.setVisibility(allTags.isEmpty() ? View.GONE : View.VISIBLE);
        interestsTagsLayout.setVisibility(allTags.isEmpty() ? View.GONE : View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(interestsTagsLayout.getContext());

        for (BadgeTag tag : allTags) {
            inflateTagsLayout(inflater, tag);
        }
    }

    private void inflateTagsLayout(LayoutInflater inflater, BadgeTag tag) {
        Date addDate = selectedTagsMap.get(tag.id);
        // A view starts checked when its id is in selectedTagsMap.
        boolean selected = addDate != null;

        CheckedTextView tagTextView = (CheckedTextView) inflater.inflate(R.layout.widget_profile_interest, interestsTagsLayout, false);

        FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) tagTextView.getLayoutParams();
        layoutParams.bottomMargin = smallMargin;
        layoutParams.rightMargin = smallMargin;
        tagTextView.setLayoutParams(layoutParams);

        tagTextView.setText(tag.name);
        tagTextView.setChecked(selected);

        // Checking a tag records the current time and unchecking removes the id, so a tag that is
        // ticked again gets a new time.
        tagTextView.setOnClickListener(view -> {
            tagTextView.toggle();
            if (tagTextView.isChecked()) {
                selectedTagsMap.put(tag.id, new Date());
            } else {
                selectedTagsMap.remove(tag.id);
            }
        });

        interestsTagsLayout.addView(tagTextView);
    }

    public void updateAvatar(String avatarUrl) {
        // Null and empty URLs are both stored as "".
        this.avatarUrl = TextUtils.isEmpty(avatarUrl)
                ? ""
                : avatarUrl;
    }

    public void saveState(Bundle stateBundle) {
        // The whole form, including the avatar URL and the selected tags, is stored through
        // getEditedInfo.
        stateBundle.putParcelable(PARAM_EDITED_USER_INFO, getEditedInfo());
    }

    public void restoreState(Bundle restoredBundle) {
        // The restored info goes through the same path as loaded data, so the saved tags are
        // ticked again as well.
        BadgeAttributes editedInfo = restoredBundle.getParcelable(PARAM_EDITED_USER_INFO);
        updateBasicInfo(editedInfo);
    }
}
