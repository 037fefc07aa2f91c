/*
 * Row of toggle buttons, one per social network, choosing where the user's post is also shared. A
 * button appears only when the hub settings allow sharing to its network and that network can be
 * resolved in the social library. Checking a button for a network that is not connected starts a
 * sign-in, fetches the user's person data and passes it to the parent Host. If that fails, the
 * button is switched back off. getSelectedNetworks and getSharedToMap report the result to whoever
 * sends the post.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;

/**
 * Toggle buttons that share what the user posts to the social networks the hub allows sharing
 * to ({@link HubSettings}' *_sharing flags). Turning on a network the user is not signed in to
 * signs in to it and links the account to the profile (through the {@link Host}, the parent
 * fragment); if that fails, the button goes back off.
 */
public class SocialButtonsFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * The parent fragment, which links a network's account to the user's profile.
     */
    public interface Host {
        /**
         * Links the person signed in on the network to the user's profile; the single's value is
         * logged and otherwise ignored, and any error turns the button back off.
         */
        Single<String> connectSocialNetwork(SocialPerson person, com.androidsocialnetworks.lib.SocialNetwork network);
    }

    /**
     * Injected by the members injector before onViewCreated reads it.
     */
    HubSettingsReactiveDataset hubSettingsDataset;

    @BindView(R.id.share_twitter)
    CompoundButton shareTwitter;

    @BindView(R.id.share_facebook)
    CompoundButton shareFacebook;

    @BindView(R.id.share_linkedin)
    CompoundButton shareLinkedIn;

    @BindView(R.id.share_google)
    CompoundButton shareGoogle;

    @BindView(R.id.share_chatter)
    CompoundButton shareChatter;

    /**
     * An EnumMap iterates in the enum's declaration order, so both getter lists follow that order.
     */
    private final Map<SocialNetwork, CompoundButton> buttons = new EnumMap<>(SocialNetwork.class);

    /**
     * Holds at most one connection attempt; setting a new one unsubscribes the previous, so only
     * the latest checked network's sign-in continues.
     */
    private SerialSubscription connectSubscription = new SerialSubscription();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_social_buttons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttons.put(SocialNetwork.twitter, shareTwitter);
        buttons.put(SocialNetwork.facebook, shareFacebook);
        buttons.put(SocialNetwork.linkedin, shareLinkedIn);
        buttons.put(SocialNetwork.google, shareGoogle);
        buttons.put(SocialNetwork.chatter, shareChatter);

        for (Map.Entry<SocialNetwork, CompoundButton> entry : buttons.entrySet()) {
            final SocialNetwork network = entry.getKey();
            final CompoundButton button = entry.getValue();
            button.setText(Utils.getSocialNetworkName(network.name()));
            // Every button starts hidden; only the sharing settings can reveal one.
            button.setVisibility(View.GONE);
            // Only checking a button acts; unchecking, including the programmatic unchecks below,
            // does nothing here.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    connectIfNeeded(network, buttonView);
                }
            });
        }

        // A fresh holder for each view, since the previous one is unsubscribed along with the
        // destroyed view.
        connectSubscription = new SerialSubscription();
        addOnDestroyViewSubscription(connectSubscription);
        addOnDestroyViewSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showButtons,
                        error -> timber.log.Timber.e(error, "Unable to read the sharing settings")));
    }

    /**
     * Runs on the main thread for every settings update, re-evaluating all five buttons.
     */
    private void showButtons(HubSettings settings) {
        setShown(SocialNetwork.twitter, settings.twitterSharing);
        setShown(SocialNetwork.facebook, settings.facebookSharing);
        setShown(SocialNetwork.linkedin, settings.linkedinSharing);
        setShown(SocialNetwork.google, settings.googleSharing);
        setShown(SocialNetwork.chatter, settings.chatterSharing);

        boolean anyShown = false;
        for (CompoundButton button : buttons.values()) {
            anyShown |= button.getVisibility() == View.VISIBLE;
        }
        // The whole fragment collapses when no button is visible.
        getView().setVisibility(anyShown ? View.VISIBLE : View.GONE);
    }

    private void setShown(SocialNetwork network, boolean sharingAllowed) {
        final CompoundButton button = buttons.get(network);
        // A network is shown only when sharing is allowed and the social library resolves it.
        final boolean shown = sharingAllowed && libraryNetwork(network) != null;
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            // Unchecking a hidden button keeps it out of getSelectedNetworks.
            button.setChecked(false);
        }
    }

    private com.androidsocialnetworks.lib.SocialNetwork libraryNetwork(SocialNetwork network) {
        try {
            // The lookup throws for a network that is not configured; that case is mapped to null
            // and treated as unavailable.
            return Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, network);
        } catch (RuntimeException e) {
            // the network is not set up in this build
            return null;
        }
    }

    /**
     * Does nothing when the network is already connected; an unresolvable network just unchecks
     * the button.
     */
    private void connectIfNeeded(SocialNetwork network, CompoundButton button) {
        final com.androidsocialnetworks.lib.SocialNetwork libraryNetwork = libraryNetwork(network);
        if (libraryNetwork == null) {
            button.setChecked(false);
        } else if (!libraryNetwork.isConnected()) {
            // Signs in, requests the person and hands it to the Host parent; without a Host
            // parent, the person's id is used as the result.
            connectSubscription.set(SocialManagerUtils.loginObservable(libraryNetwork)
                    .flatMap(id -> SocialManagerUtils.requestPersonObservable(libraryNetwork))
                    .toSingle()
                    .flatMap(person -> getParentFragment() instanceof Host
                            ? ((Host) getParentFragment()).connectSocialNetwork(person, libraryNetwork)
                            : Single.just(person.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> timber.log.Timber.d("%s connected", network), error -> {
                        timber.log.Timber.e(error, "Unable to connect %s", network);
                        // Reverting the check means a failed connection never leaves the network
                        // selected.
                        button.setChecked(false);
                        Toast.makeText(getActivity(), getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    /**
     * The networks to share the post to.
     */
    public List<com.androidsocialnetworks.lib.SocialNetwork> getSelectedNetworks() {
        // Returns checked buttons whose network still resolves, in enum order; the list is empty
        // when nothing is selected.
        final List<com.androidsocialnetworks.lib.SocialNetwork> networks = new ArrayList<>();
        for (Map.Entry<SocialNetwork, CompoundButton> entry : buttons.entrySet()) {
            if (entry.getValue().isChecked()) {
                final com.androidsocialnetworks.lib.SocialNetwork network = libraryNetwork(entry.getKey());
                if (network != null) {
                    networks.add(network);
                }
            }
        }
        return networks;
    }

    /**
     * Where the post is shared, by network name, as the post's flags.
     */
    public Map<String, Boolean> getSharedToMap() {
        // Lists only visible buttons, keyed by the enum's name, with their checked state; for
        // example, visible twitter unchecked, visible facebook checked and hidden linkedin give
        // {twitter=false, facebook=true}.
        final Map<String, Boolean> sharedTo = new HashMap<>();
        for (Map.Entry<SocialNetwork, CompoundButton> entry : buttons.entrySet()) {
            if (entry.getValue().getVisibility() == View.VISIBLE) {
                sharedTo.put(entry.getKey().name(), entry.getValue().isChecked());
            }
        }
        return sharedTo;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
