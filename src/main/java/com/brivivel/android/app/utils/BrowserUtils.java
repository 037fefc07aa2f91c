/*
 * Opens web pages in a Chrome Custom Tab with a chosen toolbar color. The two fixed-page helpers
 * pass the dark_blue_sky color resource and their stored address to openBrowser, which builds the
 * intent and launches it from the given activity.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.R;

public class BrowserUtils {

    private static final String URL_TERMS_OF_SERVICE
            = "https://company.example/terms_of_service/?m";
    private static final String URL_PRIVACY_POLICY
            = "https://company.example/privacy_policy/?m";

    public static void showPrivacyPolicy(Activity activity) {
        openBrowser(activity, ContextCompat.getColor(activity, R.color.dark_blue_sky), URL_PRIVACY_POLICY);
    }

    public static void showTermsOfService(Activity activity) {
        openBrowser(activity, ContextCompat.getColor(activity, R.color.dark_blue_sky), URL_TERMS_OF_SERVICE);
    }

    /**
     * The toolbar hides the page title. The string is parsed into a Uri as given, with no check of
     * its form, so an empty or malformed address still reaches launchUrl.
     */
    public static void openBrowser(Activity activity, int color, String url) {
        new CustomTabsIntent.Builder()
                .setToolbarColor(color)
                .setShowTitle(false)
                .build()
                .launchUrl(activity, Uri.parse(url));
    }
}
