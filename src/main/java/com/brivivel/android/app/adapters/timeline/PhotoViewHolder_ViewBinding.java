/*
 * Binds the views of a photo timeline item to the fields of a PhotoViewHolder and routes clicks on
 * the show-more control to its onShowMoreClick, on top of the bindings the parent binding makes.
 * The constructor looks up each view inside the given source view and fails when a required view
 * is missing. unbind clears the same fields and the click listener, then lets the parent clear its
 * own bindings. A binding can be unbound only once, because the first unbind nulls the stored
 * target and a second call finds it null and throws.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class PhotoViewHolder_ViewBinding extends ContentViewHolder_ViewBinding {
    private PhotoViewHolder target;

    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View showMoreView;

    public PhotoViewHolder_ViewBinding(final PhotoViewHolder target, View source) {
        // The parent binds the views it owns first, so the fields set below are added to an
        // already bound holder.
        super(target, source);

        this.target = target;

        View view;
        target.expandablePanel = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.retryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'retryHolder'");
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", MaterialProgressView.class);
        target.hiddenLayout = Utils.findRequiredView(source, R.id.hidden_layout, "field 'hiddenLayout'");
        // The description names the handler method, so a missing view is reported against
        // onShowMoreClick rather than against a field.
        view = Utils.findRequiredView(source, R.id.expandable_layout_show_more, "method 'onShowMoreClick'");
        showMoreView = view;
        // The listener captures the target, which is why unbind must remove it; the debouncing
        // base filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMoreClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewHolder target = this.target;
        // Reading and nulling the stored target first makes a second unbind fail fast instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandablePanel = null;
        target.message = null;
        target.photo = null;
        target.retryHolder = null;
        target.progressWheel = null;
        target.hiddenLayout = null;

        // Detaching the listener drops the view's reference to the holder, which the listener
        // reaches through its captured target.
        showMoreView.setOnClickListener(null);
        showMoreView = null;

        // The parent is unbound last, after this binding's own fields are cleared.
        super.unbind();
    }
}
