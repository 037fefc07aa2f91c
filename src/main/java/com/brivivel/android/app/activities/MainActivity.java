package com.brivivel.android.app.activities;

import android.os.Handler;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;

public class MainActivity extends BaseNavigationDrawerActivity {

    private boolean mCanExit = false;
    private Toast mExitToast;

    @Override
    protected void bindAppStageComponent(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * When the app is single or no event is selected, back press is allowed
     * only if repeated within 2 seconds; otherwise it is allowed right away.
     *
     * @see #mCanExit
     */
    @Override
    protected boolean isBackPressAllowed() {
        if (!mCanExit && (appMetadataHelper.isSingle() || eventId == null)) {
            mCanExit = true;

            if (mExitToast == null) {
                mExitToast = Toast.makeText(MainActivity.this, R.string.press_again_to_exit,
                        Toast.LENGTH_LONG);

                mExitToast.show();
            }

            new Handler().postDelayed(() -> mCanExit = false, 2 * 1000);
            return false;
        }

        if (mExitToast != null) {
            mExitToast.cancel();
        }
        return true;
    }
}
