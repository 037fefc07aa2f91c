package com.brivivel.android.app.widget.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher} for those that only want {@link #onTextChanged(CharSequence, int, int, int)}.
 */
public abstract class SearchViewTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing
    }
}
