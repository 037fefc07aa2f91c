/*
 * Binds views found by resource id in a layout to view fields of InteractiveMapFragment, and
 * clears them on unbind. Each lookup must find a view of the requested class, or
 * Utils.findRequiredViewAsType throws with the quoted field name in its message. A binding can be
 * unbound only once.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.InteractiveMapView;
import com.brivivel.android.app.widget.ProgressLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class InteractiveMapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null marks the binding as released.
     */
    private InteractiveMapFragment target;

    public InteractiveMapFragment_ViewBinding(InteractiveMapFragment target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.interactive_map_view, "field 'mMapView'", InteractiveMapView.class);
        target.mSlidingUpLayout = Utils.findRequiredViewAsType(source, R.id.slidingup_layout, "field 'mSlidingUpLayout'", SlidingUpPanelLayout.class);
        target.mBoothContentContainer = Utils.findRequiredViewAsType(source, R.id.scroll_panel, "field 'mBoothContentContainer'", ListView.class);
        target.mBoothName = Utils.findRequiredViewAsType(source, R.id.booth_name, "field 'mBoothName'", TextView.class);
        target.mBoothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number, "field 'mBoothNumber'", TextView.class);
        target.mSlidingCard = Utils.findRequiredViewAsType(source, R.id.slidingup_panel, "field 'mSlidingCard'", ViewGroup.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared first, so a second unbind throws
        // instead of silently nulling again.
        InteractiveMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the fragment keeps no references into the
        // old view tree.
        target.mMapView = null;
        target.mSlidingUpLayout = null;
        target.mBoothContentContainer = null;
        target.mBoothName = null;
        target.mBoothNumber = null;
        target.mSlidingCard = null;
        target.mProgressLayout = null;
    }
}
