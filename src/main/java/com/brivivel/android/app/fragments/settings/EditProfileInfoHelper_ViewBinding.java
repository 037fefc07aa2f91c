/*
 * Looks up the profile-editing views inside a source view and stores them in the target's fields,
 * and reads one margin size from resources. The constructor does all the lookups, and unbind()
 * later clears the view fields. Most views are required and fail the binding when absent, but the
 * two interests layouts may be missing. A binding can be unbound only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.apmem.tools.layouts.FlowLayout;

public class EditProfileInfoHelper_ViewBinding implements Unbinder {
  private EditProfileInfoHelper target;

  public EditProfileInfoHelper_ViewBinding(EditProfileInfoHelper target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view has another type, and the quoted
    // field name appears in the error, so a layout without any of these views fails here rather
    // than later.
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edit_text, "field 'firstNameEditText'", FloatLabelEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edit_text, "field 'lastNameEditText'", FloatLabelEditText.class);
    target.companyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'companyEditText'", FloatLabelEditText.class);
    target.positionEditText = Utils.findRequiredViewAsType(source, R.id.position_edit_text, "field 'positionEditText'", FloatLabelEditText.class);
    target.contactInfoTextView = Utils.findRequiredViewAsType(source, R.id.contact_info_text_view, "field 'contactInfoTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'phoneEditText'", FloatLabelEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", FloatLabelEditText.class);
    target.websiteEditText = Utils.findRequiredViewAsType(source, R.id.website_edit_text, "field 'websiteEditText'", FloatLabelEditText.class);
    target.locationEditText = Utils.findRequiredViewAsType(source, R.id.location_edit_text, "field 'locationEditText'", FloatLabelEditText.class);
    target.bioEditText = Utils.findRequiredViewAsType(source, R.id.bio_edit_text, "field 'bioEditText'", FloatLabelEditText.class);
    target.bioLimitTextView = Utils.findRequiredViewAsType(source, R.id.bio_limit_text_view, "field 'bioLimitTextView'", TextView.class);
    // A plain lookup: it yields null with no error when the layout has no such id, so code using
    // interestsLayout must allow for null.
    target.interestsLayout =  source.findViewById(R.id.interests_layout);
    // Optional lookup: null when the layout lacks this id, but still type-checked when it is
    // present.
    target.interestsTagsLayout = Utils.findOptionalViewAsType(source, R.id.interests_tags_layout, "field 'interestsTagsLayout'", FlowLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to whole pixels for the current display density.
    target.smallMargin = res.getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    EditProfileInfoHelper target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even if a later step fails, a repeat call still
    // trips the check above.
    this.target = null;

    // Dropping the view references stops the target holding the view tree; smallMargin is an int
    // and keeps its value.
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.companyEditText = null;
    target.positionEditText = null;
    target.contactInfoTextView = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.websiteEditText = null;
    target.locationEditText = null;
    target.bioEditText = null;
    target.bioLimitTextView = null;
    target.interestsLayout = null;
    target.interestsTagsLayout = null;
  }
}
