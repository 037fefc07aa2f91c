/*
 * Keeps one message draft across view and instance recreation. Mentions live as MentionSpan
 * objects on the editable text, and as Mention attachments in arguments, saved state and the
 * submitted result. onCreate builds the draft with withMentions, onViewCreated shows it before
 * attaching the '@' watcher, and onDestroyView copies the text back. While the mentions screen
 * covers this view, currentText returns the draft, so onActivityResult inserts the chosen name
 * there. submit checks the text and the network, then passes the plain text and mentionsOf's list
 * to the subclass's onSubmit.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The message editor of the timeline, shared by the screens that write a new post or photo
 * ({@link SendMessageFragment}) and that edit one ({@link EditMessageFragment}): the text, the
 * attached photo and the attendees mentioned in the text. Typing '@' opens {@link MentionsFragment};
 * the chosen attendee's name goes into the text as a {@link Mention} attachment.
 */
abstract class BaseMessageFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Arguments the caller may set: an image Uri as a Parcelable, and a starting text with its
     * list of Attachment objects, of which only Mention items become spans.
     */
    static final String ARG_IMAGE = "image";
    static final String ARG_TEXT = "text";
    static final String ARG_ATTACHMENTS = "attachments";

    /**
     * Saved-state keys. When present they take precedence over the arguments, so a recreated
     * screen keeps the user's edits.
     */
    private static final String STATE_TEXT = "BaseMessageFragment.text";
    private static final String STATE_ATTACHMENTS = "BaseMessageFragment.attachments";

    /**
     * Request code given with setTargetFragment; onActivityResult only handles results that carry
     * it.
     */
    private static final int REQUEST_MENTION = 5210;

    // injected
    Cursor<AppearanceSettings.Colors> appColors;

    ProfileReactiveDataset profileDataset;

    @BindView(R.id.message_avatar)
    ImageView messageAvatar;

    @BindView(R.id.message_author)
    TextView messageAuthor;

    @BindView(R.id.message_text)
    EditText messageText;

    @BindView(R.id.message_image)
    ImageView messageImage;

    @BindView(R.id.social_buttons_container)
    View socialButtonsContainer;

    @BindDimen(R.dimen.timeline_header_avatar_size)
    int avatarSize;

    /**
     * The text with its mention spans, kept while the view is gone (e.g. while the mentions
     * screen is on top).
     */
    private SpannableStringBuilder draft;

    /**
     * Where the '@' that opened the mentions screen is in the text.
     */
    private int mentionStart = -1;

    /**
     * Attached in onViewCreated after setText, so putting a restored draft into the field never
     * opens the mentions screen; detached in onDestroyView.
     */
    private final TextWatcher mentionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only for a single typed '@' at the start or after whitespace. Typing "hi @"
            // gives start 3 after a space and opens mentions; "a@b" does not, and pasting "@Ann"
            // is skipped because count is 4.
            if (count == 1 && before == 0 && s.charAt(start) == '@'
                    && (start == 0 || Character.isWhitespace(s.charAt(start - 1)))) {
                mentionStart = start;
                // Posted rather than called here, so the screen switch happens after the text
                // change has finished dispatching.
                messageText.post(BaseMessageFragment.this::openMentions);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, whatever made it.
            dropEditedMentions(s);
        }
    };

    /**
     * The photo of the message, or null for a text post.
     */
    protected Uri getImage() {
        return getArguments() == null ? null : getArguments().getParcelable(ARG_IMAGE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // STATE_TEXT exists only if onSaveInstanceState found text. Otherwise the arguments are
        // used, and if they lack ARG_TEXT the draft stays null and the field starts empty.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TEXT)) {
            draft = withMentions(savedInstanceState.getString(STATE_TEXT),
                    savedInstanceState.<Attachment>getParcelableArrayList(STATE_ATTACHMENTS));
        } else if (args != null && args.containsKey(ARG_TEXT)) {
            draft = withMentions(args.getString(ARG_TEXT),
                    args.<Attachment>getParcelableArrayList(ARG_ATTACHMENTS));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_send_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the text and its mentions are kept by the fragment itself
        messageText.setSaveEnabled(false);
        // draft is set when onCreate restored text, or after an earlier onDestroyView, such as on
        // return from the mentions screen.
        if (draft != null) {
            messageText.setText(draft);
            messageText.setSelection(messageText.length());
        }
        messageText.addTextChangedListener(mentionWatcher);

        final Uri image = getImage();
        if (image != null) {
            messageImage.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(image)
                    .fit()
                    .centerInside()
                    .into(messageImage);
        } else {
            messageImage.setVisibility(View.GONE);
        }

        socialButtonsContainer.setVisibility(View.GONE);

        // Only the first non-null profile is used. It is observed on the main thread because the
        // result fills views.
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .filter(RxUtils.notNull)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Without a badge, the avatar and author views are left as the layout has
                    // them; a badge without attrs passes a null name.
                    if (profile.badge != null) {
                        AvatarUtils.loadAvatarForBadge(getActivity(), profile.badge, messageAvatar, avatarSize);
                        Utils.setValueOrHide(profile.badge.attrs == null ? null : profile.badge.attrs.name,
                                messageAuthor);
                    }
                }, error -> timber.log.Timber.e(error, "Unable to show the author")));

        Utils.requestFocusAndKeyboard(messageText);
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed first, then the text is copied with its spans into draft, so
        // mentions survive while another screen replaces this view.
        messageText.removeTextChangedListener(mentionWatcher);
        draft = new SpannableStringBuilder(messageText.getText());
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null only when there is neither a view nor a draft, and then nothing is saved. toString
        // drops spans, so the mentions are saved separately as Mention attachments.
        final Editable text = currentText();
        if (text != null) {
            outState.putString(STATE_TEXT, text.toString());
            outState.putParcelableArrayList(STATE_ATTACHMENTS, new ArrayList<>(mentionsOf(text)));
        }
    }

    private Editable currentText() {
        // The live field while the view exists, otherwise the draft kept from onDestroyView or
        // onCreate.
        return messageText != null ? messageText.getText() : draft;
    }

    private void openMentions() {
        // The posted call may run after the fragment was removed, and is skipped then.
        if (isAdded()) {
            final MentionsFragment fragment = MentionsFragment.newInstance(getString(R.string.mention));
            fragment.setTargetFragment(this, REQUEST_MENTION);
            // shown in this activity, so that the result comes back to this fragment
            getBaseActivity().switchInnerFragment(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MENTION && resultCode == Activity.RESULT_OK && data != null) {
            // With neither a view nor a draft, an empty draft is made so currentText is not null.
            // insertMention then finds no '@' at mentionStart and changes nothing.
            if (messageText == null && draft == null) {
                draft = new SpannableStringBuilder();
            }
            insertMention(currentText(),
                    data.getStringExtra(MentionsFragment.RESULT_TEXT),
                    data.getBooleanExtra(MentionsFragment.RESULT_IS_ATTENEE, false),
                    data.getStringExtra(MentionsFragment.RESULT_ATTENDEE_ID));
        }
    }

    /**
     * Puts the mention in place of the '@' that opened the mentions screen: the attendee's name
     * as a mention, or the typed text as it is.
     */
    private void insertMention(Editable text, String value, boolean isAttendee, String attendeeId) {
        // mentionStart is cleared before the checks, so each '@' is used by at most one result. If
        // the '@' is no longer at that position because the text was edited meanwhile, nothing
        // changes.
        final int start = mentionStart;
        mentionStart = -1;
        if (start < 0 || start >= text.length() || text.charAt(start) != '@') {
            return;
        }
        if (isAttendee && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(attendeeId)) {
            // For "hi @" with start 3 and value "Ann", the text becomes "hi Ann " with a span over
            // 3 to 6. The trailing space lies outside the span, and exclusive bounds keep text
            // typed at either edge out of it.
            text.replace(start, start + 1, value + " ");
            text.setSpan(new MentionSpan(attendeeId, value, mentionColor()),
                    start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(value)) {
            // Any other non-empty value replaces the '@' with no span and no space; an empty value
            // leaves the '@' in place.
            text.replace(start, start + 1, value);
        }
    }

    private int mentionColor() {
        return ContextCompat.getColor(getActivity(), R.color.dark_blue_sky);
    }

    /**
     * A mention whose name was edited is plain text again.
     */
    private static void dropEditedMentions(Editable text) {
        // Compares each span's stored name with the text it now covers. Typing inside "Ann" to
        // make "Anxn" removes the span, while typing before or after it does not.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            if (!span.name.contentEquals(text.subSequence(start, end))) {
                text.removeSpan(span);
            }
        }
    }

    private SpannableStringBuilder withMentions(String text, List<Attachment> attachments) {
        // A null text becomes empty, and a null attachment list gives a draft without mentions.
        final SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (attachments != null) {
            for (Attachment attachment : attachments) {
                if (attachment instanceof Mention) {
                    final Mention mention = (Mention) attachment;
                    final int end = mention.offset + mention.length;
                    // Mentions outside the text are skipped. Offset 3 and length 3 on "hi Ann "
                    // give end 6, within length 7, so the span covers "Ann"; its name is read from
                    // the text at that range.
                    if (mention.offset >= 0 && mention.length > 0 && end <= builder.length()) {
                        builder.setSpan(new MentionSpan(mention.id,
                                        builder.subSequence(mention.offset, end).toString(), mentionColor()),
                                mention.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return builder;
    }

    private static List<Attachment> mentionsOf(Spanned text) {
        final MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        // Sorting by start puts the mentions in text order. Subtracting start positions cannot
        // overflow because both are non-negative text offsets.
        Arrays.sort(spans, (Comparator<MentionSpan>) (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        final List<Attachment> mentions = new ArrayList<>(spans.length);
        for (MentionSpan span : spans) {
            mentions.add(new Mention(span.attendeeId, span.name, text.getSpanStart(span)));
        }
        return mentions;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.submit).setTitle(getSubmitTitle());
        MenuTint.colorIcons(getActivity(), menu, appColors.getState().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        if (item.getItemId() == R.id.submit) {
            submit();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void submit() {
        final Editable editable = messageText.getText();
        final String text = editable.toString();
        // A message needs a photo or non-blank text: "   " with no photo shows the error, while a
        // photo with empty text is sent.
        if (getImage() == null && TextUtils.isEmpty(text.trim())) {
            messageText.setError(getString(R.string.message_is_empty));
            Utils.requestFocusAndKeyboard(messageText);
        } else if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
        } else {
            Utils.hideKeyboard(getActivity(), messageText);
            // The text is passed without spans; the mentions go as a separate list built from the
            // spans in text order.
            onSubmit(text, mentionsOf(editable));
        }
    }

    /**
     * The title of the menu action that sends the message.
     */
    protected abstract int getSubmitTitle();

    /**
     * Sends the message: its text and the attendees mentioned in it.
     */
    protected abstract void onSubmit(String text, List<Attachment> attachments);

    /**
     * An attendee mentioned in the text.
     */
    static final class MentionSpan extends ForegroundColorSpan {
        /**
         * name is the text the span covered when it was set; dropEditedMentions compares against
         * it to detect edits.
         */
        final String attendeeId;
        final String name;

        MentionSpan(String attendeeId, String name, int color) {
            super(color);
            this.attendeeId = attendeeId;
            this.name = name;
        }
    }
}
