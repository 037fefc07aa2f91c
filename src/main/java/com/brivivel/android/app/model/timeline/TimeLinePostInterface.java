/*
 * Timeline item that can also report the Badge of its owner.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.profile.Badge;

public interface TimeLinePostInterface extends TimeLineItem {
    Badge getOwnerBadge();
}
