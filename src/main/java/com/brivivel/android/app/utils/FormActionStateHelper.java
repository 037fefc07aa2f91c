/*
 * Keeps a form's action button enabled only while every registered EditText has text. Each field
 * added is wrapped in a FieldWatcher that registers itself as the field's text listener, and every
 * edit in any field triggers a recheck of all fields. The button is only recomputed when some
 * field's text changes.
 */
package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brivivel.android.app.widget.BrivivelButton;

import java.util.ArrayList;
import java.util.List;

public class FormActionStateHelper {
    private final BrivivelButton actionButton;
    /**
     * Watched fields in the order they were added.
     */
    private final List<FieldWatcher> formFields;


    public FormActionStateHelper(BrivivelButton actionButton) {
        this.actionButton = actionButton;
        formFields = new ArrayList<>();
    }


    public void addField(EditText field) {
        formFields.add(new FieldWatcher(field));
    }

    /**
     * Removes the fields from the check; the watchers stay registered as listeners on their
     * EditTexts.
     */
    public void clear() {
        formFields.clear();
    }

    /**
     * Stops at the first empty field. With no fields in the list, the button ends up enabled.
     */
    private void updateActionState() {
        boolean enabled = true;

        for (FieldWatcher f : formFields) {
            if (!f.hasText()) {
                enabled = false;
                break;
            }
        }

        actionButton.setEnabled(enabled);
    }


    private class FieldWatcher implements TextWatcher {
        private final EditText editText;

        FieldWatcher(EditText editText) {
            this.editText = editText;
            // Registering in the constructor means a FieldWatcher starts reacting as soon as it is
            // created.
            this.editText.addTextChangedListener(this);
        }

        private boolean hasText() {
            // Counts any character, so a field holding only a space counts as filled.
            return editText.getText().length() > 0;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // methods does nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The TextWatcher contract calls this after the new text is in place, so the recheck
            // sees the current contents.
            updateActionState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // methods does nothing
        }
    }
}
