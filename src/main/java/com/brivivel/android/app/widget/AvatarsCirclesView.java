/*
 * Shows a horizontal row of overlapping circular badge avatars, fitting as many as the width
 * allows and turning the last visible slot into a "+N" counter when the list doesn't fit. Avatar
 * size and overlap come from attributes, with 40dp and 15dp defaults. A layout-change listener
 * recomputes how many slots fit and calls populate. setAvatarsBadges copies the list and clears
 * isPopulated so populate rebuilds; populate does nothing before the view is measured or once it
 * has built the current list.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvatarsCirclesView extends LinearLayout {

    private int mAvatarOverlap;

    private int mAvatarSize;

    private List<Badge> avatarsBadges = Collections.emptyList();

    /**
     * Set after a build and cleared only by setAvatarsBadges, so later layout changes do not
     * rebuild the row.
     */
    private boolean isPopulated;

    /**
     * Slot count from the last layout; it stays 0 until the first layout and can be negative on
     * narrow views, in which case the loop renders nothing.
     */
    private int mEffectiveCount;

    public AvatarsCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AvatarsCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER_VERTICAL);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        mAvatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);

        mAvatarOverlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.AvatarsCirclesView, 0, 0);

        try {
            mAvatarSize = typedArray.getDimensionPixelSize(1, mAvatarSize);
            mAvatarOverlap = typedArray.getDimensionPixelSize(0, mAvatarOverlap);
        } finally {
            typedArray.recycle();
        }

        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: width 300px, no padding, size 40, overlap 15 gives (300 - 40) / 25 = 10 by
            // integer division, minus 1, so 9 slots.
            mEffectiveCount = (getWidth() - getPaddingLeft() - getPaddingRight() - mAvatarSize) /
                    (mAvatarSize - mAvatarOverlap) - 1;
            populate();
        });
    }

    public void setAvatarsBadges(List<Badge> avatarsBadges) {
        // Copies the list, so later changes to the caller's list do not affect the rendered row.
        this.avatarsBadges = new ArrayList<>(avatarsBadges);
        isPopulated = false;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        populate();
        invalidate();
        requestLayout();
    }

    private synchronized void populate() {
        // Before the first measure the width is 0; the layout listener calls populate again once
        // the view has a size.
        if (getMeasuredWidth() == 0 || isPopulated) {
            return;
        }

        removeAllViews();

        final LayoutParams params = new LayoutParams(mAvatarSize, mAvatarSize);
        // The negative left margin pulls each avatar over the previous one by the overlap; the
        // first avatar uses its own params without it.
        params.setMargins(-mAvatarOverlap, 0,
                getResources().getDimensionPixelSize(R.dimen.extra_small_margin), 0);

        final LayoutParams firstAvatarParams = new LayoutParams(mAvatarSize, mAvatarSize);
        firstAvatarParams.setMargins(0, 0,
                getResources().getDimensionPixelSize(R.dimen.extra_small_margin), 0);

        int elementToRenderCount = mEffectiveCount;

        // Example: 9 slots and 5 badges shows all 5 with no counter; 9 slots and 12 badges shows 8
        // avatars plus a counter in the ninth.
        final boolean displayAll = elementToRenderCount >= avatarsBadges.size();

        if (displayAll) {
            // everything fits, so no counter cell is needed
            elementToRenderCount = avatarsBadges.size();
        }

        for (int i = 0; i < elementToRenderCount; i++) {

            final Badge badge = avatarsBadges.get(i);

            final RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setBackgroundResource(R.drawable.timeline_badge_icon_white_circle_bg);
            imageView.setBorderWidth((float) Utils.dipToPixels(getContext(), 1));
            imageView.setBorderColor(getResources().getColor(R.color.avatar_border));
            imageView.setOval(true);

            addView(imageView, i == 0 ? firstAvatarParams : params);

            // show overflow count instead of the last element
            String counterUrl = null;
            LettersAvatar avatar;
            if (!displayAll && i == elementToRenderCount - 1) {
                // The counter takes the place of one badge, hence the +1: with 12 badges and 9
                // slots it reads "+4", covering badges 9 to 12.
                final int hiddenCount = avatarsBadges.size() - elementToRenderCount + 1;
                String text = "+" + hiddenCount;
                avatar = new LettersAvatar(getContext(), 0xFF77B00E, text);
                avatar.setBackgroundSize(mAvatarSize);
                // Texts of four or more characters, such as "+100", get 0.3 of the avatar size
                // instead of 0.4 so they fit inside the circle.
                avatar.setTextSize(text.length() >= 4 ? mAvatarSize * 0.3f : mAvatarSize * 0.4f);
            } else {
                // Only real badges supply an icon URL; the counter cell passes null together with
                // its generated letters avatar.
                counterUrl = badge.attrs.icon;
                avatar = AvatarUtils.getDefaultAvatarForBadge(getContext(), badge);
                avatar.setSize(mAvatarSize);
            }

            AvatarUtils.loadAvatarOrDefault(getContext(), counterUrl, imageView, avatar, mAvatarSize);
        }

        isPopulated = true;
    }

}
