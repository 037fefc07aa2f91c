/*
 * Shows one feature's speakers, sponsors or exhibitors in a bottom sheet dialog that has a toolbar
 * and a list. The static showFeature call puts the feature into the fragment arguments and shows
 * the sheet under a fixed tag, keeping a sheet that is already visible. onCreateDialog builds the
 * content and the adapter. onStart hands the feature to the injected presenter and attaches this
 * fragment as its view, and onStop detaches it. The View callbacks style the toolbar and fill the
 * adapter with a single section.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.card.features.EventFeaturesAdapter;
import com.brivivel.android.app.adapters.events.card.features.FeatureItem;
import com.brivivel.android.app.adapters.events.card.features.FeatureSection;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.utils.Utils;

public class EventFeatureBottomSheet extends BottomSheetDialogFragment implements EventFeaturePresenter.View {

    /**
     * Bundle key that carries the feature Parcelable from showFeature to onStart.
     */
    private static final String ARG_FEATURE = "event_feature";
    /**
     * Fragment manager tag used to find an earlier sheet, so that at most one is added through
     * showFeature.
     */
    private static final String TAG = "EventFeatureBottomSheet";

    private EventFeaturesAdapter adapter;

    /**
     * Set by the stage component's inject(this) in onCreate, and used between onStart and onStop.
     */
    EventFeaturePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static EventFeatureBottomSheet showFeature(FragmentManager fragmentManager, Feature feature) {
        // The cast lets the feature go into the arguments Bundle, so a Feature passed here must
        // also be Parcelable or this throws ClassCastException.
        return showFeature(fragmentManager, (Parcelable) feature);
    }

    private static EventFeatureBottomSheet showFeature(FragmentManager fm, Parcelable feature) {
        FragmentTransaction ft = fm.beginTransaction();

        // An earlier sheet under TAG is either returned as is, if still visible, or removed in the
        // same transaction that adds the new one.
        EventFeatureBottomSheet sheet = (EventFeatureBottomSheet) fm.findFragmentByTag(TAG);
        if (sheet != null) {

            // If it is showing already, don't re-add it.
            if (sheet.isShowing()) {
                // The transaction has no operations yet and is committed with nothing in it; the
                // visible sheet keeps its old feature, and the new one is not shown.
                ft.commit();
                return sheet;
            }

            ft.remove(sheet);
        }

        sheet = new EventFeatureBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEATURE, feature);
        sheet.setArguments(args);
        // show(transaction, tag) adds the sheet under TAG and commits, and addToBackStack lets
        // Back pop the whole transaction.
        sheet.show(ft.addToBackStack(null), TAG);

        return sheet;
    }

    private boolean isShowing() {
        // This is false before onCreateDialog has run and after the dialog is hidden.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseAppActivity) getActivity()).getAppStageComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        d.setContentView(R.layout.fragment_event_features_sheet);
        // Views are bound against the dialog, which holds the content, and only after
        // setContentView, so the ids resolve.
        ButterKnife.bind(this, d);

        // The adapter exists before onStart attaches the presenter, so the onShow callbacks find
        // it ready.
        adapter = new EventFeaturesAdapter();
        recyclerView.setAdapter(adapter);

        toolbar.setNavigationOnClickListener(view -> dismiss());

        return d;
    }

    @Override
    public void onStart() {
        super.onStart();
        Parcelable feature = getArguments().getParcelable(ARG_FEATURE);
        // The feature is read again and the presenter re-initialised on every start, before the
        // view is attached.
        presenter.init((Feature) feature);
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This matches the attachView in onStart, so each start and stop pair up.
        presenter.detachView();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The close icon is tinted with the foreground color, and it dismisses through the
        // listener set in onCreateDialog.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close,
                colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void onShowSpeakers(SpeakersFeature feature) {
        toolbar.setTitle(feature.name());
        // The list gets one section with id 0 headed by the feature name, followed by the
        // speakers; sponsors and exhibitors follow the same pattern with their own item type.
        adapter.updateItems(
                FeatureSection.createFeatureSection(0, feature.name(), FeatureItem.Type.SPEAKER),
                feature.speakers());
    }

    @Override
    public void onShowSponsors(SponsorsFeature feature) {
        toolbar.setTitle(feature.name());
        adapter.updateItems(
                FeatureSection.createFeatureSection(0, feature.name(), FeatureItem.Type.SPONSOR),
                feature.sponsors());
    }

    @Override
    public void onShowExhibitors(ExhibitorsFeature feature) {
        toolbar.setTitle(feature.name());
        adapter.updateItems(
                FeatureSection.createFeatureSection(0, feature.name(), FeatureItem.Type.EXHIBITOR),
                feature.exhibitors());
    }
}
