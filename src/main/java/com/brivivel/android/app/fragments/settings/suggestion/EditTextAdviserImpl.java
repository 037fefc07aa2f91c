package com.brivivel.android.app.fragments.settings.suggestion;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ToggleImageButton;

public class EditTextAdviserImpl extends AbstractFieldAdviser implements TextWatcher {

    private final FloatLabelEditText field;
    private final CharSequence defaultHint;
    private final CharSequence suggestedHint;

    public EditTextAdviserImpl(FloatLabelEditText editText, ToggleImageButton switchButton) {
        super(switchButton);
        this.field = editText;

        this.defaultHint = editText.getHint();
        this.suggestedHint = editText.getContext().getString(R.string.update_profile_field_hint, defaultHint);
    }

    @Override
    public void updateState(FieldState state) {
        field.getEditText().removeTextChangedListener(this);
        super.updateState(state);
    }

    @Override
    protected void showCustom() {
        field.setHint(defaultHint);
        field.setSelected(false);
    }

    @Override
    protected void showDefault(String value) {
        field.setText(value);
        field.setHint(defaultHint);
        field.setSelected(false);
        field.getEditText().addTextChangedListener(this);
    }

    @Override
    protected void showSuggested(String value) {
        field.setText(value);
        field.setHint(suggestedHint);
        field.setSelected(true);
        field.getEditText().addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // NOP
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (getState() != FieldState.CUSTOM) {
            if (isDefaultValue(s.toString())) {
                updateState(FieldState.DEFAULT);
            } else {
                if (isSuggestedValue(s.toString())) {
                    updateState(FieldState.SUGGESTED);
                } else {
                    updateState(FieldState.CUSTOM);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // NOP
    }
}
