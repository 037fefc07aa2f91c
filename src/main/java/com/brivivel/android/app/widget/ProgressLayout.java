/*
 * Shows one of four states over a set of content views: the content itself, a progress wheel with
 * an optional percentage label, or a shared empty/error panel. The three styled attributes are
 * read in init, but applied only in onFinishInflate, after the overlay layout is inflated and its
 * views are bound. The children declared in XML are captured as content before the overlay is
 * added. switchState hides everything and then reveals the views for the requested state. The
 * setters change the bound overlay views or the fields that the next switchState reads.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Allow you to easily implement switching view layouts between content, pending,
 * empty and error using just one method: {@link #switchState(State, String)}
 */
public class ProgressLayout extends FrameLayout {

    private HideMode mHideMode = HideMode.GONE;
    private Drawable emptyDrawable;
    private String emptyText;
    private boolean indeterminate;

    private List<View> mContent;

    @BindView(R.id.progress_count)
    protected TextView mProgressCount;

    @BindView(R.id.no_content)
    protected View mEmptyContainer;

    @BindView(R.id.progress_wheel)
    protected MaterialProgressView mProgressWheel;

    @BindView(R.id.no_content_tv)
    protected TextView mEmptyTextView;

    @BindView(R.id.progress_container)
    protected View mProgressView;

    public enum HideMode {
        GONE, INVISIBLE
    }

    public enum State {
        CONTENT, PROGRESS, EMPTY, ERROR
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressLayout(Context context) {
        this(context, null);
    }

    private void init(Context c, AttributeSet attrs) {
        // Attributes are read by index (0 drawable, 1 text, 2 indeterminate). Indeterminate
        // defaults to true when the attribute is absent.
        TypedArray a = c.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressLayout, 0, 0);
        try {
            emptyDrawable = a.getDrawable(0);
            emptyText = a.getString(1);
            indeterminate = a.getBoolean(2, true);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children must be collected before addView below, or the overlay would be counted as
        // content and hidden or shown along with it.
        mContent = new ArrayList<>(1);
        for (int i = 0; i < getChildCount(); i++) {
            mContent.add(getChildAt(i));
        }

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.widget_progress_layout, null);
        // Index 0 puts the overlay first in drawing order, beneath the content children. Content
        // is hidden whenever the overlay is shown.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Binding must follow addView, because the bound ids live in the freshly inflated overlay.
        ButterKnife.bind(this, this);

        if (emptyText != null)
            mEmptyTextView.setText(emptyText);

        if (emptyDrawable != null)
            setEmptyDrawable(emptyDrawable);

        mProgressWheel.setIndeterminate(indeterminate);
        mProgressWheel.show(true);
    }

    /**
     * Pass all scrolling events from the parent view to its first child
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // mContent is null until onFinishInflate has run. In that case, or with no declared
        // children, the layout reports that it cannot scroll.
        View firstChild = mContent == null || mContent.isEmpty() ? null : mContent.get(0);
        return firstChild != null && firstChild.canScrollVertically(direction);
    }

    public void switchState(State toState) {
        switchState(toState, null);
    }

    /**
     * Requires onFinishInflate to have run, since both mContent and the bound views are used. The
     * hide mode applies only to content views; overlay parts are always set to GONE.
     */
    public void switchState(State toState, String message) {
        //reset
        for (View view : mContent)
            view.setVisibility(mHideMode == HideMode.GONE ? View.GONE : View.INVISIBLE);
        mProgressView.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.GONE);

        switch (toState) {
            case CONTENT:
                for (View view : mContent)
                    view.setVisibility(View.VISIBLE);

                break;
            case PROGRESS:
                // The value is reset so a previous determinate run does not show its old progress.
                // The current indeterminate field is applied here, which is where setIndeterminate
                // takes effect on the wheel.
                mProgressWheel.setProgressValue(0);
                mProgressWheel.setIndeterminate(indeterminate);
                mProgressWheel.show();
                if (indeterminate) {
                    mProgressCount.setVisibility(View.GONE);
                } else {
                    mProgressCount.setVisibility(View.VISIBLE);
                    mProgressCount.setText("");
                }
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
            case ERROR:
                // A null or empty message keeps the text already shown, from the attribute or
                // setEmptyText. EMPTY and ERROR share one panel.
                if (!TextUtils.isEmpty(message))
                    mEmptyTextView.setText(message);
                mEmptyContainer.setVisibility(View.VISIBLE);
                mEmptyTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the field changes now. The wheel and the count label pick it up on the next
     * switchState(PROGRESS).
     */
    public void setIndeterminate(final boolean indeterminate) {
        this.indeterminate = indeterminate;
        requestLayout();
    }

    /**
     * A null listener only makes the panel non-clickable.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        if (listener == null)
            mEmptyContainer.setClickable(false);
        else
            mEmptyContainer.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        // when indeterminate is true VISIBILITY always set to GONE.
        mProgressWheel.setProgressValue(progress);
        // The %% yields a literal percent sign, so 42 is shown as "42%".
        mProgressCount.setText(String.format("%d%%", progress));
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        // Placed as the top compound drawable at its intrinsic size, so it sits above the empty
        // text.
        mEmptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
    }

    public void setEmptyText(String text) {
        mEmptyTextView.setText(text);
    }

    /**
     * Takes effect on the next switchState call.
     */
    public void setHideMode(final HideMode mode) {
        mHideMode = mode;
    }
}
