package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;

/**
 * Base of the screens where the user enters an event code: the code field, a caption above it and
 * the action button. The code is submitted by the button or by the keyboard's done action;
 * subclasses decide what to do with it ({@link #onCodeSubmitted(String)}).
 */
public abstract class EventCodeFragment extends BaseAppFragment {

    @BindView(R.id.event_code_text)
    FloatLabelEditText eventCodeText;

    @BindView(R.id.event_code_caption)
    TextView eventCodeCaption;

    @BindView(R.id.event_code_action_button)
    BrivivelButton eventCodeActionButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventCodeText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            boolean consumed = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionClick();
                consumed = true;
            }
            return consumed;
        });
    }

    @Override
    public void onDestroyView() {
        eventCodeText.getEditText().setOnEditorActionListener(null);
        if (getActivity() != null) {
            Utils.hideKeyboard(getActivity(), eventCodeText.getEditText());
        }
        super.onDestroyView();
    }

    @OnClick(R.id.event_code_action_button)
    void onActionClick() {
        final String code = eventCodeText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            eventCodeText.setError(getString(R.string.please_enter_event_code));
            Utils.requestFocusAndKeyboard(eventCodeText.getEditText());
        } else {
            eventCodeText.setError(null);
            onCodeSubmitted(code);
        }
    }

    /**
     * Called with the entered (trimmed, non-empty) code.
     */
    protected abstract void onCodeSubmitted(String code);

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.event_code);
    }
}
