/*
 * Strategy that adjusts a header's constraints, such as margins, inside a given ConstraintSet.
 */
package com.brivivel.android.app.widget.header;

import android.support.constraint.ConstraintSet;

public interface HeaderLayoutComposer {

    void composeLayout(ConstraintSet set);

}
