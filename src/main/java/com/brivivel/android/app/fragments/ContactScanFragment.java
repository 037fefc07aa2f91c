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
import com.e.a.u;

public class ContactScanFragment extends BaseAppFragment implements AppStageInjectable {

    @BindView
    ImageView mBarcodeView;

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

        addOnDestroyViewSubscription(
                attendeeDataset.getUpdates()
                        .j()
                        .f(attendee -> attendee != null)
                        .a(rx.a.b.a_2.a())
                        .a(attendee -> {
                            final Uri imageUri = Utils.nullSafe(()-> Uri.parse(attendee.barcodeUrl));
                            g.a.a_2.a("Barcode URI " + imageUri);
                            u.a(getActivity())
                                    .a(imageUri)
                                    .a(mBarcodeView);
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
