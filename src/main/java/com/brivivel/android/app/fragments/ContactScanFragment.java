/*
 * Shows the current attendee's barcode image in a modal screen. When the view is created, the
 * fragment takes the first value from the injected attendee dataset, drops it if null, and moves
 * to the main thread. It then loads the barcode URL into the image view with Picasso, and any
 * error in the stream is shown as an alert. The dataset field is dereferenced in onViewCreated, so
 * injectMembers must have run before then.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class ContactScanFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView(R.id.contact_scan_barcode)
    ImageView mBarcodeView;

    /**
     * Package-private so ContactScanFragment_MembersInjector can assign it directly; it is read
     * only in onViewCreated.
     */
    MyAttendeeDataset attendeeDataset;

    public static ContactScanFragment newInstance() {
        return new ContactScanFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_scan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // first() completes after a single emission, so later attendee updates never reload the
        // image. If that first value is null, the filter drops it and the image view stays empty.
        addOnDestroyViewSubscription(
                attendeeDataset.getUpdates()
                        .first()
                        .filter(attendee -> attendee != null)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(attendee -> {
                            final Uri imageUri = Utils.nullSafe(()-> Uri.parse(attendee.barcodeUrl));
                            timber.log.Timber.d("Barcode URI " + imageUri);
                            // Picasso loads the image asynchronously and sets it on mBarcodeView
                            // when ready.
                            Picasso.with(getActivity())
                                    .load(imageUri)
                                    .into(mBarcodeView);
                        }, e -> Utils.showAlert(getActivity(), e.getMessage()))
        );
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.contact_scan);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
