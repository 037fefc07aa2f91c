/*
 * Turns taps on ClickableSpan links inside a TextView into clicks, and highlights the link while a
 * finger is down. Touch points are mapped to a text offset, which is looked up for spans. Presses
 * that hit no link are not consumed.
 */
package com.brivivel.android.app.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovementMethod extends BaseMovementMethod {

    /**
     * Created on the first getInstance call and then shared by every TextView set up here.
     */
    private static LinkClickMovementMethod instance;

    /**
     * Use this method if you need text and links to be clickable in {@link android.widget.TextView}.
     * @param textView TextView to set up.
     */
    public static void setTextViewLinkClickable(TextView textView) {
        textView.setMovementMethod(getInstance());
        // Clears both click flags so the view itself does not consume taps that miss every link.
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    private static LinkClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovementMethod();
        }

        return instance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: remove padding, then add scroll.
            // Example: x 120, left padding 16, scrollX 0 gives 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns spans covering that offset; only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                // DOWN selects the link's range as a highlight, UP fires it; both return true.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else { // action == MotionEvent.ACTION_DOWN
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                return true;
            } else {
                // A press outside any link clears the highlight and falls through to false.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }
}
