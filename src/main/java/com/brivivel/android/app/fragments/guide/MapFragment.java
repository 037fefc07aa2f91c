/*
 * Shows the places of one map feature as markers on a Google map, hosted in a child
 * SupportMapFragment. The map arrives asynchronously through onMapReady into a BehaviorSubject,
 * and the places come from the application config, looked up by featureId. combineLatest pairs the
 * two, so drawing starts only once both exist and repeats whenever either emits again. Each pass
 * clears the map, adds one marker per place, frames the camera and installs a click listener that
 * opens the tapped place's content screen.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.Display;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import rx.Observable;
import timber.log.Timber;

public class MapFragment extends BaseAppFragment implements OnMapReadyCallback
{
    /**
     * Package-visible so MapFragmentBuilder.injectArguments can fill it from the fragment
     * arguments; it must be set before onViewCreated looks the feature up.
     */
    String featureId;

    /**
     * Keeps the latest GoogleMap and replays it to late subscribers, so the combineLatest in
     * onViewCreated still gets the map if onMapReady ran before it subscribed.
     */
    private rx.subjects.BehaviorSubject<GoogleMap> googleMapSubject = rx.subjects.BehaviorSubject.create();

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On a fresh start the map fragment is created and registered here. After recreation the
        // fragment manager restores the child itself, and onViewCreated registers the callback on
        // that restored instance instead, so no second map is added.
        if (savedInstanceState == null)
        {
            SupportMapFragment mapFragment = new SupportMapFragment();
            mapFragment.getMapAsync(this);
            getChildFragmentManager().beginTransaction().add(R.id.fragment_map_root_container, mapFragment).commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            SupportMapFragment  mapFragment = (SupportMapFragment )  getChildFragmentManager().findFragmentById(R.id.fragment_map_root_container);
            mapFragment.getMapAsync(this);
        }

        @SuppressWarnings("ConstantConditions")
        Observable<MapFeature> mapFeatureObservable = getBaseActivity().getHoustonProvider().getApplicationConfig()
                .map(config -> {
                    // A missing feature becomes an error, which ends the subscription and reaches
                    // the logging error handler below.
                    final MapFeature mapFeature = (MapFeature) config.data.getFeatureById(featureId);
                    if (mapFeature != null) {
                        return mapFeature;
                    } else {
                        throw new IllegalStateException("Feature not found");
                    }
                });

        Observable<List<Place>> placesObservable = mapFeatureObservable
                .map(feature -> feature.places);

        final KeenHelper keenHelper = getBaseActivity().getKeenHelper();

        addOnDestroyViewSubscription(Observable.combineLatest(googleMapSubject, placesObservable, Pair::create)
                .subscribe(pair -> {

                    final GoogleMap googleMap = pair.first;
                    final List<Place> places = pair.second;

                    // markers carry their position string, which identifies the clicked place
                    googleMap.setOnMarkerClickListener(marker -> {
                        for (Place place : places)
                        {
                            LatLng latLng = new LatLng(place.lat, place.lng);
                            if (latLng.toString().equals(marker.getTitle()))
                            {
                                keenHelper.reportObjectDetails(place.featureId, place.type, place.id, place.featureId, "feature");
                                contentSwitcher().switchContent(ContentTypes.PLACE,
                                        PlaceParams.create(place));
                                return true;
                            }
                        }
                        return false;

                    });

                    Display display =  getActivity().getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = display.getHeight();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    // The bounds are only built when there are at least two places, because a
                    // builder with no points cannot produce bounds.
                    for (Place place : places)
                    {
                        LatLng latLng = new LatLng(place.lat, place.lng);
                        builder.include(latLng);
                    }

                    try
                    {
                        // Clearing first keeps markers from piling up when combineLatest emits
                        // again for the same map.
                        googleMap.clear();
                        for (Place place : places)
                        {
                            LatLng latLng = new LatLng(place.lat, place.lng);
                            googleMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .title(latLng.toString())
                                    .icon(BitmapDescriptorFactory.fromResource(place.getGroupIcon(getBaseActivity()))));
                        }

                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        // Two or more places are fitted into the display width and the display
                        // height less Utils.dipToPixels(activity, 80), with 100 pixels of padding.
                        // A single place is centered at zoom 13, and with no places the camera
                        // stays where it was.
                        if (places.size() > 1)
                        {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height - Utils.dipToPixels(activity, 80), 100));
                        } else if (places.size() == 1)
                        {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(places.get(0).lat, places.get(0).lng), 13));
                        }
                    } catch (Exception e)
                    {
                        // A failure while drawing is logged here instead of reaching the
                        // subscriber's error handler, so the subscription keeps receiving later
                        // emissions.
                        Timber.e("ERROR", e);
                    }

                }, throwable -> Timber.e(throwable, "Map feature unavailable")));
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        googleMapSubject.onNext(googleMap);
    }

}
