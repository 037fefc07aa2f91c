/*
 * Shows one attendee badge as a full-screen profile with its own toolbar and lets the user export
 * it to the device contacts app. The badge comes from the navigation params through
 * getContentParams(this) and is read in onViewCreated and again when the export menu item is
 * tapped. Two injected cursors supply the theme colors and the hub settings, whose hideProfile
 * flags suppress the matching field both on screen and in the exported contact. Both cursors must
 * be set before onViewCreated, because setupToolbar and setupSocialView read their state there.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class BadgeFragment extends BaseAppFragment implements ParametrizedFragment<BadgeParams>,
        AppStageInjectable {

    @BindView(R.id.photo_image_view)
    ImageView photoImageView;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.attendee_position_company)
    TextView positionTextView;
    @BindView(R.id.non_expandable_layout)
    LinearLayout nonExpandableLayout;
    @BindView(R.id.private_message)
    View messageTextView;
    @BindView(R.id.attendee_email)
    TextView emailTextView;
    @BindView(R.id.attendee_email_layout)
    View emailLayout;
    @BindView(R.id.attendee_phone)
    TextView phoneTextView;
    @BindView(R.id.attendee_phone_layout)
    View phoneLayout;
    @BindView(R.id.attendee_website)
    TextView websiteTextView;
    @BindView(R.id.attendee_website_layout)
    View websiteLayout;
    @BindView(R.id.attendee_location)
    TextView locationTextView;
    @BindView(R.id.attendee_location_layout)
    View locationLayout;
    @BindView(R.id.attendee_bio)
    TextView bioTextView;
    @BindView(R.id.attendee_bio_layout)
    View bioLayout;
    @BindView(R.id.attendee_social_layout)
    View socialLayout;
    @BindView(R.id.attendee_interests_layout)
    View interestsLayout;

    /**
     * Header avatar dimension, passed to AvatarUtils.loadAvatarForBadge as the target size of the
     * photo.
     */
    @BindDimen(R.dimen.header_avatar_size)
    int avatarSize;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both cursors are assigned from providers by BadgeFragment_MembersInjector rather than bound
     * from the view; each getState call returns the state at that moment.
     */
    Cursor<AppearanceSettings.Colors> appColors;
    Cursor<AppSettings.State> appSettingsCursor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_badge;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the super call so the bound views and injected cursors are in place; the
        // badge is fetched from the params on every view creation.
        setupToolbar();
        setupSocialView(getContentParams(this).badge());
    }

    private void setupToolbar() {
        // Colors are read once, so the toolbar keeps the theme current at creation and does not
        // follow later changes.
        final AppearanceSettings.Colors colors = appColors.getState();
        toolbar.setNavigationOnClickListener(view -> closeFragment());

        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground()));
        // The existing overflow icon is re-tinted rather than replaced, so it matches the
        // navigation icon's foreground color.
        toolbar.setOverflowIcon(Utils.tintedDrawable(toolbar.getOverflowIcon(), colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitle(R.string.profile);
        toolbar.inflateMenu(R.menu.menu_badge);

        // Only add_to_contacts is handled and reported as consumed; any other item returns false.
        toolbar.setOnMenuItemClickListener(item -> {
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.add_to_contacts:
                    addToContacts();
                    result = true;
                    break;
            }
            return result;
        });
    }

    private void setupSocialView(Badge badge) {
        // Settings are read once here; the hide flags decide which rows appear.
        HubSettings settings = appSettingsCursor.getState().settings();
        final BadgeAttributes attributes = badge.attrs;

        AvatarUtils.loadAvatarForBadge(getActivity(), badge, photoImageView, avatarSize);
        // The name has no hide flag, so only the value itself decides whether it shows.
        Utils.setValueOrHide(attributes.name, nameTextView);

        // A part counts only if it is non-empty and not hidden. With position P and company C both
        // shown the text is "P\nC" on two lines; with only C it is "C"; with only P it is "P";
        // with neither the view is gone.
        if ((!TextUtils.isEmpty(attributes.company) && !settings.hideProfileCompany)
                || (!TextUtils.isEmpty(attributes.position) && !settings.hideProfilePosition)) {
            positionTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(attributes.company) && !settings.hideProfileCompany) {
                if (!TextUtils.isEmpty(attributes.position) && !settings.hideProfilePosition) {
                    positionTextView.setText(String.format("%s\n%s", attributes.position, attributes.company));

                } else {
                    positionTextView.setText(attributes.company);
                }

            } else {
                positionTextView.setText(attributes.position);
            }
        } else {
            positionTextView.setVisibility(View.GONE);
        }

        // The private message button, social links and interests are always hidden on this screen.
        messageTextView.setVisibility(View.GONE);
        socialLayout.setVisibility(View.GONE);
        interestsLayout.setVisibility(View.GONE);
        nonExpandableLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Each hide flag is passed along with the value, so a hidden setting suppresses the row
        // even when the badge has data.
        Utils.setValueOrHide(attributes.email, emailTextView, settings.hideProfileEmail);
        Utils.setValueOrHide(attributes.phone, phoneTextView, settings.hideProfilePhone);
        Utils.setValueOrHide(attributes.website, websiteTextView, settings.hideProfileWebsite);
        Utils.setValueOrHide(attributes.address, locationTextView, settings.hideProfileLocation);
        Utils.setValueOrHide(attributes.bio, bioTextView, settings.hideProfileBio);

        // Each row's container takes whatever visibility setValueOrHide left on its text view, so
        // an icon never shows without its value.
        emailLayout.setVisibility(emailTextView.getVisibility());
        phoneLayout.setVisibility(phoneTextView.getVisibility());
        websiteLayout.setVisibility(websiteTextView.getVisibility());
        locationLayout.setVisibility(locationTextView.getVisibility());
        bioLayout.setVisibility(bioTextView.getVisibility());

        // Listeners are attached even to rows that ended up GONE; a GONE view receives no clicks,
        // so they only fire for visible rows.
        emailLayout.setOnClickListener(view -> IntentUtils.sendEmail(view.getContext(), attributes.email));
        phoneLayout.setOnClickListener(view -> IntentUtils.showDialer(view.getContext(), attributes.phone));
        websiteLayout.setOnClickListener(view -> IntentUtils.openBrowser(view.getContext(), attributes.website));
        locationLayout.setOnClickListener(view -> IntentUtils.findLocationOnMap(getActivity(), attributes.address));
    }

    /**
     * Builds an ACTION_INSERT intent for the contacts app, carrying the same fields the screen
     * shows, a website row and the displayed avatar as a JPEG photo row.
     */
    private void addToContacts() {
        final Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        // Settings and badge are read again at tap time, so the export follows the current hide
        // flags, not those used when the view was built.
        HubSettings settings = appSettingsCursor.getState().settings();
        final BadgeAttributes attributes = getContentParams(this).badge().attrs;

        // The name is put unconditionally, matching the screen where it has no hide flag.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, attributes.name);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.PHONE, attributes.phone, settings.hideProfilePhone);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.EMAIL, attributes.email, settings.hideProfileEmail);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.COMPANY, attributes.company, settings.hideProfileCompany);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.JOB_TITLE, attributes.position, settings.hideProfilePosition);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.POSTAL, attributes.address, settings.hideProfileLocation);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.NOTES, attributes.bio, settings.hideProfileBio);

        final ArrayList<ContentValues> contactData = new ArrayList<>(4);
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);

        // The website has no plain Insert extra, so it goes in as a raw data row and only when
        // non-empty and not hidden.
        if (!TextUtils.isEmpty(attributes.website) && !settings.hideProfileWebsite) {
            final ContentValues websiteRow = new ContentValues();
            websiteRow.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            websiteRow.put(ContactsContract.CommonDataKinds.Website.URL, attributes.website);
            contactData.add(websiteRow);
        }

        // The photo comes from what the image view currently displays; if no drawable is set yet,
        // no photo row is added.
        final Drawable drawable = photoImageView.getDrawable();

        if (drawable != null) {
            // Draws the drawable into an ARGB_8888 bitmap at its intrinsic size, so the exported
            // photo has the source drawable's dimensions, not the view's.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps the photo bytes smaller than a lossless encoding before
            // they go in the row.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            ContentValues photoRow = new ContentValues();
            photoRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            photoRow.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());
            contactData.add(photoRow);
        }

        IntentUtils.safeStartActivity(getBaseActivity(), intent, R.string.cant_find_app_to_save_contact);
    }

    /**
     * When hideValue is true the key is left out entirely; otherwise the value is put as given,
     * even if null or empty.
     */
    private void putExtraInIntent(Intent intent, String key, String value, boolean hideValue) {
        if (!hideValue) intent.putExtra(key, value);
    }

    /**
     * Hands this fragment to the stage component so the cursor fields get their values.
     */
    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Always true; the layout's own toolbar, set up in setupToolbar, takes the system toolbar's
     * place.
     */
    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

}
