/*
 * Connects a DocumentsAdapter.DocumentViewHolder to the views of one inflated row. The constructor
 * looks up the icon, name, size and root container by id in the source view and stores them in the
 * holder, and unbind clears them again. Each required lookup fails when its id is missing, so the
 * layout and the holder must stay in step.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DocumentsAdapter$DocumentViewHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private DocumentsAdapter.DocumentViewHolder target;

    public DocumentsAdapter$DocumentViewHolder_ViewBinding(DocumentsAdapter.DocumentViewHolder target,
                                                           View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon,
                "field 'icon'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view,
                "field 'nameTextView'", TextView.class);
        target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.size_text_view,
                "field 'sizeTextView'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.root_container,
                "field 'rootView'");
    }

    @Override
    public void unbind() {
        DocumentsAdapter.DocumentViewHolder target = this.target;
        // A second unbind call is rejected rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.icon = null;
        target.nameTextView = null;
        target.sizeTextView = null;
        target.rootView = null;
    }
}
