/*
 * Passes each text change of one EditText to a listener as a String together with that EditText,
 * so one listener can serve several fields and tell them apart; the before and after callbacks do
 * nothing.
 */
package com.brivivel.android.app.widget.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * {@link TextWatcher} that tells its {@link TextWatcherListener} the new text of an
 * {@link EditText} after each change.
 */
public class TextWatcherAdapter implements TextWatcher {

    public interface TextWatcherListener {
        void onTextChanged(EditText editText, String text);
    }

    private final EditText editText;
    private final TextWatcherListener listener;

    public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The String is a snapshot that later edits do not change; a null listener throws here on
        // the first change.
        listener.onTextChanged(editText, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing
    }
}
