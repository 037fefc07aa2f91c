package com.brivivel.android.app.fragments.chat;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.brivivel.android.app.R;

public class BadgeFragment_ViewBinding implements Unbinder {
  private BadgeFragment target;

  public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
    this.target = target;

    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoImageView = c_2.b(source, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    target.nameTextView = c_2.b(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.positionTextView = c_2.b(source, R.id.attendee_position_company, "field 'positionTextView'", TextView.class);
    target.nonExpandableLayout = c_2.b(source, R.id.non_expandable_layout, "field 'nonExpandableLayout'", LinearLayout.class);
    target.messageTextView = c_2.a(source, R.id.private_message, "field 'messageTextView'");
    target.emailTextView = c_2.b(source, R.id.attendee_email, "field 'emailTextView'", TextView.class);
    target.emailLayout = c_2.a(source, R.id.attendee_email_layout, "field 'emailLayout'");
    target.phoneTextView = c_2.b(source, R.id.attendee_phone, "field 'phoneTextView'", TextView.class);
    target.phoneLayout = c_2.a(source, R.id.attendee_phone_layout, "field 'phoneLayout'");
    target.websiteTextView = c_2.b(source, R.id.attendee_website, "field 'websiteTextView'", TextView.class);
    target.websiteLayout = c_2.a(source, R.id.attendee_website_layout, "field 'websiteLayout'");
    target.locationTextView = c_2.b(source, R.id.attendee_location, "field 'locationTextView'", TextView.class);
    target.locationLayout = c_2.a(source, R.id.attendee_location_layout, "field 'locationLayout'");
    target.bioTextView = c_2.b(source, R.id.attendee_bio, "field 'bioTextView'", TextView.class);
    target.bioLayout = c_2.a(source, R.id.attendee_bio_layout, "field 'bioLayout'");
    target.socialLayout = c_2.a(source, R.id.attendee_social_layout, "field 'socialLayout'");
    target.interestsLayout = c_2.a(source, R.id.attendee_interests_layout, "field 'interestsLayout'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.avatarSize = res.getDimensionPixelSize(R.dimen.header_avatar_size);
  }

  @Override
  public void unbind() {
    BadgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photoImageView = null;
    target.nameTextView = null;
    target.positionTextView = null;
    target.nonExpandableLayout = null;
    target.messageTextView = null;
    target.emailTextView = null;
    target.emailLayout = null;
    target.phoneTextView = null;
    target.phoneLayout = null;
    target.websiteTextView = null;
    target.websiteLayout = null;
    target.locationTextView = null;
    target.locationLayout = null;
    target.bioTextView = null;
    target.bioLayout = null;
    target.socialLayout = null;
    target.interestsLayout = null;
  }
}
