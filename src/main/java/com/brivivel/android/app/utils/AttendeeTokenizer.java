/*
 * Splits the text of a MultiAutoCompleteTextView into attendee tokens that start at an '@' and end
 * at the next space. terminateToken appends a space after each completion.
 */
package com.brivivel.android.app.utils;

import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class AttendeeTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Token starts at the nearest '@' before the cursor, or at the beginning of the text
        int i = cursor - 1;
        // For "hi @an" with cursor 6, the scan stops at index 3, so the token includes the '@'.
        // Index 0 is never tested, so text with no '@' yields 0.
        while (i > 0 && text.charAt(i) != '@') {
            i--;
        }
        return Math.max(0, i);
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();
        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        return TextUtils.concat(text, " ");
    }
}
