/*
 * Shows or hides one of five bound social-network buttons in a settings view, labelling a shown
 * button with the connected account name. After enabling or disabling buttons, callers use
 * updateButtonGroupVisibility to collapse the whole panel when no button is left visible.
 * showSocialMenu pops a one-item disconnect menu anchored to a given view, and the caller supplies
 * the click handling. All fields are filled by the ButterKnife binding in the constructor, so
 * every method depends on that view containing these ids.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.SocialNetwork;

public class EditSocialProfileHelper {

    @BindView(R.id.social_panel_container) ViewGroup socialLayout;
    @BindView(R.id.twitter_btn) Button twitterButton;
    @BindView(R.id.facebook_btn) Button facebookButton;
    @BindView(R.id.google_btn) Button googleButton;
    @BindView(R.id.linkedin_btn) Button linkedinButton;
    @BindView(R.id.chatter_btn) Button chatterButton;

    /**
     * Binding fills all six view fields at once; the generated binding throws if any required id
     * is missing from the view.
     */
    EditSocialProfileHelper(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * The panel container is not touched here, so call updateButtonGroupVisibility afterwards; the
     * shown button is returned so the caller can act on it further.
     */
    public Button enable(SocialNetwork socialNetwork, String connectedName) {
        Button socialButton = getButton(socialNetwork);
        socialButton.setVisibility(View.VISIBLE);
        socialButton.setText(connectedName);
        return socialButton;
    }

    private Button getButton(SocialNetwork socialNetwork) {
        Button socialButton;
        // A null socialNetwork throws NullPointerException at the enum switch; the default branch
        // only catches constants not listed here.
        switch (socialNetwork) {
            case twitter:
                socialButton = twitterButton;
                break;
            case google:
                socialButton = googleButton;
                break;
            case facebook:
                socialButton = facebookButton;
                break;
            case linkedin:
                socialButton = linkedinButton;
                break;
            case chatter:
                socialButton = chatterButton;
                break;
            default:
                throw new IllegalArgumentException("Unknown social network: " + socialNetwork);
        }
        return socialButton;
    }

    public void disable(SocialNetwork socialNetwork) {
        getButton(socialNetwork).setVisibility(View.GONE);
    }

    /**
     * The panel hides only when none of the five buttons is VISIBLE, and INVISIBLE counts as not
     * visible. For example, twitter VISIBLE and the rest GONE leaves the panel VISIBLE.
     */
    public void updateButtonGroupVisibility() {
        if(!isVisible(twitterButton)
            && !isVisible(facebookButton)
            && !isVisible(googleButton)
            && !isVisible(linkedinButton)
            && !isVisible(chatterButton)) {
            socialLayout.setVisibility(View.GONE);
        } else {
            socialLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isVisible(Button button) {
        return button.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a new popup on every call, with a single disconnect entry whose click goes to the
     * caller's listener.
     */
    public void showSocialMenu(View view, MenuItem.OnMenuItemClickListener onMoreClickListener) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.setGravity(Gravity.RIGHT);
        String disconnectLabel = view.getContext().getString(R.string.disconnect);
        popupMenu.getMenu().add(disconnectLabel).setOnMenuItemClickListener(onMoreClickListener);
        popupMenu.show();
    }
}
