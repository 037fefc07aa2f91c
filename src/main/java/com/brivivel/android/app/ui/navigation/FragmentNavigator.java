/*
 * Does the same intent routing as the activity-based navigator for a request made from inside a
 * fragment: the kind of host activity still depends on clear-back-stack, modal mode and the social
 * flag. Launches go through the host fragment, so any result is delivered to that fragment's
 * onActivityResult. Ids and the metadata helper are read from fragment.getBaseActivity() at
 * construction and dereferenced at once, so that call must return a non-null activity at that
 * point.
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
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.AppMetadataHelper;

class FragmentNavigator implements Navigator {
    private final BaseAppFragment fragment;
    private final BaseAppActivity activity;
    private final AppMetadataHelper metadataHelper;
    private final String appId;
    private final String eventId;

    FragmentNavigator(BaseAppFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getBaseActivity();
        this.metadataHelper = ((BaseAppActivity) activity).mAppMetadataHelper;
        this.appId = activity.appId;
        this.eventId = activity.eventId;
    }

    @Override
    public void startFragment(BaseFragment fragment, boolean clearBackstack, Integer requestCode) {
        if (clearBackstack) {
            final Intent intent;
            if (metadataHelper.isSocial()) {
                intent = BaseMainActivity.intent(activity, MainActivity.class, appId, eventId, fragment);
            } else {
                intent = BaseMainActivity.intent(activity, GuideActivity.class, appId, eventId, fragment);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (requestCode != null) {
                this.fragment.startActivityForResult(intent, requestCode);
            } else {
                this.fragment.startActivity(intent);
            }
            // switch without a transition animation
            activity.overridePendingTransition(0, 0);
        } else if (fragment.startInModalMode()) {
            Intent intent = ModalActivity.intent(activity, fragment, fragment.navigateUp());
            if (requestCode != null) {
                this.fragment.startActivityForResult(intent, requestCode);
            } else {
                this.fragment.startActivity(intent);
            }
        } else {
            // Neither clearing nor modal: the fragment opens in a details host stacked on the
            // current screen, with the normal transition.
            final Intent intent;
            if (metadataHelper.isSocial()) {
                intent = BaseMainActivity.intent(activity, DetailsActivity.class, appId, eventId, fragment);
            } else {
                intent = BaseMainActivity.intent(activity, DetailsGuideActivity.class, appId, eventId, fragment);
            }
            if (requestCode != null) {
                this.fragment.startActivityForResult(intent, requestCode);
            } else {
                this.fragment.startActivity(intent);
            }
        }
    }

    @Override
    public BaseFragment instantiateFragment(String fragmentClassName, Bundle fragmentArguments) {
        return (BaseFragment) Fragment.instantiate(activity, fragmentClassName, fragmentArguments);
    }
}
