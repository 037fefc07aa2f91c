package com.brivivel.android.app.fragments.settings.suggestion;

import android.view.View;

import com.brivivel.android.app.widget.ToggleImageButton;

public abstract class AbstractFieldAdviser implements FieldAdviser, ToggleImageButton.OnCheckedStateChanged {

    private final ToggleImageButton switchButton;
    private String defaultValue;
    private String suggestedValue;
    private FieldState fieldState;

    protected AbstractFieldAdviser(ToggleImageButton switchButton) {
        this.switchButton = switchButton;
        this.defaultValue = "";
        this.suggestedValue = "";
        this.fieldState = FieldState.UNKNOWN;
    }

    @Override
    public void advise(String defaultValue, String suggestedValue) {
        this.defaultValue = defaultValue == null ? "" : defaultValue;
        this.suggestedValue = suggestedValue == null ? "" : suggestedValue;

        if (fieldState == FieldState.UNKNOWN && !"".equals(this.suggestedValue)) {
            updateState(FieldState.SUGGESTED);
        }
    }

    @Override
    public void updateState(FieldState state) {
        switchButton.setCheckStateListener(null); // avoid rapid dead-loop on {setState()} -{setChecked()}-> {setState()} ...
        switch (state) {
            case SUGGESTED:
                showSuggested(suggestedValue);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setChecked(true);
                switchButton.setCheckStateListener(this);
                break;
            case DEFAULT:
                showDefault(defaultValue);
                switchButton.setVisibility("".equals(suggestedValue) == false ? View.VISIBLE : View.INVISIBLE);
                switchButton.setChecked(false);
                switchButton.setCheckStateListener(this);
                break;
            case CUSTOM:
                showCustom();
                switchButton.setVisibility(View.INVISIBLE);
                break;
        }
        fieldState = state;
    }

    @Override
    public FieldState getState() {
        return fieldState;
    }

    protected boolean isSuggestedValue(String value) {
        return !"".equals(suggestedValue) && suggestedValue.equals(value);
    }

    protected boolean isDefaultValue(String value) {
        return defaultValue.equals(value);
    }

    @Override
    public void onCheckedStateChanged(boolean isChecked) {
        updateState(isChecked ? FieldState.SUGGESTED : FieldState.DEFAULT);
    }

    protected abstract void showCustom();
    protected abstract void showDefault(String value);
    protected abstract void showSuggested(String value);
}
