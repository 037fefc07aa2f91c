/*
 * Builds person avatars for speakers, badges and attendees. An extractor function turns each
 * person into four strings: first name, last name, a color key and an icon URL. The key picks a
 * palette color and the names give up to two letters, which together form a LettersAvatar
 * placeholder. When the URL is blank, that placeholder is set on the view directly; otherwise
 * Picasso loads the image and uses the placeholder while loading and on error. A nested helper
 * keeps one bitmap per view holder and repaints letter avatars into it.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.transformation.SquareInsetsTransformation;
import com.brivivel.android.app.widget.LettersAvatar;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.IdentityHashMap;
import java.util.Map;

import rx.functions.Func1;

public class AvatarUtils {

    /**
     * The array order is a contract: index 0 is the first name, 1 the last name, 2 the color key
     * and 3 the icon URL. loadAvatarFor reads all four, while getDefaultAvatarFor and
     * AvatarHoldersHelper read only the first three.
     */
    private static final Func1<Speaker, String[]> mSpeakerAvatarGetter
            = speaker -> new String[]{speaker.firstName, speaker.lastName, speaker.id, speaker.getIconUrl()};

    /**
     * Same four-slot order as for speakers; the attrs-based fields are read through
     * Utils.nullSafe, and the id comes straight from the badge.
     */
    private static final Func1<Badge, String[]> mBadgeAvatarGetter
            = badge -> new String[]{Utils.nullSafe(() -> badge.attrs.firstName), Utils.nullSafe(() -> badge.attrs.lastName),
                    badge.id, Utils.nullSafe(() -> badge.attrs.icon)};

    /**
     * getAvatarColor picks an entry by key sum modulo the array length, so adding, removing or
     * reordering entries changes the color of every existing key.
     */
    private static final String[] AVATAR_COLORS = {
            "#F98F87", //red
            "#C47ED0", //purple
            "#A489D4", //deep purple
            "#7986CB", //indigo
            "#6694CC",
            "#6AB5F3", //blue
            "#67C3EB", //light blue
            "#53C9D9", //cyan
            "#4DB6AC", //teal
            "#81C784", //green
            "#AED581", //light green
            "#CAD65E", //lime
            "#E6BA39", //yellow
            "#F5AA3B", //amber
            "#FF8A65", //deep orange
            "#90A4AE",
    };

    /**
     * Load avatar into holder, showing a letters placeholder while loading or when there is no avatar.
     */
    public static void loadAvatarForBadge(Context context, Badge badge,
                                          ImageView holder, int defaultSize) {
        loadAvatarFor(context, badge, mBadgeAvatarGetter, holder, defaultSize);
    }

    /**
     * Load avatar into holder, showing a letters placeholder while loading or when there is no avatar.
     */
    public static void loadAvatarForSpeaker(Context context, Speaker speaker,
                                            ImageView holder, int defaultSize) {
        loadAvatarFor(context, speaker, mSpeakerAvatarGetter, holder, defaultSize);
    }

    /**
     * Goes through the badge path with attendee.badge, so a null attendee throws
     * NullPointerException here.
     */
    public static void loadAvatarForAttendee(Context context, Attendee attendee,
                                             ImageView holder, int defaultSize) {
        loadAvatarForBadge(context, attendee.badge, holder, defaultSize);
    }

    private static <T> void loadAvatarFor(Context context, T targetPerson,
                                          Func1<T, String[]> getParams,
                                          ImageView holder, int defaultSize) {
        String[] params = getParams.call(targetPerson);
        String firstName = params[0];
        String lastName = params[1];
        String key = params[2];
        String avatarUrl = params[3];
        // The placeholder is built before any loading, so the view shows letters at once; the same
        // instance then serves as Picasso's placeholder and error drawable.
        LettersAvatar placeholder = getAvatarColoredPlaceHolder(context, firstName, lastName, key);
        // Must run before loading so the shape and size are already set on the drawable handed to
        // Picasso.
        setupLettersAvatar(holder, placeholder, defaultSize);
        loadAvatarOrDefault(context, avatarUrl, holder, placeholder, defaultSize);
    }

    public static void loadAvatarOrDefault(Context context, String contentUrl, ImageView holder, Drawable defaultDrawable, int defaultSize) {
        loadAvatarOrDefault(context, contentUrl, holder, defaultDrawable, defaultSize, defaultSize);
    }

    public static void loadAvatarOrDefault(Context context, String contentUrl,
                                           ImageView holder, Drawable defaultDrawable, int defaultWidth, int defaultHeight) {
        if (contentUrl == null || contentUrl.trim().length() == 0) {
            // Cancelling first stops an earlier request for this same view, such as a recycled
            // list row, from finishing later and replacing the placeholder.
            Picasso.with(context).cancelRequest(holder);
            holder.setImageDrawable(defaultDrawable);
        } else {
            // resize followed by centerCrop fills the whole requested box and crops any overflow
            // before SquareInsetsTransformation runs.
            Picasso.with(context)
                    .load(contentUrl)
                    .resize(defaultWidth, defaultHeight)
                    .centerCrop()
                    .transform(SquareInsetsTransformation.instance)
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .into(holder);
        }
    }

    public static LettersAvatar getDefaultAvatarForBadge(Context context,Badge badge) {
        return getDefaultAvatarFor(context, badge, mBadgeAvatarGetter);
    }

    public static LettersAvatar getDefaultAvatarForSpeaker(Context context, Speaker speaker) {
        return getDefaultAvatarFor(context, speaker, mSpeakerAvatarGetter);
    }

    private static <T> LettersAvatar getDefaultAvatarFor(Context context,
                                                         T personInstance,
                                                         Func1<T, String[]> getParams) {
        String[] params = getParams.call(personInstance);
        // Only the first three slots are used; the URL in slot 3 is ignored.
        return getAvatarColoredPlaceHolder(context, params[0], params[1], params[2]);
    }

    public static LettersAvatar getAvatarColoredPlaceHolder(Context context,
                                                            String firstName,
                                                            String lastName,
                                                            String key) {
        // The key must be non-null, because getAvatarColor iterates over its characters.
        int colorId = getAvatarColor(key);
        String lettersStr = getNameLetters(firstName, lastName);
        return new LettersAvatar(context, colorId, lettersStr);
    }

    public static void setupLettersAvatar(ImageView holder, LettersAvatar avatarDrawable,
                                          int defaultSize) {
        if (holder instanceof RoundedImageView) {
            ((RoundedImageView) holder).setOval(true);
            // Measured sizes are 0 before layout, so defaultSize acts as the floor; with
            // defaultSize 40 and a measured 96x80 view, the size becomes 96.
            avatarDrawable.setSize(Math.max(defaultSize, Math.max(holder.getMeasuredWidth(),
                    holder.getMeasuredHeight())));
        } else {
            // Views other than RoundedImageView get the oval shape from the drawable itself, and
            // no size is set.
            avatarDrawable.setShape(LettersAvatar.SHAPE_OVAL);
        }
    }

    private static String getNameLetters(String firstName,
                                         String lastName) {
        // Null names become empty, so the branches below only see strings.
        firstName = firstName == null ? "" : Utils.stringTrim(firstName);
        lastName = lastName == null ? "" : Utils.stringTrim(lastName);

        String letters;

        if (firstName.length() == 0 && lastName.length() == 0) {
            letters = "";
        } else {
            if (firstName.length() == 0) {
                letters = getFirstCodePoint(lastName);
            } else if (lastName.length() == 0) {
                // With only a first name, its first and last words are used: "mary ann lee" gives
                // "m" + "l", which is then uppercased to "ML".
                String[] nameParts = firstName.split("\\s+");
                letters = nameParts.length > 1 ?
                        getFirstCodePoint(nameParts[0]) + getFirstCodePoint(nameParts[nameParts.length - 1])
                        : getFirstCodePoint(firstName);
            } else {
                // Both names present: "ada" and "lovelace" give "AL" after uppercasing.
                letters = getFirstCodePoint(firstName) + getFirstCodePoint(lastName);
            }

            letters = letters.toUpperCase();
        }

        return letters;
    }

    private static String getFirstCodePoint(String str) {
        // Works on a code point rather than a char, so a surrogate pair stays whole. str must be
        // non-empty, or codePointAt throws StringIndexOutOfBoundsException.
        int codePoint = str.codePointAt(0);
        return new String(new int[]{codePoint}, 0, 1);
    }

    // Picks a palette color from the sum of the key's characters
    private static int getAvatarColor(String key) {
        // The sum ignores order, so "ab" and "ba" share a color. For example, "ab" gives 97 + 98 =
        // 195, and 195 % 16 = 3 selects "#7986CB".
        int hash = 0;
        for (char c : key.toCharArray()) {
            hash += c;
        }
        int index = hash % AVATAR_COLORS.length;
        return Color.parseColor(AVATAR_COLORS[index]);
    }

    public static class AvatarHoldersHelper<ViewHolder> {

        /**
         * Identity keys give each holder object its own entry even if its class overrides equals.
         */
        private Map<ViewHolder, BitmapDrawable> avatarMap = new IdentityHashMap<>();

        public BitmapDrawable getAvatarDrawable(Context context, ViewHolder holder,
                                                ImageView holderImage, Badge badge, int defaultSize) {
            return getAvatarDrawable(context, holder, holderImage,
                    badge, mBadgeAvatarGetter, defaultSize);
        }

        public BitmapDrawable getAvatarDrawable(Context context, ViewHolder holder,
                                                ImageView holderImage, Speaker speaker, int defaultSize) {
            return getAvatarDrawable(context, holder, holderImage,
                    speaker, mSpeakerAvatarGetter, defaultSize);
        }

        public <T> BitmapDrawable getAvatarDrawable(Context context,
                                                    ViewHolder holder,
                                                    ImageView holderImage, T item,
                                                    Func1<T, String[]> getParams,
                                                    final int defaultSize) {
            // Uses the smaller view side, with defaultSize as the floor; before layout the width
            // is 0, so defaultSize wins.
            int avatarSize = Math.max(defaultSize, Math.min(holderImage.getWidth(), holderImage.getHeight()));
            Bitmap avatar;
            BitmapDrawable avatarDrawable = avatarMap.get(holder);
            // The bitmap is created only on the first call for a holder. Later calls reuse it at
            // its original size, even if avatarSize has since changed.
            if (avatarDrawable == null) {
                avatar = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888);
                avatarDrawable = new BitmapDrawable(context.getResources(), avatar);
                avatarMap.put(holder, avatarDrawable);
            } else {
                avatar = avatarDrawable.getBitmap();
            }

            String[] params = getParams.call(item);
            // Both built-in getters return four entries; a custom getter with fewer than three
            // fails here.
            if (params.length < 3) {
                throw new IllegalStateException("attrs set should have three params - " +
                        "firstName, lastName, colorKey");
            }

            // Letters are repainted into the holder's existing bitmap, so the returned drawable is
            // the same instance on each call for that holder, now showing the new item.
            LettersAvatar defaultDrawable = getAvatarColoredPlaceHolder(context, params[0], params[1], params[2]);
            Canvas avatarCanvas = new Canvas();
            avatarCanvas.setBitmap(avatar);
            defaultDrawable.setSize(avatarSize);
            // Bounds come from the canvas, that is, the bitmap's real size rather than avatarSize,
            // so a reused bitmap of another size is still filled.
            defaultDrawable.setBounds(0, 0, avatarCanvas.getWidth(), avatarCanvas.getHeight());
            defaultDrawable.draw(avatarCanvas);
            return avatarDrawable;
        }
    }
}
