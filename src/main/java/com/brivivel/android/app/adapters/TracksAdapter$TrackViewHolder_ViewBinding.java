/*
 * Binds the track_circle view into a TracksAdapter.TrackViewHolder on top of the base filter
 * holder bindings, and clears it again on unbind.
 */
package com.brivivel.android.app.adapters;

import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.FilterViewHolder_ViewBinding;
import com.brivivel.android.app.widget.TracksStrokesView;

public class TracksAdapter$TrackViewHolder_ViewBinding extends FilterViewHolder_ViewBinding {
  private TracksAdapter.TrackViewHolder target;

  public TracksAdapter$TrackViewHolder_ViewBinding(TracksAdapter.TrackViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the source has no track_circle view or that view is not a TracksStrokesView,
    // naming tracksView in the message.
    target.tracksView = Utils.findRequiredViewAsType(source, R.id.track_circle, "field 'tracksView'", TracksStrokesView.class);
  }

  @Override
  public void unbind() {
    TracksAdapter.TrackViewHolder target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tracksView = null;

    // Base bindings are released only after this class's own field is cleared.
    super.unbind();
  }
}
