/*
 * Handles deep-link intents, both at creation and when the activity is reused through onNewIntent,
 * and opens the linked attendee profile or post inside ModalEventActivity. The single-event flag
 * and app id are injected first, because the link handling reads both of them. The activity
 * finishes itself after every intent, whether or not anything was opened.
 */
package com.brivivel.android.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;

import timber.log.Timber;

public class InsightsActivity extends AppCompatActivity {
    /**
     * Both fields are filled by the inject call in onCreate and read by handleInsightIntent.
     */
    @IsSingle
    boolean isSingle;
    @AppId
    String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_insights);
        // Injection has to come before handleInsightIntent, or isSingle and appId would still hold
        // their defaults.
        BrivivelApplication.getApp(this)
                .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                .inject(this);
        handleInsightIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleInsightIntent(intent);
    }

    private void handleInsightIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            Timber.d("Leads data %s", data);

            final String eventKey = data.getQueryParameter("eventKey");
            final String contentKey = data.getQueryParameter("contentKey");

            // Used only to build attendee keys; in single mode it comes from appId, while
            // ModalEventActivity still receives the URI's eventKey.
            String compoundEventKey;
            if (isSingle) {
                compoundEventKey = "s_" + appId;
            } else {
                compoundEventKey = eventKey;
            }

            // A link without contentKey opens nothing.
            if (!TextUtils.isEmpty(contentKey)) {
                BaseFragment target = null;
                if ("attendee".equals(data.getLastPathSegment())) {
                    // Example: compoundEventKey "E1" with contentKey "A9" gives "E1@A9"; a
                    // contentKey of "E1@A9" already contains it and is kept as is.
                    final String wholeAttendeeKey = contentKey.contains(compoundEventKey)
                            ? contentKey
                            : (compoundEventKey + "@" + contentKey);

                    target = ContentSwitcherCompat.asFragment(AttendeeParams.create(wholeAttendeeKey), AttendeeProfileFragment.class);
                    Intent intent1 = ModalEventActivity.intent(this, getString(R.string.builder_app_id), eventKey, target);
                    startActivity(intent1);
                } else {
                    // A "photo" contentType sets the second factory argument to true; any other
                    // value or no value sets it to false.
                    if ("photo".equals(data.getQueryParameter("contentType"))) {
                        target = PostDetailsFragment.newInstance(contentKey, true, false);
                    } else {
                        target = PostDetailsFragment.newInstance(contentKey, false, false);
                    }
                    Intent intent1 = ModalEventActivity.intent(this, getString(R.string.builder_app_id), eventKey, target);
                    startActivity(intent1);
                }
            }
        }
        // Runs for every intent, including ones with no data, so this activity never stays on
        // screen.
        finish();
    }
}
