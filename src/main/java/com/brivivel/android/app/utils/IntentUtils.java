/*
 * Builds and launches Android intents for mail, dialing, browsing, sharing, maps and the app's
 * settings screen, and copies a support address to the clipboard. Every method that starts an
 * activity goes through safeStartActivity, which turns a missing handler into an alert built from
 * a string resource instead of letting ActivityNotFoundException escape. The two map helpers only
 * return intents and leave launching to the caller. getSupportEmail supplies the fallback address
 * for both support helpers.
 */
package com.brivivel.android.app.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivivel.android.app.R;

import java.util.List;

public class IntentUtils {

    /**
     * Only ActivityNotFoundException is caught, and the message id is resolved against ctx only
     * when that happens.
     */
    public static void safeStartActivity(Context ctx, Intent intent, int actionNotFoundMessage) {
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showAlert(ctx, ctx.getString(actionNotFoundMessage));
        }
    }

    public static void openMailClient(Context ctx) {
        // makeMainSelectorActivity targets the mail app's main screen rather than a compose
        // screen, so no recipient or subject is passed.
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        intent = createChooser(ctx, intent, R.string.open_mail);

        safeStartActivity(ctx, intent, R.string.there_are_no_email_client_installed);
    }

    /**
     * Wraps target in a system chooser, then replaces EXTRA_INTENT with the launch intent of the
     * first app that resolves target and lists the other apps' launch intents as
     * EXTRA_INITIAL_INTENTS, so each entry opens the app itself. With three resolved apps, the
     * first becomes EXTRA_INTENT and the array holds two. If nothing resolves, the plain chooser
     * around target is returned.
     */
    private static Intent createChooser(Context ctx, Intent target, int titleRes) {
        Intent chooser = Intent.createChooser(target, ctx.getString(titleRes));
        PackageManager pm = ctx.getPackageManager();

        List<ResolveInfo> components = pm.queryIntentActivities(target, 0);

        if (!components.isEmpty()) {
            // first resolved activity becomes the main intent
            chooser.putExtra(Intent.EXTRA_INTENT,
                    pm.getLaunchIntentForPackage(components.get(0).activityInfo.packageName)
            );

            // The isEmpty check above keeps this size non-negative; with exactly one resolved app
            // the array is empty.
            Intent[] otherIntents = new Intent[components.size() - 1];
            for (int i = 0; i < otherIntents.length; ++i) {
                otherIntents[i] = pm.getLaunchIntentForPackage(components.get(i + 1)
                        .activityInfo.packageName);
            }

            // add other components to the chooser dialog
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents);
        }

        return chooser;
    }

    public static void sendEmail(Context ctx, String email) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that declare they handle mail
        // messages.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        Intent chooser = Intent.createChooser(i, ctx.getString(R.string.send_email));

        safeStartActivity(ctx, chooser, R.string.there_are_no_email_client_installed);
    }

    public static void showDialer(Context ctx, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is concatenated without encoding; ACTION_DIAL only prefills the dialer and
        // does not place the call.
        Uri uri = Uri.parse("tel:" + phoneNumber);
        intent.setData(uri);
        safeStartActivity(ctx, intent, R.string.cant_find_app_to_call);
    }

    public static void openBrowser(Context ctx, String link) {
        if (TextUtils.isEmpty(link)) {
            Utils.showAlert(ctx, ctx.getString(R.string.link_is_empty));
        } else {
            if (!link.startsWith("http")) {
                link = "http://" + link;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            safeStartActivity(ctx, intent, R.string.can_not_open_this_link);
        }
    }

    public static void shareWith(Context ctx, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        Intent chooser = Intent.createChooser(intent, ctx.getString(R.string.share));

        safeStartActivity(ctx, chooser, R.string.cant_find_app_to_share);
    }

    public static void findLocationOnMap(Context ctx, String location) {
        // The location is appended without encoding; the 0,0 coordinates with a q= query ask the
        // map app to search by that text.
        Uri uri = Uri.parse("geo:0,0?q=" + location);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        safeStartActivity(ctx, intent, R.string.cant_find_app_to_locate);
    }

    public static Intent getGoogleNavigationIntent(String address) {
        // Uri.encode escapes spaces and commas in the address; the returned intent is not started,
        // so the caller must handle a missing handler.
        String uriString = "google.navigation:q=" + Uri.encode(address);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(uriString));

        return i;
    }

    public static Intent getGeoIntent(double latitude, double longitude, String address) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        StringBuilder uriBuilder = new StringBuilder("geo:");
        // Doubles are appended in Java's default form, so 52.5 and 13.4 give "geo:52.5,13.4", and
        // an address "Main St" adds "?q=Main%20St".
        uriBuilder.append(latitude).append(',').append(longitude);

        if (!TextUtils.isEmpty(address)) {
            uriBuilder.append("?q=").append(Uri.encode(address));
        }

        i.setData(Uri.parse(uriBuilder.toString()));

        return i;
    }

    public static String getSupportEmail(final String emailAddress) {
        // TextUtils.isEmpty treats null and "" alike, so both yield the default address.
        return TextUtils.isEmpty(emailAddress) ?
                "support@company.example" : emailAddress;
    }

    /**
     * @param context Context to start activity for result.
     * @param subject Not used.
     * @param emailAddress Use this email address in order to deliver response.
     *                     Optional. If not specified the default support address will be used.
     */
    public static void sendEmailToSupport(Context context, String subject, String emailAddress) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("text/plain");
        // ACTION_SENDTO with a mailto: URI limits handlers to apps registered for that scheme.
        i.setData(Uri.parse("mailto:"+getSupportEmail(emailAddress)));

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final Intent chooser = Intent.createChooser(i, context.getString(R.string.send_email));

        safeStartActivity(context, chooser, R.string.there_are_no_email_client_installed);
    }

    /**
     * @param context Context to acquire clipboard service and show toast.
     * @param emailAddress Email address to copy. Optional. If not specified
     *                     the default support address will be used.
     */
    public static void copyEmailToSupport(Context context, String emailAddress) {
        emailAddress = getSupportEmail(emailAddress);

        final ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The address serves as both the clip label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(emailAddress, emailAddress));
        Toast.makeText(context, R.string.email_address_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens application details settings screen referenced to specified context's package.
     * @param context Context to start activity from.
     */
    public static void openApplicationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a "package:" URI naming this app, which the details screen uses to
        // choose which app to show.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        safeStartActivity(context, intent, R.string.cant_open_application_settings);
    }
}
