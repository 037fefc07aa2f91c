/*
 * Connects a NewsAdapter.ViewHolder to one inflated news row. The constructor looks up the photo,
 * placeholder, time, title and description views by id in the source view and assigns them to the
 * holder, and unbind sets them back to null. Each lookup is required and typed, so a missing id or
 * a view of another class fails at bind time. photoTarget is left to NewsAdapter.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which also marks the bindings as gone.
     */
    private NewsAdapter.ViewHolder target;

    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view,
                "field 'photoImageView'", ImageView.class);
        target.placeholderImageView = Utils.findRequiredViewAsType(source, R.id.placeholder_image_view,
                "field 'placeholderImageView'", ImageView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view,
                "field 'timeTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view,
                "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view,
                "field 'descriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        // A second call fails at once instead of clearing a holder that is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.photoImageView = null;
        target.placeholderImageView = null;
        target.timeTextView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
    }
}
