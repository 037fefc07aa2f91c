/*
 * Second step of the password reset flow. It formats a message around the email address from its
 * ResetPasswordParams, shows the address in bold, and finishes the hosting activity when Continue
 * is pressed. The screen asks to open in modal mode, and its title is the reset_password string.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.Utils;

public class ResetPasswordStep2Fragment extends BaseAppFragment implements ParametrizedFragment<ResetPasswordParams> {
    @BindView(R.id.message) TextView messageTV;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password_step_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The address comes from the params passed in navigation, not from user input on this
        // screen.
        String email = getContentParams(this).email();
        messageTV.setText(getString(R.string.we_send_instructions_to_email, email));
        // Runs after setText so that the styling is applied to the text that already contains the
        // email.
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @OnClick(R.id.continue_action)
    public void onContinueClick() {
        // Ends the whole activity instead of going back a step, so Continue closes the reset flow.
        getBaseActivity().finish();
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.reset_password);
    }
}
