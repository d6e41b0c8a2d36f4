/*
 * Shows a styled Google map that drops markers on a fixed set of fifteen points, zooms out to fit
 * them, then zooms to one of them, preferring the one nearest the user when a location is known.
 * onCreateView starts the MapView, begins location tracking and asks for the map asynchronously.
 * onMapReady waits two seconds before addMarkers, and the finish of its camera animation schedules
 * moveBetweenLocations one second later. myLocation is shared state, written by the
 * last-known-location task and by each location update, and read when sorting.
 */
package com.lorveza.bot.Fragments;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorveza.bot.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomMapFragment extends Fragment implements OnMapReadyCallback {
    private MapView mMapView;
    private ImageView close;
    /**
     * Stays null until a last-known location or an update arrives; while null,
     * moveBetweenLocations keeps the points in list order.
     */
    private LatLng myLocation = null;
    private GoogleMap mMap;
    private GoogleMap.CancelableCallback callback;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Rebuilt by addMarkers with one entry per point and reordered in place by sortByDistance.
     */
    private List<PlacesModel> placesModelList;
    /**
     * Kept for the close listener, where "this" would mean the anonymous listener rather than the
     * fragment.
     */
    private CustomMapFragment fragment;


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
         /*   Inflate and Define the View */
        View v = inflater.inflate(R.layout.fragment_custom_map, container, false);
        fragment = this;
       /*   Define the Map */
        mMapView = (MapView) v.findViewById(R.id.mapView);
        close = (ImageView) v.findViewById(R.id.closeCustomMapButton);
            /*  Initialize the Map */
        mMapView.onCreate(savedInstanceState);
        // A failed initialize is only logged and map setup carries on.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
            /*  Define an Array to put Places Models inside */
        placesModelList = new ArrayList<>();
            /*  Make the User Location Updatable */
        createLocationRequest();
        // Needs mFusedLocationClient and mLocationCallback, so createLocationRequest has to run
        // first.
        requestLocationUpdates();
            /*  Call Map to Gather Places */
        mMapView.getMapAsync(this);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment with a scale animation; the check skips it when the
                // fragment is no longer attached.
                if(getActivity()!=null)
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.scale_in, R.anim.scale_out)
                            .remove(fragment).commit();
            }
        });

        return v;
    }

    /**
     * Manipulates the map once available.
     * @param googleMap GoogleMap object
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The my-location layer is switched on only with fine location permission, since
        // setMyLocationEnabled requires it.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // A style that fails to load is ignored and the map keeps its default look.
        try {if (getContext() != null) mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.custom_map));
        } catch (Exception e) {}


        // The Handler is bound to this callback's thread, so addMarkers runs there two seconds
        // after the map is ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMarkers(mMap);
            }
        }, 2000);
    }


    /**
     * Get List of your points
     */
    private static List<LatLng> getLocationsList() {
        // The list order is also the visiting order used when no user location is known.
        List<LatLng> locations = new ArrayList<>();
        locations.add(new LatLng(24.7669967, 46.7337848));
        locations.add(new LatLng(26.217256, 50.47924));
        locations.add(new LatLng(24.793329, 46.631571));
        locations.add(new LatLng(24.743204, 46.686919));
        locations.add(new LatLng(24.690998, 46.684789));
        locations.add(new LatLng(24.587771, 46.685861));
        locations.add(new LatLng(21.610027, 39.127581));
        locations.add(new LatLng(24.50855, 46.829864));
        locations.add(new LatLng(24.600847, 46.701122));
        locations.add(new LatLng(27.131366, 49.548158));
        locations.add(new LatLng(26.405849, 50.117554));
        locations.add(new LatLng(24.797256, 46.674945));
        locations.add(new LatLng(24.818783, 46.653971));
        locations.add(new LatLng(24.729797, 46.791453));
        locations.add(new LatLng(24.544075, 46.850683));
        return locations;
    }


    /**
     * Get The Smallest Bounds that could surround all the points
     * This action useful if you want to animate the camera to show all the points
     * @param locations
     * @return {LatLngBounds}
     */
    private LatLngBounds getBounds(List<LatLng> locations) {
        // build() throws IllegalStateException when no point was included; the fixed list always
        // has fifteen.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //add locations to bounds
        for (int i = 0; i < locations.size(); i++) {
            builder.include(locations.get(i));
        }
        return builder.build();
    }

    /**
     * add markers to the map and move the camera to show all the markers and then move between all the location
     * @param googleMap GoogleMap object
     */
    private void addMarkers(GoogleMap googleMap) {
        if (googleMap != null) {
            final List<LatLng> locations = getLocationsList();  /*  Get all the Locations    */
            // Replaced on each call so entries are not appended twice; the models are later sorted
            // in this same list.
            placesModelList = new ArrayList<>();
            for (int i = 0; i < locations.size(); i++) {
                PlacesModel placesModel = new PlacesModel();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(locations.get(i));
                googleMap.addMarker(markerOptions);
                placesModel.setLocation(locations.get(i));
                placesModelList.add(placesModel);
            }


            // 120 px padding keeps every marker inside the view. Only a finished animation moves
            // on; onCancel ends the sequence there.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(locations), 120), new GoogleMap.CancelableCallback() {

                @Override
                public void onFinish() {
                    //after this method when the finish of animation will call then another method called
                    //which is moveBetweenLocations
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveBetweenLocations(placesModelList);
                        }
                    }, 1000);

                }

                @Override
                public void onCancel() {
                }
            });

        }
    }


    private void moveBetweenLocations(List<PlacesModel> placesModelList) {
        // Without a location the first point stays 24.7669967, 46.7337848.
        if(myLocation!=null) {
            //sort by ascending (The nearest first)
            this.placesModelList = sortByDistance(placesModelList);
        }
        callback = new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }
        };
        // Zooms to level 10 on the first entry, the nearest one when sorted; the list is never
        // empty with the fixed points.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(this.placesModelList.get(0).getLocation()).zoom(10).build()), callback);
    }

    /**
     * Requires a non-null myLocation. It stores each point's distance in meters, then sorts
     * ascending with Double.compare in place and returns the same list. Example: points 5 km and 2
     * km away end up ordered 2 km, then 5 km.
     */
    private List<PlacesModel> sortByDistance(List<PlacesModel> placesModelList) {
        for(int i=0;i<placesModelList.size();i++){
            placesModelList.get(i).setDistance(getDistance(placesModelList.get(i).getLocation()));
        }
        Collections.sort(placesModelList, new Comparator<PlacesModel>() {

            public int compare(PlacesModel placesModel1, PlacesModel placesModel2) {
                return Double.compare(placesModel1.getDistance(), placesModel2.getDistance());
            }
        });
        return placesModelList;
    }

    /**
     * Change the position of the camera with an animation.
     * Cancelable callback called if the user or the application interrupts the animation.
     */
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Math.max(1000, 1) is 1000, so each camera move animates for one second.
        mMap.animateCamera(update, Math.max(1000, 1), callback);
    }

    /**
     * Get the Distance between the user location and the given point.
     * @param location1
     * @return float distance Between points in meters
     */
    private float getDistance(LatLng location1) {
        // The provider names are only labels; distanceTo returns meters between the user and the
        // point. myLocation must be non-null.
        Location locationA = new Location("point A");
        locationA.setLatitude(myLocation.latitude);
        locationA.setLongitude(myLocation.longitude);
        Location locationB = new Location("point B");
        locationB.setLatitude(location1.latitude);
        locationB.setLongitude(location1.longitude);

        return locationA.distanceTo(locationB);


    }

    /**
     * Holds one point and its last computed distance, which stays 0 until sortByDistance sets it.
     */
    class PlacesModel{
        private LatLng location;
        private float distance;
        public LatLng getLocation() {
            return location;
        }

        public void setLocation(LatLng location) {
            this.location = location;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }
    }


    /*  Get User Location   */
    protected void createLocationRequest() {
        //        Define a request object with service parameters.
        mLocationRequest = new LocationRequest();
        //        Get service access point.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mLocationCallback = new LocationCallback() {

            public void onLocationResult(LocationResult locationResult) {
                // Every location in the batch overwrites myLocation, so the last one wins.
                for (Location location : locationResult.getLocations()) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        };

        //      Use the last known location right away, before any update arrives
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override

                    public void onSuccess(Location location) {
                        // getLastLocation can yield null when no location is cached, and then
                        // myLocation keeps its value.
                        if (location != null) {

                            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                            myLocation = pos;
                        }

                    }
                });
    }


    public void requestLocationUpdates() {
        // Replaces the request built in createLocationRequest and sets balanced power accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);//Set how often location updated till desire, currently after 10/5 seconds
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Request location updates
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates arrive on the calling thread's looper. Without fine location permission
            // nothing is requested, and myLocation can only come from the last known location.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the updates started in requestLocationUpdates, so the callback no longer writes
        // myLocation after the view is gone.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // mMap is still null if the map never became ready.
        if (mMap != null) {
            mMap.clear();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


}
