/*
 * Shows a one-to-one chat with the attendee whose badge arrives as the fragment argument, and acts
 * as the view side of ChatPresenter. Once the views exist it sets up the toolbar, a reversed
 * message list and a send button that starts disabled. Each onStart attaches the presenter and
 * passes it the badge, and onStop detaches it. While resumed it asks the presenter for new
 * messages every ten seconds. Results come back through the View callbacks: message lists are
 * swapped into the adapter, block state locks or unlocks the input, and full opponent details fill
 * the toolbar title.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.ChatAdapter;
import com.brivivel.android.app.adapters.chat.BlockActionBundle;
import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.clans.fab.FloatingActionButton;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class ChatFragment extends BaseAppFragment implements ChatPresenter.View,
        AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    CustomToolbarTitle title;

    @BindView(R.id.fab_scroll_down)
    FloatingActionButton fabScrollDown;

    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.messageEditText)
    protected EditText messageEditText;

    @BindView(R.id.empty_text)
    protected View mEmptyView;

    @BindView(R.id.sendButton)
    protected ImageView sendButton;

    /**
     * Resolved color used to paint the scroll-down button in onViewCreated.
     */
    @BindColor(R.color.dark_blue_sky)
    int fabColor;

    /**
     * State list used as the send icon tint, so the icon color follows the button's enabled state.
     */
    @BindColor(R.color.color_list_chat_send_button)
    protected ColorStateList mSendButtonColorList;

    /**
     * Replaced in onViewCreated by a DrawableCompat-wrapped copy so the tint list can be applied.
     */
    @BindDrawable(R.drawable.ic_send)
    protected Drawable sendDrawable;

    @Inject
    ChatPresenter presenter;

    /**
     * Created in onCreate rather than with the view, so one adapter serves every view this
     * fragment instance inflates.
     */
    private ChatAdapter adapter;

    /**
     * Passed to newInstance; it fills the toolbar before full opponent details arrive and is
     * handed to presenter.init on every start.
     */
    @Arg
    Badge opponentBadge;

    public static ChatFragment newInstance(Badge opponentBadge) {
        return ChatFragmentBuilder.newChatFragment(opponentBadge);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new ChatAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupRecyclerView();
        Utils.setFabColor(fabScrollDown, fabColor);

        // The callback passed to updateMessages stops the spinner when that refresh ends;
        // onMessagesReceived also stops it.
        mSwipeLayout.setOnRefreshListener(
                () -> presenter.updateMessages(() -> mSwipeLayout.setRefreshing(false)));

        mSwipeLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );

        // Wrapping first is required for DrawableCompat.setTintList to act on pre-Lollipop
        // platforms; the wrapped drawable is what the button shows.
        sendDrawable = DrawableCompat.wrap(sendDrawable);
        DrawableCompat.setTintList(sendDrawable, mSendButtonColorList);
        sendButton.setImageDrawable(sendDrawable);
        // Starts disabled because the field is empty; onTextChanged enables it as soon as any
        // character is typed.
        sendButton.setEnabled(false);
    }

    private void setupToolbar() {
        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> closeFragment());
        // Uses the argument badge for name and avatar until onOpponentReceived supplies the full
        // attendee.
        updateBasicOpponentInfo(opponentBadge);
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, adapter position 0 sits at the bottom of the screen, which is where
        // send, showLatestMessage and block updates scroll to.
        layoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows once position 0 has scrolled out of view; for example a first
                // visible position of 3 shows it, while 0, or -1 for an empty list, hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    fabScrollDown.show(true);
                } else {
                    fabScrollDown.hide(true);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so the empty view is toggled on full data-set
        // notifications; item-range notifications leave it as it was.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnTextChanged(R.id.messageEditText)
    protected void onTextChanged(CharSequence s) {
        // Whitespace-only text still enables the button; send() rejects it with a toast instead.
        sendButton.setEnabled(s.length() > 0);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before init each start, and detachView in onStop ends that pairing,
        // so presenter callbacks only reach a started fragment.
        presenter.attachView(this);
        presenter.init(opponentBadge);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // interval(0, 10, SECONDS) fires at once and then every ten seconds; it emits on RxJava's
        // computation scheduler by default, so updateMessages is called off the main thread. The
        // subscription is handed to the base class through addOnPauseSubscription, and the empty
        // callback is used because no spinner needs stopping.
        addOnPauseSubscription(Observable.interval(0, 10, TimeUnit.SECONDS).subscribe(num -> {
            presenter.updateMessages(() -> {});
        }));
    }

    @OnClick(R.id.sendButton)
    public void send() {
        String message = messageEditText.getText().toString();

        // The trim only decides whether to send; the presenter receives the message untrimmed,
        // surrounding spaces included.
        if (TextUtils.isEmpty(message.trim())) {
            Toast.makeText(getActivity(), getString(R.string.message_is_empty), Toast.LENGTH_SHORT).show();
        } else {
            presenter.sendMessage(message);

            // Moves to the bottom of the reversed list so the new message is in view.
            mRecyclerView.smoothScrollToPosition(0);
            // Clearing the field fires onTextChanged with empty text, which disables the send
            // button again.
            messageEditText.setText(null);
        }
    }

    @OnClick(R.id.fab_scroll_down)
    public void showLatestMessage() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onMessagesReceived(List<ChatItem> messages) {
        adapter.swap(messages);
        // Stops the spinner for both pull-to-refresh and the periodic updates.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onViewProfile(String opponentId) {
        contentSwitcher().switchContent(ContentTypes.ATTENDEE,
                AttendeeParams.create(opponentId));
    }

    @Override
    public void onViewBadge(Badge badge) {
        contentSwitcher().switchContent(ContentTypes.BADGE,
                BadgeParams.create(badge));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chat, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The block item is hidden once the opponent is blocked; unblocking is then offered by the
        // block row's action instead.
        final boolean blocked = presenter.isOpponentBlocked();
        menu.findItem(R.id.chat_block_user).setVisible(!blocked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled; only ids other than the three chat items fall through to the
        // superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.chat_view_profile:
                presenter.showOpponentProfile();
                break;
            case R.id.chat_clear:
                showClearChatDialog();
                break;
            case R.id.chat_block_user:
                showBlockOpponentDialog();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showClearChatDialog() {
        // With no items the menu tap does nothing. On confirm the presenter clears the messages
        // and the adapter is emptied locally at once, without waiting for a refresh.
        if (adapter.getItemCount() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.chat_clear);
            builder.setMessage(R.string.chat_clear_alert);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.clear, (dialogInterface, i) -> {
                presenter.clearMessages();
                adapter.swap(new ArrayList<>());
            });
            builder.show();
        }
    }

    private void showBlockOpponentDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.chat_block_user);
        builder.setMessage(R.string.chat_block_user_alert);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Cancel has a null listener, so it only dismisses; only the positive button reaches the
        // presenter.
        builder.setPositiveButton(R.string.block, (dialogInterface, i) -> presenter.blockOpponent());
        builder.show();
    }

    private void showUnblockOpponentDialog(String opponentName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.unblock);
        builder.setMessage(getString(R.string.chat_unblock_user_alert, opponentName));
        builder.setNegativeButton(android.R.string.cancel, null);
        // The opponent name is inserted into the alert text through a format argument.
        builder.setPositiveButton(R.string.unblock, (dialogInterface, i) -> presenter.unblockOpponent());
        builder.show();
    }

    @Override
    public void onChatBlockUpdated(String opponentName, ChatPresenter.BlockType blockType) {
        // Starts with the messaging-disabled text; MESSAGING_DISABLED keeps it and only adds an
        // Enable action, while the two blocked cases replace the bundle with their own message.
        BlockActionBundle block = new BlockActionBundle(getString(R.string.messaging_disabled_error_message));

        switch (blockType) {
            // Blocked by the opponent: a message only, with no action offered.
            case BLOCKED_BY_OPPONENT:
                block = new BlockActionBundle(getString(R.string.chat_blocked_by_opponent_message, opponentName));
                break;
            // Blocked by this user: the action opens the unblock confirmation dialog, which calls
            // presenter.unblockOpponent on confirm.
            case BLOCKED_BY_ME:
                block = new BlockActionBundle(getString(R.string.chat_block_user_message, opponentName));
                block.setUnblockAction(getString(R.string.unblock), v -> showUnblockOpponentDialog(opponentName));
                break;
            case MESSAGING_DISABLED:
                // The Enable action opens the app settings screen, where messaging can be turned
                // back on.
                block.setUnblockAction(getString(R.string.enable), v -> {
                    getBaseActivity().switchContent(AppSettingsFragment.newInstance());
                });
                break;
            // Returns early, so the NONE case neither scrolls the list nor invalidates the menu.
            case NONE:
                adapter.hideBlock();
                messageEditText.setEnabled(true);
                return;
            default:
                // Reached only by an enum constant not handled above.
                throw new IllegalArgumentException("Unknown blocking type");
        }
        // Every blocked case shows the block row, disables typing and scrolls to position 0.
        adapter.showBlock(block);
        messageEditText.setEnabled(false);
        mRecyclerView.smoothScrollToPosition(0);
        // the block state decides which menu items are visible
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    @Override
    public void onMessagingDisabledBy(String opponentName) {
        // Only shows an alert; input and block state are left as they are.
        Utils.showAlert(getContext(), getString(R.string.chat_disabled_by_opponent, opponentName));
    }

    @Override
    public void onOpponentReceived(HubSettings hubSettings, Attendee attendee) {
        // The fetched attendee's badge refreshes name and avatar, and hub settings control which
        // company and position text becomes the subtitle.
        updateBasicOpponentInfo(attendee.badge);
        title.setSubtitle(Utils.getAttendeeCompanyPosition(getActivity(), attendee.badge, hubSettings));
        // Tapping the avatar asks the presenter for the opponent profile, which comes back through
        // onViewProfile.
        title.setAvatarViewClickListener(view -> presenter.showOpponentProfile());
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    private void updateBasicOpponentInfo(Badge badge) {
        // Needs badge.attrs to be set, since the name is read from it without a check.
        title.setTitle(badge.attrs.name);
        title.loadAvatar(badge);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors appColors) {
        // The back arrow and the overflow icon are tinted with the foreground color, while title
        // text and background use their own colors.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getBaseActivity(), R.drawable.ic_arrow_back, appColors.foreground()));
        toolbar.setOverflowIcon(Utils.tintedDrawable(toolbar.getOverflowIcon(), appColors.foreground()));
        toolbar.setBackgroundColor(appColors.background());
        toolbar.setTitleTextColor(appColors.text());
        title.setTextColor(appColors.text());
    }
}
