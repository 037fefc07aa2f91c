/*
 * Shows a timeline card with a horizontal pager of recent attendees: one page per attendee, plus a
 * final summary page that opens the attendee list. bindView passes the item to RecentPagerAdapter,
 * sets a plural title, and restores the page last selected. That page is read from the parent
 * adapter's custom store, which the page-change listener writes on each selection. While the pager
 * scrolls, the listener scales and elevates each page by its distance from the center, and it
 * turns off swipe-to-refresh on the container until the pager is idle. Attendee page holders are
 * recycled through a pool, while the summary page holder is kept and rebound.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.PagerContainer;

import java.util.List;

import rx.functions.Func1;

public class RecentAttendeesViewHolder extends TimelineViewHolder {

    /**
     * Multiplies the scale above MIN_SCALE to get translationZ: a centered page (scale 1) gets 80
     * * 0.1 = 8, and a page at MIN_SCALE gets 0.
     */
    private static final float ELEVATION_FACTOR = 80f;
    /**
     * Lower bound for page scale, so pages one or more pages away from the center are drawn at
     * 90%.
     */
    private static final float MIN_SCALE = 0.9f;
    /**
     * Gives first name, last name and id to the avatar helper, which uses them to build the
     * placeholder avatar on attendee pages and summary icons.
     */
    private static final Func1<AttendeeStripped, String[]> ATTENDEE_BADGE_ATTRS_FUNC =
            stripped -> new String[]{stripped.firstName, stripped.lastName, stripped.id};

    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.pager_container) PagerContainer mPagerContainer;
    @BindDimen(R.dimen.timeline_header_avatar_size) int dRecentAvatarSize;

    /**
     * The key depends only on the class name, so every holder of this class that shares one parent
     * adapter reads and writes the same stored page.
     */
    private final String CUSTOM_STORE_KEY = "recent-" + getClass().getSimpleName();

    private RecentPagerAdapter mAdapter;

    public RecentAttendeesViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        super(adapter, RecentAttendeesViewHolder.createBaseView(
                LayoutInflater.from(parent.getContext()), parent)
        );

        // Leaves a 4dp gap between neighbouring pages.
        mViewPager.setPageMargin(
                Utils.dipToPixels(parent.getContext(), 4)
        );
        // Keeps up to four pages on each side of the current one attached, so nearby side pages
        // stay built and can be transformed.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override public void onPageSelected(int page) {
                        // Stores the selection so that a later bindView on a rebound holder
                        // returns to the same page.
                        adapter.getCustomStore().put(CUSTOM_STORE_KEY, page);
                    }

                    @Override public void onPageScrollStateChanged(int state) {
                        // Swipe-to-refresh stays off while the pager is dragging or settling, and
                        // is turned back on when the state returns to idle.
                        adapter.getSocialAdapterContainer()
                                .disableSwipeToRefresh(state != ViewPager.SCROLL_STATE_IDLE);
                    }

                    // Recomputes every page's scale and elevation on each scroll step from where
                    // the page sits relative to the visible area.
                    @Override public void onPageScrolled(int position, float positionOffset,
                                                         int positionOffsetPixels) {
                        int scrollX = mViewPager.getScrollX();
                        int childCount = mViewPager.getChildCount();
                        int selectedPos = mViewPager.getCurrentItem();

                        for (int i = 0; i < childCount; i++) {
                            View child = mViewPager.getChildAt(i);
                            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                            // Decor views are not pages and carry no position tag, so casting
                            // their tag would fail.
                            if (lp.isDecor) {
                                continue;
                            }
                            // instantiateItem stores the adapter position in the tag.
                            int pos = (int) child.getTag();
                            int totalWidth = mViewPager.getMeasuredWidth() -
                                    mViewPager.getPaddingLeft() -
                                    mViewPager.getPaddingRight();
                            float absoluteOffset;
                            // At rest the offset snaps to -1, 0 or 1. For example, with item 2
                            // selected, page 1 gets -1 and pages 3 and 5 both get 1. While moving,
                            // the offset is (left - scrollX) / totalWidth. For example, left 720,
                            // scrollX 700 and width 600 give 0.033, which yields a scale of about
                            // 0.967.
                            if (positionOffset == 0f) {
                                absoluteOffset = (selectedPos == pos)
                                        ? 0 : ((selectedPos < pos) ? 1 : -1);
                            } else {
                                int left = child.getLeft();
                                absoluteOffset = (float) (left - scrollX) / totalWidth;
                            }
                            transformPage(child, absoluteOffset);
                        }
                    }
                }
        );

        mAdapter = new RecentPagerAdapter();
        mViewPager.setAdapter(mAdapter);
    }


    private static View createBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.adapter_item_recent, container, false);
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        // Only RecentAttendeeItem is accepted here; any other item type makes this cast throw.
        final RecentAttendeeItem recentItem = (RecentAttendeeItem) item;

        // setRecentItem calls notifyDataSetChanged, so the page count checked below already
        // reflects this item's attendees.
        mAdapter.setRecentItem(recentItem);

        int count = recentItem.getItems().size();
        Context ctx = getBaseSocialContentAdapter().getContext();
        // The attendee count both picks the plural form and fills its number.
        mTitleTextView.setText(ctx.getResources()
                .getQuantityString(R.plurals.d_people_joined, count, count));

        int position = 0;
        Object storedPosition =
                getBaseSocialContentAdapter().getCustomStore().get(CUSTOM_STORE_KEY);
        // The stored page is used only if it is an Integer below the current page count. For
        // example, stored page 7 with 5 attendees (6 pages) falls back to page 0.
        if (storedPosition != null && storedPosition instanceof Integer &&
                (Integer) storedPosition < mViewPager.getAdapter().getCount()) {
            position = (Integer) storedPosition;
        }

        // false jumps to the page without a smooth-scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Switches to the attendee list and also selects the matching "attendee" navigation item.
     */
    private void handleMoreItemsClick() {
        BaseAppActivity activity =
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
        activity.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
        activity.getAppStageComponent().getAppNavigationProvider().selectItem("attendee");
    }

    private void bindPage(PageViewHolder viewHolder,
                          final AttendeeStripped attendee,
                          AvatarUtils.AvatarHoldersHelper<View> helper) {
        Context ctx = viewHolder.itemView.getContext();

        Utils.setValueOrHide(attendee.getName(), viewHolder.nameTextView);
        // Company and position also pass the timeline adapter's hide flags; the parent adapter
        // must be a TimeLineAdapter, or these casts throw.
        Utils.setValueOrHide(attendee.company, viewHolder.companyTextView,
                ((TimeLineAdapter) getBaseSocialContentAdapter()).getHideProfileCompany());
        Utils.setValueOrHide(attendee.position, viewHolder.positionTextView,
                ((TimeLineAdapter) getBaseSocialContentAdapter()).getHideProfilePosition());
        // The helper builds a placeholder avatar drawable, which is passed with the icon URL to
        // loadAvatarOrDefault.
        BitmapDrawable avatarDrawable = helper.getAvatarDrawable(ctx, viewHolder.itemView,
                viewHolder.badgeIcon, attendee, ATTENDEE_BADGE_ATTRS_FUNC, dRecentAvatarSize);
        AvatarUtils.loadAvatarOrDefault(ctx, attendee.icon, viewHolder.badgeIcon,
                avatarDrawable, dRecentAvatarSize);

        // Tapping a page opens that attendee's content by id.
        viewHolder.itemView.setOnClickListener(v -> getBaseSocialContentAdapter()
                .getSocialAdapterContainer()
                .getBaseActivity()
                .contentSwitcher()
                .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee.id)));
    }

    private void bindLastPage(final List<AttendeeStripped> attendees,
                              LastPageViewHolder viewHolder,
                              AvatarUtils.AvatarHoldersHelper<View> helper) {
        Context ctx = viewHolder.itemView.getContext();

        // Icon visibility depends on the total attendee count. Under 3 attendees, only the center
        // icon (index 0) shows. With 3 or 4, center, left and right show. With 5 or more, all five
        // show.
        ButterKnife.apply(viewHolder.iconsList, new ButterKnife.Action<ImageView>() {
            @Override
            public void apply(ImageView view, int index) {
                if (attendees.size() < 3) {
                    view.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                } else if (attendees.size() < 5) {
                    view.setVisibility(index < 3 ? View.VISIBLE : View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        // Attendees wrap onto the icons by i modulo the icon count. With 7 attendees, attendees 5
        // and 6 load into icons 0 and 1 after attendees 0 and 1. With 2 attendees, attendee 1
        // loads into the hidden left icon.
        for (int i = 0; i < attendees.size(); i++) {
            AttendeeStripped stripped = attendees.get(i);
            ImageView iv = viewHolder.iconsList.get(i % viewHolder.iconsList.size());
            // Summary icons use a 50dp size converted to pixels, unlike attendee pages, which use
            // dRecentAvatarSize.
            int sz = Utils.dipToPixels(ctx, 50);
            BitmapDrawable avatarDrawable = helper.getAvatarDrawable(ctx, iv, iv, stripped,
                    ATTENDEE_BADGE_ATTRS_FUNC, sz);
            AvatarUtils.loadAvatarOrDefault(ctx, stripped.getIconUrl(), iv, avatarDrawable, sz);
        }

        viewHolder.itemView.setOnClickListener(v -> handleMoreItemsClick());
    }

    /**
     * Sets scale to max(0.9, 1 - |position|) and shifts the page toward the center. For example,
     * at position -0.05 on a 400x300 page, scale is 0.95, the horizontal margin is 10 and the
     * vertical margin is 7.5, so translationX = 10 - 7.5 / 4 = 8.125.
     */
    private static void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

        // Elevation is set before the layout check, so pages that are not yet measured still get
        // their depth.
        ViewCompat.setTranslationZ(view, ELEVATION_FACTOR * (scaleFactor - MIN_SCALE));

        if (pageHeight == 0 || pageWidth == 0) {
            // View not laid out yet
            return;
        }

        float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
        float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;

        // Translation and scale are only rewritten when the scale actually changes.
        if (scaleFactor != view.getScaleX()) {
            if (position < 0) {
                view.setTranslationX(horizontalMargin - verticalMargin / 4);
            } else {
                view.setTranslationX(-horizontalMargin + verticalMargin / 4);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

    /**
     * Inflates the page frame without attaching it; createPage and createLastPage then inflate
     * their content into this frame.
     */
    private static ViewGroup decoratePage(ViewGroup root) {
        return (ViewGroup) LayoutInflater.from(root.getContext())
                .inflate(R.layout.layout_timeline_recent_page, root, false);
    }

    protected class RecentPagerAdapter extends PagerAdapter {

        private RecentAttendeeItem recentItem;

        /**
         * Holds up to 10 released attendee page holders for reuse by instantiateItem.
         */
        private Pools.Pool<PageViewHolder> pool = new Pools.SimplePool<>(10);

        private final AvatarUtils.AvatarHoldersHelper<View> mLettersAvatarHelper =
                new AvatarUtils.AvatarHoldersHelper<>();

        /**
         * @param object a page object
         * @return current item position (if page is present) or POSITION_NONE
         */
        @Override
        public int getItemPosition(Object object) {
            int index = POSITION_NONE;
            if (recentItem.getItems() != null) {
                index = recentItem.getItems().indexOf(object);
            }
            // indexOf returns -1 when the object is not in the list. That is mapped to
            // POSITION_NONE, which makes ViewPager destroy and re-instantiate the page after
            // notifyDataSetChanged.
            return index != -1 ? index : POSITION_NONE;
        }

        @Override
        public int getCount() {
            // One page per attendee plus the summary page, so 4 attendees give 5 pages; the count
            // is 0 before setRecentItem.
            return recentItem != null ? recentItem.getItems().size() + 1 : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects are holders, so a view belongs to a page when it is that holder's
            // itemView.
            return view.equals(((BaseViewHolder) object).itemView);
        }

        /**
         * Only one summary holder exists; destroyItem never pools it, so it is rebound on each
         * instantiateItem.
         */
        private LastPageViewHolder mLastPageHolder;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseViewHolder viewHolder;
            // The last position is the summary page, which is bound with getAllAttendees rather
            // than getItems.
            if (position == getCount() - 1) {
                if (mLastPageHolder == null) {
                    mLastPageHolder = createLastPage(container);
                }
                viewHolder = mLastPageHolder;
                bindLastPage(recentItem.getAllAttendees(), mLastPageHolder, mLettersAvatarHelper);
            } else {
                // Reuses a pooled holder when one is free, and inflates a new page otherwise.
                PageViewHolder pool = this.pool.acquire();
                if (pool == null) {
                    pool = createPage(container);
                    viewHolder = pool;
                } else {
                    viewHolder = pool;
                }
                AttendeeStripped attendeeStripped = recentItem.getItems().get(position);
                bindPage(pool, attendeeStripped, mLettersAvatarHelper);
            }

            container.addView(viewHolder.itemView);
            // onPageScrolled reads this tag to compare the page against the current item.
            viewHolder.itemView.setTag(position);
            return viewHolder;
        }

        private PageViewHolder createPage(ViewGroup container) {
            // With attachToRoot set to true, inflate returns the decorated frame, so the holder's
            // itemView is the frame rather than the badge content.
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.layout_timeline_recent_badge,
                            decoratePage(container), true);
            return new PageViewHolder(itemView);
        }

        private LastPageViewHolder createLastPage(ViewGroup container) {
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.layout_timeline_recent_badge_last,
                            decoratePage(container), true);
            return new LastPageViewHolder(itemView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only attendee holders go back to the pool. SimplePool.release drops the holder when
            // the pool is full, and throws if the same holder is released twice.
            container.removeView(((BaseViewHolder) object).itemView);
            if (object instanceof PageViewHolder) {
                pool.release((PageViewHolder) object);
            }
        }

        public void setRecentItem(RecentAttendeeItem recentItem) {
            this.recentItem = recentItem;
            // Makes ViewPager re-read getCount and call getItemPosition for each existing page.
            notifyDataSetChanged();
        }
    }

    /**
     * Binding here fills the annotated fields of whichever subclass is constructed.
     */
    static class BaseViewHolder {
        View itemView;
        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class PageViewHolder extends BaseViewHolder {
        @BindView(R.id.name_text_view) TextView nameTextView;
        @BindView(R.id.position_text_view) TextView positionTextView;
        @BindView(R.id.company_text_view) TextView companyTextView;
        @BindView(R.id.badge_icon) ImageView badgeIcon;

        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LastPageViewHolder extends BaseViewHolder {
        /**
         * The order sets the indices the visibility rules use: 0 is center, 1–2 are left and
         * right, and 3–4 are the outermost icons.
         */
        @BindViews({R.id.center_icon, R.id.left_icon, R.id.right_icon, R.id.most_left_icon, R.id.most_right_icon}) List<ImageView> iconsList;

        public LastPageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
