/*
 * Resolves a feature's icon key to a drawable resource id in a normal and a large size. Both sizes
 * first translate legacy keys through the shared OLD_ICONS table, then look the drawable up by
 * name at runtime with an icon_ or large_ prefix. They fall back to drawable 31 of the matching
 * size when the key is empty or the lookup fails. The normal size also maps a fixed set of keys
 * straight to dedicated drawables before any name lookup. The Feature overloads just pass
 * feature.icon() on.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

public class FeaturesUtils {

    /**
     * Maps legacy icon keys to the suffix of the drawable that now serves them; a key not listed
     * keeps itself as the suffix. Several keys share a suffix, for example exhibitmap_1 and
     * exhibitmaps_1 both give 50, and all four twitter keys give 100. Filled once in the static
     * block and only read afterwards.
     */
    private static final Map<String, String> OLD_ICONS = new HashMap<>();
    static {
        OLD_ICONS.put("about_1", "26");
        OLD_ICONS.put("about_2", "95");
        OLD_ICONS.put("about_3", "36");
        OLD_ICONS.put("about_4", "34");
        OLD_ICONS.put("custom_1", "66");
        OLD_ICONS.put("01", "1");
        OLD_ICONS.put("02", "2");
        OLD_ICONS.put("03", "3");
        OLD_ICONS.put("04", "4");
        OLD_ICONS.put("05", "5");
        OLD_ICONS.put("06", "6");
        OLD_ICONS.put("07", "7");
        OLD_ICONS.put("08", "8");
        OLD_ICONS.put("09", "9");
        OLD_ICONS.put("exhibitmap_1", "50");
        OLD_ICONS.put("exhibitmap_2", "46");
        OLD_ICONS.put("exhibitmap_3", "52");
        OLD_ICONS.put("exhibitmap_4", "44");
        OLD_ICONS.put("exhibitmaps_1", "50");
        OLD_ICONS.put("exhibitmaps_2", "46");
        OLD_ICONS.put("exhibitmaps_3", "52");
        OLD_ICONS.put("exhibitmaps_4", "44");
        OLD_ICONS.put("exhibitors_1", "41");
        OLD_ICONS.put("exhibitors_2", "81");
        OLD_ICONS.put("exhibitors_3", "63");
        OLD_ICONS.put("exhibitors_4", "94");
        OLD_ICONS.put("map_1", "48");
        OLD_ICONS.put("map_2", "45");
        OLD_ICONS.put("map_3", "02");
        OLD_ICONS.put("map_4", "98");
        OLD_ICONS.put("news_1", "32");
        OLD_ICONS.put("news_2", "78");
        OLD_ICONS.put("news_3", "33");
        OLD_ICONS.put("news_4", "81");
        OLD_ICONS.put("schedule_1", "13");
        OLD_ICONS.put("schedule_2", "15");
        OLD_ICONS.put("schedule_3", "14");
        OLD_ICONS.put("schedule_4", "12");
        OLD_ICONS.put("speakers_1", "69");
        OLD_ICONS.put("speakers_2", "97");
        OLD_ICONS.put("speakers_3", "72");
        OLD_ICONS.put("speakers_4", "70");
        OLD_ICONS.put("sponsors_1", "87");
        OLD_ICONS.put("sponsors_2", "96");
        OLD_ICONS.put("sponsors_3", "60");
        OLD_ICONS.put("sponsors_4", "86");
        OLD_ICONS.put("twitter_1", "100");
        OLD_ICONS.put("twitter_2", "100");
        OLD_ICONS.put("twitter_3", "100");
        OLD_ICONS.put("twitter_4", "100");
    }

    /**
     * Private so that the class is used only through its static methods.
     */
    private FeaturesUtils() {
    }

    public static int getIconResource(final Context context, final Feature feature) {
        return getIconResource(context, feature.icon());
    }

    /**
     * Returns icon_31 for a null or empty key, a fixed drawable for the keys named in the switch,
     * and otherwise the drawable named icon_ plus the translated key.
     */
    public static int getIconResource(final Context context, final String icon) {
        final int result;

        if (TextUtils.isEmpty(icon)) {
            result = R.drawable.icon_31;
        } else {
            // Keys matched here never reach OLD_ICONS or the name lookup, so they need no icon_
            // drawable of their own.
            switch (icon) {
                case "contact_scan":
                    result = R.drawable.ic_contact_scan;
                    break;
                case "removed":
                    result = R.drawable.icon_28;
                    break;
                case "eventcode":
                    result = R.drawable.ic_left_menu_event_code;
                    break;
                case "event_search":
                    result = R.drawable.ic_left_menu_action_search;
                    break;
                case "attendee":
                    result = R.drawable.ic_attendees;
                    break;
                case "favorites_notes":
                    result = R.drawable.ic_star_favorites_notes;
                    break;
                case "home":
                    result = R.drawable.ic_home;
                    break;
                case "events":
                    result = R.drawable.ic_your_events;
                    break;
                case "timeline":
                    result = R.drawable.ic_timeline;
                    break;
                default:
                    final String newIcon;

                    if (OLD_ICONS.containsKey(icon)) {
                        newIcon = OLD_ICONS.get(icon);
                    } else {
                        newIcon = icon;
                    }

                    // Example: map_3 translates to 02 and resolves icon_02, while an unlisted key
                    // such as home_x is looked up as icon_home_x.
                    try {
                        result = context.getResources().getIdentifier("icon_" + newIcon,
                                                                      "drawable",
                                                                      context.getPackageName());

                        // getIdentifier returns 0 when no drawable of that name exists, so the
                        // fallback id is returned instead of 0.
                        if (result == 0) {
                            Timber.d("can't get icon for: " + icon);
                            return R.drawable.icon_31;
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        Timber.d("can't get icon for: " + icon);
                        return R.drawable.icon_31;
                    }
                    break;
            }
        }

        return result;
    }

    public static int getLargeIconResource(final Context context, final Feature feature) {
        return getLargeIconResource(context, feature.icon());
    }

    /**
     * Uses the same translation as the normal size but has no special-case switch, so every
     * non-empty key, including home or timeline, is looked up as large_ plus the translated key.
     */
    public static int getLargeIconResource(final Context context, final String icon) {
        final int result;

        if (TextUtils.isEmpty(icon)) {
            result = R.drawable.large_31;
        } else {
            final String newIcon;

            if (OLD_ICONS.containsKey(icon)) {
                newIcon = OLD_ICONS.get(icon);
            } else {
                newIcon = icon;
            }

            // Only a thrown NotFoundException falls back to large_31 here; any id getIdentifier
            // returns is passed on unchanged.
            try {
                result = context.getResources().getIdentifier("large_" + newIcon,
                        "drawable",
                        context.getPackageName());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Timber.d("can't get icon for: " + newIcon);
                return R.drawable.large_31;
            }
        }

        return result;
    }
}
