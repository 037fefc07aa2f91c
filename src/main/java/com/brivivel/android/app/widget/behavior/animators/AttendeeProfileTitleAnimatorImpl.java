/*
 * Drives the toolbar title on an attendee profile screen, switching between a default title and
 * the attendee's name, position and avatar as the profile header scrolls away. setUserInfo stores
 * the badge data and reapplies the current state so new data shows at once. After that, onUpdate
 * in the base class switches state from the header's position. Tapping the avatar scrolls the list
 * back to the top and forces the collapsed state. The private-message menu item is shown only
 * while expanded, and only on another user's profile.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class AttendeeProfileTitleAnimatorImpl
        extends AbstractCollapsibleTitleAnimator {

    /**
     * First visible position at or beyond which the avatar tap jumps to the top instead of
     * animating; for example, position 7 jumps and position 3 smooth-scrolls.
     */
    private static final int MIN_ITEMS_FOR_FAST_SCROLL = 5;

    private final String defaultTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    CustomToolbarTitle title;

    @BindView(R.id.recycler_view)
    ObservableRecyclerView recyclerView;

    private CharSequence name;

    private CharSequence positionCompany;

    private boolean isOwnProfile;

    public AttendeeProfileTitleAnimatorImpl(View view, String defaultTitle) {
        ButterKnife.bind(this, view);
        this.defaultTitle = defaultTitle;

        title.setAvatarViewClickListener(v -> scrollUpAndCollapse());
    }

    private void scrollUpAndCollapse() {
        // The cast requires the recycler view to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean isFar = layoutManager.findFirstVisibleItemPosition() >= MIN_ITEMS_FOR_FAST_SCROLL;

        if (isFar) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }

        setCollapsed(true);
    }

    public void setUserInfo(Badge badge, HubSettings settings, boolean isOwn) {
        name = badge.attrs.name;
        positionCompany = Utils.getAttendeeCompanyPosition(title.getContext(), badge, settings);
        isOwnProfile = isOwn;

        title.loadAvatar(badge);

        // Reapplies the current state so the newly loaded name and subtitle appear without waiting
        // for a scroll.
        setCollapsed(isCollapsed());
    }

    @Override
    protected boolean shouldCollapse() {
        boolean shouldCollapse = false;

        // avatar visible only after collapsed detail view, when header starts disappear
        // hold avatar a bit more, it should start disappear only after discovered
        // header become invisible 60% percents.
        View view = recyclerView.findViewById(R.id.attendee_header);
        // When the header is not currently in the list it cannot be found, and the result is the
        // expanded state.
        if (view != null) {
            int[] coordinates = new int[2];
            view.getLocationOnScreen(coordinates);

            // Stays collapsed while the header's top is above minus 60% of its height; for
            // example, a 200px header stays collapsed until its top reaches -120, that is, until
            // 60% has scrolled off.
            shouldCollapse = coordinates[1] > -view.getHeight() * 0.6;
        }

        return shouldCollapse;
    }

    @Override
    protected void onCollapsed() {
        title.setTitle(defaultTitle);
        title.hideAvatar();

        title.setSubtitle("");

        getPrivateMessagesItem().setVisible(false);
    }

    private MenuItem getPrivateMessagesItem() {
        return toolbar.getMenu().findItem(R.id.menu_private_message);
    }

    @Override
    protected void onExpanded() {
        // Before setUserInfo runs, name is null and expanding leaves the toolbar unchanged.
        if (name != null) {
            title.setTitle(name);

            title.setSubtitle(positionCompany);

            title.showAvatar();

            getPrivateMessagesItem().setVisible(!isOwnProfile);
        }
    }

}
