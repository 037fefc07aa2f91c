/*
 * Lets timeline adapters reach their host activity and toggle swipe-to-refresh.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.activities.base.BaseAppActivity;

public interface SocialAdapterContainer {
    BaseAppActivity getBaseActivity();
    void disableSwipeToRefresh(boolean disable);
}
