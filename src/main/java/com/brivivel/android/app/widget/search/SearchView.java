/*
 * Provides a search bar that overlays its host: an edit text between a back button and a clear
 * button, styled from the SearchView attributes at construction. The searchOpened flag guards
 * opening and closing, each of which toggles the inner root layout and can run a circular reveal
 * centered on revealStartLocation. anchorToMenuItem fills that location on the next layout pass
 * and makes the item open the bar. Text edits and submits go to one OnSearchQueryListener; open
 * and close go to one OnSearchAppearanceListener, and either may be null.
 */
package com.brivivel.android.app.widget.search;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.widget.search.reveal.ViewAnimationUtils;

public class SearchView extends FrameLayout implements View.OnClickListener {

    /**
     * This is the inflated inner layout, not this FrameLayout; its visibility is what open and
     * close toggle, and the reveal animates it.
     */
    private View rootView;
    private EditText searchEditText;
    private ImageButton searchClearButton;
    private ImageButton backButton;

    private OnSearchQueryListener queryListener;
    private OnSearchAppearanceListener appearanceListener;

    /**
     * Set before any animation starts, so repeated open or close calls during an animation do
     * nothing.
     */
    private boolean searchOpened;
    /**
     * Holds window coordinates of the reveal center and stays {0, 0} until a menu item location is
     * saved.
     */
    private int[] revealStartLocation = {0, 0};

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // initView must run first, because every setter that applyStyle calls dereferences the
        // child views it assigns.
        initView(context);
        applyStyle(context, attrs, style);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this FrameLayout itself, so the inner layout has
        // to be looked up by id.
        rootView = inflater.inflate(R.layout.widget_search, this, true)
                           .findViewById(R.id.search_view_layout);
        searchEditText = (EditText)rootView.findViewById(R.id.search_view_edit_text);
        initSearchEdit();
        searchClearButton = (ImageButton)rootView.findViewById(R.id.search_view_clear_button);
        searchClearButton.setOnClickListener(this);
        backButton = (ImageButton)rootView.findViewById(R.id.search_view_back_button);
        backButton.setOnClickListener(this);
    }

    private void initSearchEdit() {
        // Every editor action, whether an IME action or an Enter key event, is consumed here, even
        // when the query is empty and nothing is submitted.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            onQuerySubmit();
            return true;
        });

        // This fires for programmatic changes too, including setText and clearSearch, so those
        // also reach the query listener.
        searchEditText.addTextChangedListener(new SearchViewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryChanged(s);
            }
        });
        disableContextMenu();
    }

    private void onQuerySubmit() {
        CharSequence query = searchEditText.getText();
        // An empty query is ignored: the keyboard stays up and the listener is not called.
        if (!TextUtils.isEmpty(query)) {
            hideKeyboard();
            notifyStartSearch(query.toString());
        }
    }

    private void notifyStartSearch(String query) {
        if (queryListener != null) {
            queryListener.onStartSearch(query);
        }
    }

    private void onQueryChanged(CharSequence query) {
        if (TextUtils.isEmpty(query)) {
            createButtonAnimator(searchClearButton, INVISIBLE).start();
        } else {
            createButtonAnimator(searchClearButton, VISIBLE).start();
        }
        // The listener is called on every change, including an empty string after clearing.
        notifySearchQueryChanged(query.toString());
    }

    private void disableContextMenu() {
        // Returning false from onCreateActionMode stops the text selection action bar (cut, copy,
        // paste) from appearing.
        searchEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    private Animator createButtonAnimator(ImageButton button, int visibility) {
        Animator animator;
        // If the button is already in the target state, a no-op animator is returned, so each
        // keystroke does not restart a fade.
        if (button.getVisibility() == visibility) {
            animator = AnimationUtils.emptyAnimation();
        } else if (visibility == VISIBLE) {
            animator = AnimationUtils.fadeIn(button);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    button.setVisibility(VISIBLE);
                }
            });
        } else {
            animator = AnimationUtils.fadeOut(button);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE keeps the clear button's measured width, which
                    // updateSearchViewMargins reserves as the right margin.
                    button.setVisibility(INVISIBLE);
                }
            });
        }
        return animator;
    }

    private void notifySearchQueryChanged(String query) {
        if (queryListener != null) {
            queryListener.onSearchQueryChanged(query);
        }
    }

    private void applyStyle(Context context, AttributeSet attrs, int style) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchView, style, 0);

        // Each attribute is applied only when present, so layout defaults remain otherwise. The
        // indices are positions in the SearchView styleable array, and arr must be recycled after
        // use.
        if (arr.hasValue(0)) {
            setTextColor(arr.getColor(0, 0));
        }

        if (arr.hasValue(1)) {
            setHintTextColor(arr.getColor(1, 0));
        }

        if (arr.hasValue(4)) {
            setHint(arr.getString(4));
        }

        if (arr.hasValue(13)) {
            setClearIcon(arr.getDrawable(13));
        }

        if (arr.hasValue(12)) {
            setBackIcon(arr.getDrawable(12));
        }

        if (arr.hasValue(18)) {
            setSearchViewBackground(arr.getDrawable(18));
        }

        if (arr.hasValue(7)) {
            int mainColor = arr.getColor(7, Color.BLACK);
            setButtonsColor(mainColor);
        }
        arr.recycle();
    }

    public final void setText(CharSequence text) {
        searchEditText.setText(text);
    }

    public final void setTextColor(int color) {
        searchEditText.setTextColor(color);
    }

    public final void setHintTextColor(int color) {
        searchEditText.setHintTextColor(color);
    }

    /**
     * FilterSearchView overrides this, and applyStyle calls it during construction.
     */
    public void setButtonsColor(int color) {
        searchClearButton.setColorFilter(color);
        backButton.setColorFilter(color);
    }

    public final void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public final void setClearIcon(Drawable icon) {
        searchClearButton.setImageDrawable(icon);
    }

    public void setClearIcon(int drawableRes) {
        searchClearButton.setImageResource(drawableRes);
    }

    public final void setBackIcon(Drawable backIcon) {
        backButton.setImageDrawable(backIcon);
    }

    public void setBackIcon(int backIcon) {
        backButton.setImageResource(backIcon);
    }

    public void showBackButton(boolean show) {
        if (show) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(INVISIBLE);
        }
        // The back button's visibility changes the edit text's left margin, so a new measure pass
        // is needed.
        requestLayout();
    }

    public void setBackButtonListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the buttons so their widths are known; the edit text is then
        // measured again with the new margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSearchViewMargins();
        // For example, at a width of 400 with 48-wide back and clear buttons, the margins leave
        // the edit text at most 304 (less padding).
        measureChildWithMargins(searchEditText,
                                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                                0,
                                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                                0);
    }

    private void updateSearchViewMargins() {
        // A hidden back button takes no space, but the clear button's width is always reserved.
        int leftMargin = backButton.getVisibility() == VISIBLE ? backButton.getMeasuredWidth() : 0;
        LayoutParams layoutParams = (LayoutParams)searchEditText.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = searchClearButton.getMeasuredWidth();
    }

    public final void setSearchViewBackground(Drawable bg) {
        searchEditText.setBackground(bg);
    }

    public void setSearchViewBackground(int color) {
        searchEditText.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // The inner layout is made transparent so it does not paint over the background now set on
        // this view.
        rootView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops the callbacks.
     */
    public void setQueryListener(OnSearchQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public void setAppearanceListener(OnSearchAppearanceListener appearanceListener) {
        this.appearanceListener = appearanceListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key code alone is checked, so the back key closes the bar only while it is open;
        // otherwise normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isSearchOpened()) {
            // Going through performClick means a listener set with setBackButtonListener, which
            // replaces this view's onClick, handles the back key too.
            backButton.performClick();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The menu item's position is read on the next global layout, and clicking the item then opens
     * the bar with the reveal.
     */
    public void anchorToMenuItem(final Activity activity, final MenuItem menuItem) {
        findMenuItemLocation(activity, menuItem);
        menuItem.setOnMenuItemClickListener(item -> {
            openSearchView();
            return true;
        });
    }

    private void findMenuItemLocation(final Activity activity, final MenuItem item) {
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The menu item's view is looked up in the activity by its item id. If it is
                    // not found, the saved location stays as it was.
                    View menuItemView = activity.findViewById(item.getItemId());
                    saveRevealStartLocation(menuItemView);
                    // The listener is removed after its first call, so the location is captured
                    // only once per anchorToMenuItem.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void saveRevealStartLocation(final View menuItemView) {
        if (menuItemView != null) {
            // For example, an item at window x 600 and width 96 gives a reveal center x of 648.
            menuItemView.getLocationInWindow(revealStartLocation);
            // Start the reveal from the horizontal center of the menu item
            revealStartLocation[0] += menuItemView.getWidth() / 2;
        }
    }

    public void openSearchView() {
        openSearchView(true);
    }

    public void openSearchView(boolean animate) {
        // Calling this while already open is a no-op.
        if (!searchOpened) {
            searchOpened = true;
            // The root must be visible before the reveal starts, or the animation has nothing to
            // draw.
            rootView.setVisibility(VISIBLE);
            searchEditText.requestFocus();
            if (animate) {
                animateSearchOpen();
            } else {
                showKeyboard();
                notifySearchViewOpened();
            }
        }
    }

    private void animateSearchOpen() {
        // The radius grows from 0 to the root's width; the keyboard and the open callback wait for
        // the animation to end.
        Animator animator = ViewAnimationUtils.createCircularReveal(rootView,
                revealStartLocation[0], revealStartLocation[1],
                0, rootView.getWidth());
        animator.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showKeyboard();
                notifySearchViewOpened();
            }
        });
        animator.start();
    }

    public void selectAll() {
        searchEditText.selectAll();
    }

    public void showKeyboard() {
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    private void notifySearchViewOpened() {
        if (appearanceListener != null) {
            appearanceListener.onSearchOpened();
        }
    }

    public boolean isSearchOpened() {
        return searchOpened;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchClearButton)) {
            clearSearch();
        } else if (v.equals(backButton)) {
            // The back button always hides the keyboard, and it animates only when anchored;
            // otherwise the bar hides at once.
            closeSearchView(true, isViewAnchored());
        }
    }

    private boolean isViewAnchored() {
        // Both coordinates must be nonzero, so an item whose reveal center lies on either window
        // edge (x or y of 0) counts as unanchored.
        return revealStartLocation[0] != 0 && revealStartLocation[1] != 0;
    }

    /**
     * This overload always animates, even when unanchored, in which case the reveal centers on (0,
     * 0).
     */
    public void closeSearchView(boolean isHideKeyboard) {
        closeSearchView(isHideKeyboard, true);
    }

    public void closeSearchView(boolean isHideKeyboard, boolean isAnimated) {
        if (searchOpened) {
            // Cleared before the animation, so isSearchOpened is already false during the close
            // and the back key passes through.
            searchOpened = false;
            if (isAnimated) {
                animateSearchClose(isHideKeyboard);
            } else {
                hideSearchView(isHideKeyboard);
            }
        }
    }

    private void animateSearchClose(final boolean shouldHideKeyboard) {
        Animator reveal = ViewAnimationUtils.createCircularReveal(rootView,
                revealStartLocation[0], revealStartLocation[1],
                rootView.getWidth(), 0);
        reveal.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideSearchView(shouldHideKeyboard);
            }
        });
        reveal.start();
    }

    private void hideSearchView(boolean shouldHideKeyboard) {
        // The listener is told before the root layout becomes invisible.
        notifySearchViewClosed();
        rootView.setVisibility(INVISIBLE);
        if (shouldHideKeyboard) {
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    private void notifySearchViewClosed() {
        if (appearanceListener != null) {
            appearanceListener.onSearchClosed();
        }
    }

    public void clearSearch() {
        // This fades out the clear button and sends an empty query to the listener through the
        // text watcher.
        searchEditText.setText("");
    }

    public CharSequence getSearchPhrase() {
        return searchEditText.getText();
    }
}
