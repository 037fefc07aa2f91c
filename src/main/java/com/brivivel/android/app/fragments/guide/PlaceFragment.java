/*
 * Shows one place from its navigation params on an embedded Google map, with name, address, group
 * pin and a floating action menu for bookmarks, notes and navigation. onCreate reads the place and
 * retains the instance, and onViewCreated adds a SupportMapFragment and requests the map. When the
 * map is ready, onMapReady drops a marker at zoom 18. It then subscribes to the app config to swap
 * in the matching place by id before binding the buttons and texts. The navigate action first
 * tries a geo intent, then a Google navigation intent, and otherwise shows an alert.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlaceFragment extends BaseAppFragment
        implements ParametrizedFragment<PlaceParams>, AppStageInjectable, OnMapReadyCallback {
    /**
     * Tint applied to the directions icon in onViewCreated.
     */
    @BindColor(R.color.dark_blue_sky) int mSecondaryColor;

    @BindDrawable(R.drawable.ic_directions_fl) Drawable mDirection;

    @BindView(R.id.menu_fab) FloatingActionMenu mActionsFam;
    @BindView(R.id.bookmark_button) ImageView bookmarksButton;
    @BindView(R.id.menu_bookmarks) FloatingActionButton mBookmarksButton;
    @BindView(R.id.menu_navigate) FloatingActionButton mNavigationButton;

    @BindView(R.id.name_text_view) TextView mNameTextView;
    @BindView(R.id.address_text_view) TextView mAddressTextView;
    @BindView(R.id.map_pin) ImageView mMapPin;
    /**
     * Filled by injectMembers through the AppStageComponent.
     */
    @Inject GuideActionFabController actionFabController;

    private Place mPlace;

    @Override public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_place;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The place comes from the fragment's PlaceParams; it can later be replaced by the
        // config's copy in onMapReady.
        mPlace = getContentParams(this).place();
        // Retaining the instance keeps mPlace across configuration changes instead of reading the
        // params again.
        setRetainInstance(true);
    }

    @Override public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The standalone bookmark button is hidden; bookmarking goes through the floating action
        // menu instead.
        bookmarksButton.setVisibility(View.GONE);
        SupportMapFragment fragment = new SupportMapFragment();
        // The map callback is requested before the fragment is committed; onMapReady runs later,
        // once the map is available.
        fragment.getMapAsync(this);
        // Wrapping lets DrawableCompat tint the icon on all API levels; the wrapped drawable
        // replaces the field.
        mDirection = DrawableCompat.wrap(mDirection);
        DrawableCompat.setTint(mDirection, mSecondaryColor);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_map_root_container, fragment)
                .commit();
    }

    /**
     * Each fallback step runs only when starting the previous intent throws; both failures are
     * logged before the alert.
     */
    private void onMoveToClick() {
        try {
            startActivity(IntentUtils.getGeoIntent(mPlace.lat, mPlace.lng, mPlace.address));
        } catch (Exception e) {
            Timber.e(e, "ERROR");
            try {
                startActivity(IntentUtils.getGoogleNavigationIntent(mPlace.address));
            } catch (Exception e1) {
                Timber.e(e1, "ERROR");
                Utils.showAlert(getActivity(), "Can't find app to launch navigation");
            }
        }
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        // With no place there is no marker and no config subscription, so the texts, pin and menu
        // buttons stay unbound.
        if (mPlace != null) {
            LatLng latLng = new LatLng(mPlace.lat, mPlace.lng);
            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(mPlace.getGroupIcon(getBaseActivity())))
            );
            // Zoom level 18 centres the camera tightly on the place's coordinates.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            googleMap.getUiSettings().setZoomControlsEnabled(true);

            // The id is captured before the subscription because the callback may reassign mPlace.
            final String id = mPlace.id;

            addOnDestroyViewSubscription(
                    getBaseActivity()
                            .getHoustonProvider()
                            .getApplicationConfig()
                            .subscribe(config -> {

                        List<MapFeature> mapFeatures = config.data.getFeaturesByClass(MapFeature.class);
                        // The labelled break stops at the first place whose id matches across all
                        // map features; with no match, mPlace stays the params place.
                        findPlace: for (MapFeature mapFeature : mapFeatures) {
                            for (Place place : mapFeature.places) {
                                if (id.equals(place.id)) {
                                    mPlace = place;
                                    break findPlace;
                                }
                            }
                        }

                        // Binding uses the config's copy of the place when one was found.
                        actionFabController.bindBookmarkAndNotesButton(mPlace, mActionsFam, getBaseActivity());
                        mNavigationButton.setImageDrawable(mDirection);
                        // The navigate button copies the bookmarks button's normal, pressed and
                        // ripple colours so both look the same.
                        mNavigationButton.setColorNormal(mBookmarksButton.getColorNormal());
                        mNavigationButton.setColorPressed(mBookmarksButton.getColorPressed());
                        mNavigationButton.setColorRipple(mBookmarksButton.getColorRipple());

                        // The menu is closed after launching navigation, whichever branch of
                        // onMoveToClick ran.
                        mNavigationButton.setOnClickListener(v -> {
                            onMoveToClick();
                            mActionsFam.close(true);
                        });

                        Utils.setValueOrHide(mPlace.name, mNameTextView);
                        Utils.setValueOrHide(mPlace.address, mAddressTextView);
                        mMapPin.setImageResource(mPlace.getGroupIcon(getBaseActivity()));
                    }));


        }

    }

    @Override public String getTitle(Context context) {
        // Falls back to an empty title when no place was given.
        return mPlace == null ? "" : mPlace.name;
    }
}
