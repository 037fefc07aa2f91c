/*
 * Lists the user's private conversations and opens a chat for the chosen one, acting as the view
 * side of ConversationListPresenter between onStart and onStop. Pull-to-refresh and presenter
 * callbacks feed the adapter, after which the empty view, the empty-state new-conversation button
 * and the toolbar menu item are updated. Starting a new conversation opens an attendee list for a
 * result; the attendee picked there returns through onActivityResult and is opened as a
 * ChatFragment.
 */
package com.brivivel.android.app.fragments.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.chat.ConversationsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

import javax.inject.Inject;

public class ConversationsFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener,
        ConversationListPresenter.View, AppStageInjectable {

    /**
     * Request code for the attendee picker opened by onStartNewConversation; onActivityResult only
     * reacts to this code.
     */
    public static final int REQUEST_CODE_ATTENDEE = 42;

    @Inject
    ConversationListPresenter presenter;

    private ConversationsAdapter adapter;
    /**
     * Kept so the menu icons can be tinted whenever the menu is rebuilt; it stays null until
     * setAppColors, and the icons stay untinted until then.
     */
    private AppearanceSettings.Colors appColors;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.new_conversation)
    View newConversation;

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new ConversationsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        getBaseActivity().getSupportActionBar().setTitle(R.string.private_messages);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue);

        // A tapped row opens a chat with that conversation's opponent badge.
        adapter.setClickListener(item -> openChat(item.getOpponent()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_conversations;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated before super and tinted afterwards, so the new icons pick up the stored
        // foreground color.
        inflater.inflate(R.menu.menu_conversations, menu);
        super.onCreateOptionsMenu(menu, inflater);
        if (appColors != null) {
            MenuTint.colorIcons(toolbar, appColors.foreground());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item needs both creation enabled and at least one conversation; with creation
        // enabled but an empty list it stays hidden, and showEmptyView shows the in-page button
        // instead.
        final boolean enabled = presenter.isConversationCreationEnabled() && adapter.getItemCount() > 0;
        menu.findItem(R.id.new_conversation).setVisible(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.new_conversation:
                handled = true;
                createConversation();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Reached both from the empty-state button, bound by id, and from the menu item of the same
     * id.
     */
    @OnClick(R.id.new_conversation)
    protected void createConversation() {
        presenter.startNewConversation(getBaseActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying this fragment's request code is used; the attendee is read
        // from the "attendee" extra and cast to Attendee.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ATTENDEE) {
                final Badge badge = ((Attendee) data.getParcelableExtra("attendee")).badge;
                openChat(badge);
            }
        }
    }

    /**
     * The new ChatFragment is wrapped in BaseFragmentParams and shown through the generic FRAGMENT
     * content type.
     */
    private void openChat(Badge opponentBadge) {
        contentSwitcher().switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(
                ChatFragment.newInstance(opponentBadge)));
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped later by onRefreshed or onLoadingError, not here.
        presenter.refresh();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors appColors) {
        // Stored so later menu rebuilds in onCreateOptionsMenu can reuse the foreground color.
        this.appColors = appColors;
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, appColors.foreground()));
        toolbar.setTitleTextColor(appColors.text());
        toolbar.setBackgroundColor(appColors.background());
        // rebuild the menu so its icons get the new colors
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    @Override
    public void onConversationsReceived(List<Conversation> conversations) {
        adapter.swap(conversations);
        // Sets visibility of both the empty view and the empty-state button from whether the
        // received list is empty.
        showEmptyView(conversations.isEmpty());
        // The menu item's visibility depends on the adapter's item count, so the menu is rebuilt
        // after each swap.
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    private void showEmptyView(boolean shown) {
        emptyView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The button appears only when the list is empty and the presenter allows creating
        // conversations.
        newConversation.setVisibility(shown && presenter.isConversationCreationEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartNewConversation(AttendeeFilteredListParams params) {
        // Opens the filtered attendee list for a result tagged with REQUEST_CODE_ATTENDEE, which
        // onActivityResult later checks.
        contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTERED_LIST, params, REQUEST_CODE_ATTENDEE);
    }

    @Override
    public void onLoadingError(String message) {
        // Stops any running refresh before showing the error alert.
        swipeRefreshLayout.setRefreshing(false);
        Utils.showAlert(getActivity(), message);
    }
}
