/*
 * Shows a modal help screen with a message and, when an email address is present, a button that
 * starts an email to that address. The screen title comes from the "title" fragment argument.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.IntentUtils;

public class HelpEmailFragment extends BaseAppFragment {
    @BindView(R.id.help_email)
    View mHelpEmailBtn;
    @BindView(R.id.help_text)
    TextView mHelpTextView;

    /**
     * Both values are read in onViewCreated, so they must be assigned before the view is created
     * to appear on screen.
     */
    String emailAddress;
    String helpText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_help_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHelpTextView.setText(helpText);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the button and
        // emailSupport is never reached without an address.
        mHelpEmailBtn.setVisibility(TextUtils.isEmpty(emailAddress) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.help_email)
    protected void emailSupport(){
        IntentUtils.sendEmail(getBaseActivity(), emailAddress);
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString("title");
    }
}
