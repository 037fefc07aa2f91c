/*
 * Shows the screen that follows an email change request: a title saying instructions were sent, a
 * mail icon, and a message naming the email in bold. The email comes from the SignUpParams content
 * parameters read in onCreate. Both the toolbar back arrow and the back-to-settings button just
 * close the fragment.
 */
package com.brivivel.android.app.fragments.profile;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

public class ChangeEmailConfirmationFragment extends BaseAppFragment
        implements ParametrizedFragment<SignUpParams>, AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.icon)
    ImageView imageView;

    Cursor<AppearanceSettings.Colors> appColorsCursor;

    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, so it is set before onViewCreated builds the message from it.
        email = getContentParams(this).email();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_confirm_email_change;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageTextView.setText(getString(R.string.change_email_instructions, email));

        // Runs after setText, so the bold style is applied to text that already contains the
        // email.
        Utils.textSpan(messageTextView, email, new StyleSpan(Typeface.BOLD));

        // Colors are read once from the cursor's current state, so this screen does not follow
        // later color changes.
        AppearanceSettings.Colors colors = appColorsCursor.getState();

        titleTextView.setText(R.string.instructions_sent);
        imageView.setImageResource(R.drawable.mail);

        // Unlike the credential forms, which tint a close icon, this screen tints a back arrow.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_arrow_back, colors.foreground()));
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitle(R.string.change_email);
    }

    @OnClick(R.id.button_back_to_settings)
    public void onBackToSettings() {
        closeFragment();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
