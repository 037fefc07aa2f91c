package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * {@link ContentSwitcher} that hands every switch to the {@link NavigationRegistry}, starting the
 * screens from an activity ({@link ActivityNavigator}) or a fragment ({@link FragmentNavigator}).
 */
public final class ContentSwitcherImpl implements ContentSwitcher {

    private final Navigator navigator;

    private ContentSwitcherImpl(Navigator navigator) {
        this.navigator = navigator;
    }

    public static ContentSwitcher fromActivity(BaseAppActivity activity) {
        return new ContentSwitcherImpl(new ActivityNavigator(activity));
    }

    /** Results of the screens started this way come back to the fragment. */
    public static ContentSwitcher fromFragment(BaseAppFragment fragment) {
        return new ContentSwitcherImpl(new FragmentNavigator(fragment));
    }

    @Override
    public <P extends ContentParams> void switchContent(ContentType<P> type, P params) {
        NavigationRegistry.instance.dispatch(type, params, null, navigator);
    }

    @Override
    public <P extends ContentParams> void switchContentForResult(ContentType<P> type, P params, int requestCode) {
        NavigationRegistry.instance.dispatch(type, params, requestCode, navigator);
    }
}
