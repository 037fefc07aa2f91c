/*
 * Fills the fields of a SessionDelegate.SessionViewHolder from its inflated item layout and clears
 * them in unbind(). Four views are required. The start time, end time and now views are optional,
 * so one holder type works with layouts that do not have them, and SessionDelegate checks those
 * three for null before using them.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.TracksStrokesView;

public class SessionDelegate$SessionViewHolder_ViewBinding implements Unbinder {
  private SessionDelegate.SessionViewHolder target;

  public SessionDelegate$SessionViewHolder_ViewBinding(SessionDelegate.SessionViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.tracksView = Utils.findRequiredViewAsType(source, R.id.tracks_view, "field 'tracksView'", TracksStrokesView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'favoriteButton'", ImageView.class);
    // findOptionalViewAsType leaves the field null instead of throwing when the layout has no such
    // id. SessionDelegate looks at whether both time views are present to choose between separate
    // time labels and a combined description line.
    target.startTimeView = Utils.findOptionalViewAsType(source, R.id.start_time_text_view, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findOptionalViewAsType(source, R.id.end_time_text_view, "field 'endTimeView'", TextView.class);
    target.mSessionNowView = Utils.findOptionalViewAsType(source, R.id.now_view, "field 'mSessionNowView'", SessionNowView.class);
  }

  @Override
  public void unbind() {
    SessionDelegate.SessionViewHolder target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.tracksView = null;
    target.favoriteButton = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.mSessionNowView = null;
  }
}
