/*
 * Sets up the profile's floating "save contact" button. It gets a tinted contacts icon, and its
 * click fills a contacts insert intent with the badge fields that the hub settings do not hide.
 * The website goes in as an extra data row. When the badge has an icon URL, Picasso loads it first
 * and the JPEG photo is added as another row. The contacts app is launched whether the image loads
 * or fails, and immediately when there is no icon.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.IntentUtils;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class AttendeeVCardController {

    /**
     * Picasso holds targets weakly, so this field keeps the current target alive until a callback
     * fires. Each click replaces it.
     */
    private Target targetStrongRef = null;

    public void bindVCardButton(FloatingActionButton vCardButton,
                                Badge badge,
                                HubSettings hubSettings,
                                BaseAppActivity activity) {
        int color = activity.getResources().getColor(R.color.dark_blue_sky);
        final BadgeAttributes attrs = badge.attrs;

        Drawable drawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_contacts_black));
        DrawableCompat.setTint(drawable, color);
        vCardButton.setImageDrawable(drawable);

        vCardButton.setOnClickListener(
            v -> {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, badge.attrs.name);
                // The name is always added. Each of these fields is added only when its hide flag
                // is false.
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.PHONE, attrs.phone, hubSettings.hideProfilePhone);
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.EMAIL, attrs.email, hubSettings.hideProfileEmail);
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.COMPANY, attrs.company, hubSettings.hideProfileCompany);
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.JOB_TITLE, attrs.position, hubSettings.hideProfilePosition);
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.POSTAL, attrs.address, hubSettings.hideProfileLocation);
                putVCardExtraInIntent(intent, ContactsContract.Intents.Insert.NOTES, attrs.bio, hubSettings.hideProfileBio);

                // extra rows (website, photo) are passed through the data list
                ArrayList<ContentValues> dataValues = new ArrayList<>(4);
                // The list is attached before any rows are added, and the website and photo rows
                // are appended to this same list later.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, dataValues);
                if (!TextUtils.isEmpty(attrs.website) && !hubSettings.hideProfileWebsite) {
                    ContentValues websiteRow = new ContentValues();
                    websiteRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    websiteRow.put(ContactsContract.CommonDataKinds.Website.URL, attrs.website);
                    dataValues.add(websiteRow);
                }

                // With an icon URL, the launch is deferred to Picasso's callbacks, so the photo
                // row can be added first.
                if (!TextUtils.isEmpty(attrs.icon)) {
                    targetStrongRef = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            ContentValues iconRow = new ContentValues();
                            iconRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                            iconRow.put(ContactsContract.CommonDataKinds.Photo.PHOTO, toJpegBytes(bitmap));
                            dataValues.add(iconRow);

                            IntentUtils.safeStartActivity(activity, intent, R.string.cant_find_app_to_save_contact);
                        }

                        private byte[] toJpegBytes(Bitmap bitmap) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Compresses at JPEG quality 80 into an in-memory buffer.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            return stream.toByteArray();
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {
                            // A failed image load still saves the contact, just without a photo.
                            IntentUtils.safeStartActivity(activity, intent, R.string.cant_find_app_to_save_contact);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                            // ignore
                        }
                    };

                    Picasso.with(activity)
                        .load(attrs.icon)
                        .into(targetStrongRef);
                } else {
                    IntentUtils.safeStartActivity(activity, intent, R.string.cant_find_app_to_save_contact);
                }
            }
        );
    }

    /**
     * The extra is set only when the flag passed in is false, which the callers supply from the
     * hub's hide settings.
     */
    private void putVCardExtraInIntent(Intent intent, String tagName, String value, boolean allowed) {
        if (!allowed) {
            intent.putExtra(tagName, value);
        }
    }
}
