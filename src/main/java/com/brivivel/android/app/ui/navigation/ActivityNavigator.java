/*
 * Turns a navigation request made from an activity into an Android activity launch: the fragment
 * to show is packed into an intent for one of three kinds of host activity, chosen by the
 * clear-back-stack flag, the fragment's modal mode and whether the app metadata marks the app as
 * social. The host activity, its metadata helper and its app and event ids are captured once at
 * construction and reused for every launch. Fragments are created by reflection against that same
 * activity.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.AppMetadataHelper;

class ActivityNavigator implements Navigator {
    private final BaseAppActivity activity;
    private final AppMetadataHelper metadataHelper;
    public final String appId;
    public final String eventId;

    ActivityNavigator(BaseAppActivity activity) {
        this.activity = activity;
        this.metadataHelper = activity.mAppMetadataHelper;
        this.appId = activity.appId;
        this.eventId = activity.eventId;
    }

    @Override
    public void startFragment(BaseFragment fragment, boolean clearBackstack, Integer requestCode) {
        // Clearing the back stack is checked first, so a fragment in modal mode still opens in the
        // main host here, not in ModalActivity.
        if (clearBackstack) {
            final Intent intent;
            if (metadataHelper.isSocial()) {
                intent = BaseMainActivity.intent(activity, MainActivity.class, appId, eventId, fragment);
            } else {
                intent = BaseMainActivity.intent(activity, GuideActivity.class, appId, eventId, fragment);
            }
            // CLEAR_TOP with SINGLE_TOP finishes everything above an existing instance of the
            // target activity and hands that instance the intent through onNewIntent, instead of
            // creating a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A null request code means no result is expected; any non-null value, including 0,
            // goes through startActivityForResult, so the result comes back to this activity.
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            // switch without a transition animation
            activity.overridePendingTransition(0, 0);
        } else if (fragment.startInModalMode()) {
            Intent intent = ModalActivity.intent(activity, fragment, fragment.navigateUp());
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else {
            final Intent intent;
            if (metadataHelper.isSocial()) {
                intent = BaseMainActivity.intent(activity, DetailsActivity.class, appId, eventId, fragment);
            } else {
                intent = BaseMainActivity.intent(activity, DetailsGuideActivity.class, appId, eventId, fragment);
            }
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public BaseFragment instantiateFragment(String fragmentClassName, Bundle fragmentArguments) {
        return (BaseFragment) Fragment.instantiate(activity, fragmentClassName, fragmentArguments);
    }
}
