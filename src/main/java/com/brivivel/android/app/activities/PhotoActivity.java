/*
 * Gets a photo either from the camera or from a gallery chooser, then lets the user crop it.
 * onCreate launches the system chooser when the intent asks for a gallery pick, and otherwise
 * shows the camera fragment. Fragments change through switchFragment, which pushes each one onto
 * the back stack under its type's name. If that type is already on the stack, it pops back to that
 * entry instead of pushing. A gallery result that is a file goes to the crop fragment. Any other
 * outcome of a gallery-mode launch closes the activity.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoFragmentManager;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;

public class PhotoActivity extends AppCompatActivity implements PhotoFragmentManager {
    public static final String RESULT_IMAGE_PATH = "com.brivivel.android.app.RESULT_IMAGE_PATH";
    public static final String PARAM_CROP = "com.brivivel.android.app.IMAGE_PARAM_SQUARE_CROP";
    public static final String PARAM_PICK_FROM_GALLERY = "com.brivivel.android.app.IMAGE_PICK_FROM_GALLERY";

    /**
     * Matches the chooser's result back to this launch in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICTURE = 62;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        // A restored back stack means the screens already exist, so nothing is launched again.
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            // Gallery mode shows no fragment here; the content stays empty until the chooser
            // returns.
            if (getIntent().getBooleanExtra(PARAM_PICK_FROM_GALLERY, false)) {
                startActivityForResult(
                        Intent.createChooser(
                                PhotoUtils.createPhotoChooserIntent(), getString(R.string.select_picture)),
                        REQUEST_SELECT_PICTURE);
            } else {
                switchFragment(FragmentType.CAMERA, new Bundle());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, popping would leave an empty frame, so the activity finishes
        // instead. For example, a stack of CAMERA, CROP pops to CAMERA, while CAMERA alone
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void switchFragment(final FragmentType type, final Bundle argumentsData) {
        // The fragment is built before the stack lookup; in the pop branch it and its arguments
        // are discarded.
        final Fragment fragment = createFragment(type, argumentsData);
        final String nextBackStackEntry = findNextBackstackEntry(type);
        if (null == nextBackStackEntry) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .addToBackStack(type.name())
                    .commit();
        } else {
            // Inclusive pop removes the entry just above the wanted type and everything above it,
            // leaving that type on top. For example, with CAMERA, CROP on the stack, switching to
            // CAMERA pops CROP.
            getSupportFragmentManager().popBackStack(nextBackStackEntry, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

    private Fragment createFragment(final FragmentType type, final Bundle arguments) {
        final Fragment fragment;
        switch (type) {
            case CROP:
                fragment = new CropPhotoFragment();
                // Square crop is the default; only an explicit false for PARAM_CROP turns it off.
                if (getIntent().getBooleanExtra(PARAM_CROP, true)) {
                    CropPhotoFragment.needSquareCrop(arguments);
                }
                break;
            case CAMERA:
            // Any type other than CROP gets the camera fragment.
            default:
                fragment = new PhotoCameraFragment();
                break;
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Scans from the top down for the newest entry named after the type. It returns the name of
     * the entry right above it, "TOP_FRAGMENT" when it is already topmost, or null when it is
     * absent. For example, with CAMERA, CROP on the stack and CAMERA requested, i is 0 and the
     * result is "CROP".
     */
    private String findNextBackstackEntry(final PhotoFragmentManager.FragmentType fragmentType) {
        final int count = getSupportFragmentManager().getBackStackEntryCount();
        String result = null;
        for (int i = count - 1; i >= 0; i--) {
            final String entryName = getSupportFragmentManager().getBackStackEntryAt(i).getName();
            if (fragmentType.name().equals(entryName)) {
                result = i + 1 < count ? getSupportFragmentManager().getBackStackEntryAt(i + 1).getName() : "TOP_FRAGMENT";
                break;
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_PICTURE: {
                if (resultCode == RESULT_OK) {
                    // data is only read on RESULT_OK.
                    final Uri path = data.getData();
                    // Only file URIs go on to cropping; anything else raises an alert.
                    if (PhotoUtils.isFileUri(this, path)) {
                        final Bundle bundle = CropPhotoFragment.createArguments(data.getData(), false);
                        CropPhotoFragment.fromGallery(bundle);
                        switchFragment(FragmentType.CROP, bundle);
                        // Returning skips the finish below, so the crop screen stays up.
                        return;
                    } else {
                        Utils.showAlert(this, getString(R.string.alert), getString(R.string.alert_incorrect_file_type));
                    }
                }

                // In gallery mode no fragment was ever shown, so a cancelled or rejected pick
                // closes the activity rather than leaving it empty.
                if (getIntent().getBooleanExtra(PARAM_PICK_FROM_GALLERY, false)) {
                    finish();
                }

            }
        }
    }

}
