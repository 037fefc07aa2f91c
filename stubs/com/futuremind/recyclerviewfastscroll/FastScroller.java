// Replacement for recyclerviewfastscroll's FastScroller (not served by any registry), written from this app's
// callers: a strip beside a RecyclerView whose handle follows the scroll position; dragging the handle scrolls the
// list, and the bubble shows the adapter's section title (SectionTitleProvider) while dragging.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

public class FastScroller extends LinearLayout {
    private RecyclerView recyclerView;
    private ScrollerViewProvider viewProvider;
    private View handle;
    private View bubble;
    private TextView bubbleTextView;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (viewProvider == null || dragging) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                viewProvider.onScrollStarted();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewProvider.onScrollFinished();
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                updateHandlePosition();
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.TOP);
        setClipChildren(false);
        setViewProvider(new DefaultScrollerViewProvider());
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        post(this::updateHandlePosition);
    }

    public void setViewProvider(ScrollerViewProvider viewProvider) {
        removeAllViews();
        this.viewProvider = viewProvider;
        viewProvider.setFastScroller(this);
        bubble = viewProvider.provideBubbleView(this);
        handle = viewProvider.provideHandleView(this);
        bubbleTextView = viewProvider.provideBubbleTextView();
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
            addView(bubble);
        }
        addView(handle);
        updateHandlePosition();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getLeft() - handle.getWidth()) {
                    return false;
                }
                dragging = true;
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
                viewProvider.onHandleGrabbed();
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (bubble != null) {
                        bubble.setVisibility(INVISIBLE);
                    }
                    viewProvider.onHandleReleased();
                    return true;
                }
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        int track = getHeight() - handle.getHeight();
        float relative = track <= 0 ? 0f : Math.max(0f, Math.min(1f, (y - handle.getHeight() / 2f) / track));
        setHandleProgress(relative);

        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.min(adapter.getItemCount() - 1, (int) (relative * adapter.getItemCount()));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (bubbleTextView != null && adapter instanceof SectionTitleProvider) {
            bubbleTextView.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
        }
    }

    private void updateHandlePosition() {
        if (handle == null) {
            return;
        }
        float progress = 0f;
        boolean scrollable = false;
        if (recyclerView != null) {
            // Only vertical scroll metrics are read here, so the handle follows vertical lists
            // only, whereas the library also follows horizontal ones.
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            scrollable = range > 0;
            if (scrollable) {
                progress = Math.max(0f, Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range));
            }
        }
        handle.setVisibility(scrollable ? VISIBLE : INVISIBLE);
        setHandleProgress(progress);
    }

    private void setHandleProgress(float progress) {
        float handleY = Math.max(0, getHeight() - handle.getHeight()) * progress;
        handle.setTranslationY(handleY);
        if (bubble != null) {
            float bubbleY = handleY + viewProvider.getBubbleOffset();
            bubble.setTranslationY(Math.max(0, Math.min(getHeight() - bubble.getHeight(), bubbleY)));
        }
    }
}
