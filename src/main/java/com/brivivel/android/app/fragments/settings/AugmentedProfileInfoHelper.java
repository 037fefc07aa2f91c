/*
 * Wraps each profile text field, the bio container and the avatar container in a layout that
 * carries a revert button, and pairs each wrapped field with an adviser keyed by a WatchedField
 * constant. All wrapping happens in the constructor, so the passed views must already sit in their
 * parents. watchFields hands every adviser its suggested value from BadgeAttributes and the value
 * the field was first filled with. Adviser states survive recreation through saveState and
 * restoreState, and restoreState must run before watchFields, which applies saved states only
 * after all advisers have been advised.
 */
package com.brivivel.android.app.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.settings.suggestion.AvatarAdviserImpl;
import com.brivivel.android.app.fragments.settings.suggestion.EditTextAdviserImpl;
import com.brivivel.android.app.fragments.settings.suggestion.FieldAdviser;
import com.brivivel.android.app.fragments.settings.suggestion.FieldState;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ToggleImageButton;

import java.util.EnumMap;
import java.util.Map;

public class AugmentedProfileInfoHelper {

    private enum WatchedField {
        AVATAR,
        FIRST_NAME,
        LAST_NAME,
        COMPANY,
        POSITION,
        LOCATION,
        BIO,
        EMAIL,
        PHONE,
        WEBSITE
    }

    private static final String PARAM_ADVISER_STATE = "adviser_state";
    /**
     * EnumMap iterates in declaration order, so saving and restoring walk the fields from AVATAR
     * to WEBSITE.
     */
    private final EnumMap<WatchedField, FieldAdviser> fieldsMap
        = new EnumMap<>(WatchedField.class);

    /**
     * Saved states waiting to be applied; set by restoreState and cleared after restoring, so
     * later watchFields calls don't reapply them.
     */
    private Bundle restoredState;

    public AugmentedProfileInfoHelper(EditProfileInfoHelper infoHelper,
                                      EditProfileAvatarHelper avatarHelper) {
        addFieldWatcher(WatchedField.FIRST_NAME, infoHelper.firstNameEditText);
        addFieldWatcher(WatchedField.LAST_NAME, infoHelper.lastNameEditText);
        addFieldWatcher(WatchedField.COMPANY, infoHelper.companyEditText);
        addFieldWatcher(WatchedField.POSITION, infoHelper.positionEditText);
        addFieldWatcher(WatchedField.LOCATION, infoHelper.locationEditText);
        addFieldWatcher(WatchedField.EMAIL, infoHelper.emailEditText);
        addFieldWatcher(WatchedField.PHONE, infoHelper.phoneEditText);
        addFieldWatcher(WatchedField.WEBSITE, infoHelper.websiteEditText);
        addBioWatcher(infoHelper.bioEditText);
        addAvatarWatcher(avatarHelper, infoHelper);
    }

    private void addFieldWatcher(WatchedField field, FloatLabelEditText fieldView) {
        // Text fields reserve room on their right for the revert button.
        final ToggleImageButton revertButton = replaceView(fieldView, true);
        fieldsMap.put(field, new EditTextAdviserImpl(fieldView, revertButton));
    }

    /**
     * Moves the view into a new wrapper at the same child index and returns the wrapper's revert
     * button. The view's layout params must be LinearLayout params, since its gravity is read
     * through that cast.
     */
    private ToggleImageButton replaceView(View view, boolean hasMargins) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        final int index = parent.indexOfChild(view);
        parent.removeView(view);
        final FrameLayout layout
            = (FrameLayout) LayoutInflater.from(parent.getContext())
                                          .inflate(R.layout.layout_revert_wrapper, parent, false);
        // Copied before the width is changed below, so the view keeps its own size inside the
        // wrapper.
        final FrameLayout.LayoutParams layoutParams
            = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = ((LinearLayout.LayoutParams) view.getLayoutParams()).gravity;
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = 0;
        view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The wrapper takes over the view's old params object, now full width with no right
        // margin; the next call gives the view the FrameLayout copy, so the two stop sharing
        // params.
        parent.addView(layout, index, view.getLayoutParams());
        layout.addView(view, 0, layoutParams);
        // Runs after the view is re-added, so the margin lands on the view's new FrameLayout
        // params rather than the wrapper's; 56dp keeps the revert button uncovered.
        if (hasMargins) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin
                = Utils.dipToPixels(view.getContext(), 56);
        }
        return (ToggleImageButton) layout.findViewById(R.id.button_revert);
    }

    private void addBioWatcher(FloatLabelEditText bioEditText) {
        // The whole bio container is wrapped, while the adviser still watches the edit text inside
        // it.
        final View bioContainer = (View) bioEditText.getParent();
        final ToggleImageButton revertButton = replaceView(bioContainer, true);
        fieldsMap.put(WatchedField.BIO, new EditTextAdviserImpl(bioEditText, revertButton));
    }

    private void addAvatarWatcher(EditProfileAvatarHelper avatarHelper,
                                  EditProfileInfoHelper infoHelper) {
        final View avatarContainer = (View) avatarHelper.avatarImageView.getParent();
        // No room is reserved for the revert button beside the avatar container.
        final ToggleImageButton revertButton = replaceView(avatarContainer, false);
        fieldsMap.put(WatchedField.AVATAR,
                      new AvatarAdviserImpl(infoHelper, avatarHelper, revertButton));
    }

    /**
     * The location field reads the address entry and the avatar reads icon. A key absent from
     * initialFilledFields gives that adviser null as its initial value.
     */
    public void watchFields(BadgeAttributes suggestedFields,
                            Map<String, String> initialFilledFields) {

        fieldsMap.get(WatchedField.FIRST_NAME)
                 .advise(suggestedFields.firstName,
                         initialFilledFields.get("firstName"));

        fieldsMap.get(WatchedField.LAST_NAME)
                 .advise(suggestedFields.lastName,
                         initialFilledFields.get("lastName"));

        fieldsMap.get(WatchedField.COMPANY)
                 .advise(suggestedFields.company,
                         initialFilledFields.get("company"));

        fieldsMap.get(WatchedField.POSITION)
                 .advise(suggestedFields.position,
                         initialFilledFields.get("position"));

        fieldsMap.get(WatchedField.LOCATION)
                 .advise(suggestedFields.address,
                         initialFilledFields.get("address"));

        fieldsMap.get(WatchedField.EMAIL)
                 .advise(suggestedFields.email,
                         initialFilledFields.get("email"));

        fieldsMap.get(WatchedField.PHONE)
                 .advise(suggestedFields.phone,
                         initialFilledFields.get("phone"));

        fieldsMap.get(WatchedField.WEBSITE)
                 .advise(suggestedFields.website,
                         initialFilledFields.get("website"));

        fieldsMap.get(WatchedField.BIO)
                 .advise(suggestedFields.bio,
                         initialFilledFields.get("bio"));

        fieldsMap.get(WatchedField.AVATAR)
                 .advise(suggestedFields.icon,
                         initialFilledFields.get("icon"));


        // Saved states are applied last so they take effect over whatever advise has set.
        if (restoredState != null) {
            performStateRestoring();
        }
    }

    /*
     * Restores the saved adviser states; called once the fields have been advised.
     */
    private void performStateRestoring() {
        // Each field needs a stored entry holding a FieldState name, as saveState writes; a
        // missing or unknown name makes valueOf throw.
        for (Map.Entry<WatchedField, FieldAdviser> entry : fieldsMap.entrySet()) {
            final FieldState state = FieldState.valueOf(restoredState.getString(entry.getKey()
                                                                                     .name()));
            entry.getValue().updateState(state);
        }
        restoredState = null;
    }

    /**
     * Stores one string per field in a nested Bundle under adviser_state, keyed by the
     * WatchedField name, for example FIRST_NAME mapped to the name of that adviser's current
     * FieldState.
     */
    public void saveState(Bundle outState) {
        final Bundle stateBundle = new Bundle();
        for (Map.Entry<WatchedField, FieldAdviser> entry : fieldsMap.entrySet()) {
            final String state = entry.getValue().getState().name();
            stateBundle.putString(entry.getKey().name(), state);
        }
        outState.putParcelable(PARAM_ADVISER_STATE, stateBundle);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Only keeps the bundle; nothing is applied until the next watchFields. If no adviser
        // state was saved, this is null and restoring is skipped.
        restoredState = savedInstanceState.getBundle(PARAM_ADVISER_STATE);
    }
}
