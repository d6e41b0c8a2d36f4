/*
 * Shows a map in which the user picks a point, optionally with a radius circle and a street
 * address, and hands the result to the hosting chat activity. onCreateView starts the MapView and,
 * outside demo mode, asks the fused location client for the last known location and for periodic
 * updates. A known location, a map tap after the loading overlay is gone, or a marker drag goes
 * through prepareUserLocation or updateLocationObject, which fill the shared location_data and
 * redraw marker and circle. The OK button sends a message through the activity callback, and
 * takeScreenshot then posts a map bubble into the chat and removes the fragment.
 * pendingUserLocation carries a location that arrives before onMapReady has set mMap.
 */
package com.lorveza.bot.Fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.ChatContraller.AddTyping;
import com.lorveza.bot.ChatContraller.RemoveTyping;
import com.lorveza.bot.Maps.Distance;
import com.lorveza.bot.Maps.DrawCircle;
import com.lorveza.bot.Maps.GeoCoderAdress;
import com.lorveza.bot.Models.Location_Data;
import com.lorveza.bot.Models.MarkersData;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The hosting activity must be a ChatBotMainActivity that also implements
 * Listeners.onLocationFinishedCallback, because both getActivity() and getContext() are cast to
 * those types.
 */
public class Map_Location extends Fragment implements OnMapReadyCallback {

    private GoogleMap mMap;
    private ImageView closeMapButton;
    private MapView mMapView;
    private TextView radius;
    private RelativeLayout loading;
    private TextView title;
    private RelativeLayout ok;
    private TextView dialog_cancel;
    /**
     * WithRadius is replaced in onResume by the activity's value unless demoMap is set, so only a
     * demo map keeps a value set from outside.
     */
    public  boolean WithRadius;
    public  boolean WithAddress= false;
    /**
     * demoMap is read in onCreateView and onMapReady, so it has to be set before the fragment's
     * view is created.
     */
    public  boolean demoMap= false ;
    /**
     * Becomes true once the loading overlay is hidden; until then map taps are ignored.
     */
    private boolean dialog_canceled =false;
    /**
     * Holds the chosen point as strings; it starts as "0" so that the OK button can tell that
     * nothing has been picked yet.
     */
    private Location_Data location_data;
    /**
     * Only set when WithRadius is true; the drag listener and mAnimator rely on it being non-null
     * in that case.
     */
    private Circle circle;
    private Listeners.onLocationFinishedCallback onLocationFinishedCallback;
    private Bitmap dstBmp;
    private String link;
    private String mdistance = "";
    /**
     * Self reference for the anonymous listeners, whose own "this" is the listener rather than the
     * fragment.
     */
    private Map_Location fragment;
    private LinearLayout mapBottomMenu;
    private ArrayList<MarkersData> markersList;
    /**
     * Set when the last known location arrives before onMapReady; onMapReady applies it once and
     * clears it.
     */
    private LatLng pendingUserLocation;



    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Cleared by stopLocationUpdates so that a result delivered after removal is ignored.
     */
    private boolean checkForLocationUpdates = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view lookups must all finish before the demo check and before the listeners below
        // use those views.
        View view = inflater.inflate(R.layout.fragment_map_location, container, false);

        /**
         * stop the recording when the map open
         * and hide mic icon
         */
        ChatBotMainActivity.voiceEnabled = false;
        // Voice input is switched off and its wave hidden for as long as the map is open.
        ChatBotMainActivity.hideWave();
        fragment = this;
        ok = (RelativeLayout) view.findViewById(R.id.map_ok_button);
        title =(TextView) view.findViewById(R.id.location_title);
        radius =(TextView) view.findViewById(R.id.location_radius);
        loading = (RelativeLayout) view.findViewById(R.id.map_progressbar_layout);
        dialog_cancel =(TextView) view.findViewById(R.id.dialog_cancel);
        mapBottomMenu = (LinearLayout) view.findViewById(R.id.mapBottomMenu);
        closeMapButton = (ImageView) view.findViewById(R.id.closeMapButton);


        // Gets the MapView from the XML layout and creates it
        mMapView = (MapView) view.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand, and onCreate has to run before
        // getMapAsync.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume(); // needed to get the map to display immediately
        try {
            // A failed initialization is only printed, and the map is still requested below.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady runs later, so mMap stays null until then; the location success listener
        // checks for that case.
        mMapView.getMapAsync(this);

        // the hosting activity receives the picked location
        onLocationFinishedCallback = (Listeners.onLocationFinishedCallback) getActivity();


        // A demo map only shows markers, so the bottom menu and the loading overlay are hidden and
        // no location is requested. Otherwise the flags are reset so a reopened fragment queries
        // location again, and location_data is seeded with "0" values.
        if (demoMap){
            mapBottomMenu.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }else{
            checkForLocationUpdates = true;
            dialog_canceled = false;
            createLocationRequest();
            requestLocationUpdates();
            location_data = new Location_Data("0", "0", "0", "");
        }

        // Removes this fragment with the slide animations and clears the activity's IsMapOpen
        // flag; each step is skipped when the fragment is already detached.
        closeMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_up ,R.anim.slide_down)
                            .remove(fragment)
                            .commit();
                }
                if (getContext() != null) {
                    ((ChatBotMainActivity) getContext()).IsMapOpen = false;
                }

            }
        });

        // markersList is only filled from the "MarkersList" argument; without arguments it stays
        // null and SetMarkersIfExists returns null.
        if (getArguments() != null) {
            markersList = new ArrayList<>();
            markersList = getArguments().getParcelableArrayList("MarkersList");
        }
        return view;
    }


    /**
     * Creates the location client and an update callback that only stops further updates while
     * checkForLocationUpdates is set. It then asks for the last known location; a null location
     * shows nothing here.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.getContext());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (checkForLocationUpdates) {
                    for (Location location : locationResult.getLocations()) {

                    }
                    stopLocationUpdates();
                }
            }
        };

        // Passing the activity scopes the success listener to it, so the listener is dropped when
        // that activity stops.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // The first real location ends the periodic updates, so the user's
                            // later choice is not overwritten.
                            stopLocationUpdates();
                            LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            // The map is not ready yet, so the location is parked until onMapReady
                            // replays it.
                            if (mMap == null) {
                                pendingUserLocation = userLocation;
                                return;
                            }
                            prepareUserLocation(userLocation);
                            GoToLocation(userLocation);
                        }
                    }
                });
    }

    /**
     * Both intervals are 10000*10 = 100000 ms, that is 100 seconds. Updates are registered only
     * when fine location is granted; otherwise nothing is requested. The callback runs on the
     * looper of the calling thread, which is the main thread when this is called from
     * onCreateView.
     */
    public void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000*10);
        mLocationRequest.setFastestInterval(10000*10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        int permission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission == PackageManager.PERMISSION_GRANTED) { // Request location updates
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }


    /**
     * Besides forwarding to the MapView, this refreshes the radius mode from the activity and
     * shows the radius label only in that mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

        // the demo map keeps its own radius setting
        if (!demoMap) {
            WithRadius = ((ChatBotMainActivity) getContext()).WithRadius;
        }
        if (WithRadius){
            radius.setVisibility(View.VISIBLE);
        }else{
            radius.setVisibility(View.GONE);
        }
    }

    /**
     * snippet must not be null because isEmpty is called on it; an empty snippet adds a marker
     * without one. The anchor (0.5, 0.5) centres the icon on the point.
     */
    protected Marker createMarker(double latitude, double longitude, String title, String snippet , int icon) {
        if (!snippet.isEmpty()) {
            return mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .anchor(0.5f, 0.5f)
                    .title(title)
                    .snippet(snippet)
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
        }else{
            return mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .anchor(0.5f, 0.5f)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
        }
    }


    /**
     * Each MarkersData location is a "lat,long" string, for example "48.85,2.35", which becomes
     * latitude 48.85 and longitude 2.35. Every point gets a red marker and is added to the bounds,
     * and the returned update fits all of them with 100 px padding. A null list gives a null
     * update. An empty list makes LatLngBounds.Builder.build() throw IllegalStateException.
     */
    private CameraUpdate SetMarkersIfExists(){
        CameraUpdate cu = null;
        if (markersList != null) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i=0 ; i< markersList.size() ; i++) {

                String[] split = markersList.get(i).getLocation().split(",");
                String title = markersList.get(i).getPlaceTag();
                double Lat = Double.parseDouble(split[0]);
                double Long = Double.parseDouble(split[1]);
                createMarker(Lat, Long, title, "", R.drawable.ic_marker_red_512);
                builder.include(new LatLng(Lat, Long));
            }
             cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        }
        return cu;
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;

        // A style that fails to load is ignored, and the map keeps its default look.
        try {
            if (getContext() != null) {
                googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                getContext(), R.raw.custom_map));
            }
        } catch (Exception ignored) {
        }

        // newLatLngBounds needs the map to have a size, so the demo camera update waits for the
        // map-loaded callback.
        if (demoMap) {
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(SetMarkersIfExists());
                }
            });
        }else{
            mMap = googleMap;
            // The blue my-location layer is only enabled when fine location permission is granted.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // These are the values that prepareUserLocation, a marker drag or a camera
                    // move last stored.
                    final String lat= location_data.getLat();
                    final String lon = location_data.getLong();
                    final String radius= location_data.getRadius();
                    final String address= location_data.getAddress();

                    // The "0" seed or an empty coordinate means no point was picked, so nothing is
                    // sent.
                    if (lat.equals("0") || lon.equals("0") || lat.isEmpty() || lon.isEmpty()){
                        Toast.makeText(getContext(), "Please pick a location", Toast.LENGTH_SHORT).show();
                    }else {



                        LatLng target = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                        // Recentres on the chosen point at the current zoom. The message is built
                        // only in onFinish, so an interrupted animation (onCancel) sends nothing.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(target)      // Sets the center of the map to location user
                                .zoom(mMap.getCameraPosition().zoom)                   // Sets the zoom
                                .build();                   // Creates a CameraPosition from the builder
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                String message ;

                                // WithRadius wins over WithAddress. With payload P, lat 1.5, lon
                                // 2.5, radius r and address A, the three branches send
                                // "CHOICE_ACTION;P;1.5,2.5,r,A", "CHOICE_ACTION;P;1.5,2.5,A" or
                                // "1.5,2.5". The plain form goes through asLocationFinished
                                // instead of asTextFinished. Each branch first removes the last
                                // chat item and refreshes the adapter.
                                if (WithRadius){
                                    message = "CHOICE_ACTION;"+ ((ChatBotMainActivity)getContext()).payload+";"+ lat + "," + lon+","+radius+","+address;

                                    ((ChatBotMainActivity)getContext()).adapter.chat_list.remove(((ChatBotMainActivity)getContext()).adapter.chat_list.size()-1);
                                    ((ChatBotMainActivity)getContext()).adapter.notifyDataSetChanged();

                                    if (onLocationFinishedCallback != null) {
                                        onLocationFinishedCallback.asTextFinished(message);
                                    }
                                    // The snapshot is taken after the message is handed over, and
                                    // it also removes the fragment.
                                    takeScreenshot(mMap);
                                }else if (WithAddress){
                                    message = "CHOICE_ACTION;"+ ((ChatBotMainActivity)getContext()).payload+";"+ lat + "," + lon+","+address;
                                    ((ChatBotMainActivity)getContext()).adapter.chat_list.remove(((ChatBotMainActivity)getContext()).adapter.chat_list.size()-1);
                                    ((ChatBotMainActivity)getContext()).adapter.notifyDataSetChanged();

                                    if (onLocationFinishedCallback != null) {
                                        onLocationFinishedCallback.asTextFinished(message);
                                    }
                                    takeScreenshot(mMap);
                                }else{
                                    message = lat+","+lon;
                                    ((ChatBotMainActivity)getContext()).adapter.chat_list.remove(((ChatBotMainActivity)getContext()).adapter.chat_list.size()-1);
                                    ((ChatBotMainActivity)getContext()).adapter.notifyDataSetChanged();

                                    if (onLocationFinishedCallback != null) {
                                        onLocationFinishedCallback.asLocationFinished(message);
                                    }
                                    takeScreenshot(mMap);
                                }

                            }


                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            });

            // Taps pick a point only after the loading overlay has been hidden. A tap stops
            // location updates and redraws the marker, but it does not move the camera.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                    if (dialog_canceled) {
                        if (latLng != null) {
                            stopLocationUpdates();
                            prepareUserLocation(latLng);
                        }
                    }
                }
            });

            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {

                    // Both radius strings are computed from the circle and the current map, so
                    // they are recomputed on every camera move. The (false, true) form is stored
                    // for the message and the (true, false) form is shown in the label.
                    if (WithRadius && circle!= null){
                        String croppedCircle = new DrawCircle().CircleRadus(getContext(), circle, mMap, true,false);
                        String metterCircle  = new DrawCircle().CircleRadus(getContext(), circle, mMap,false,true);
                        location_data.setRadius(metterCircle);
                        radius.setText(croppedCircle);
                    }
                }
            });

            //check if click on dialog close button
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This acts only while the overlay is showing; hiding it also turns on tap
                    // picking.
                    if (loading.getVisibility() == View.VISIBLE) {
                        loading.setVisibility(View.GONE);
                        dialog_canceled = true;
                    }
                }
            });

            // Replays a last known location that arrived before the map was ready, then clears it
            // so it is applied only once.
            if (pendingUserLocation != null) {
                prepareUserLocation(pendingUserLocation);
                GoToLocation(pendingUserLocation);
                pendingUserLocation = null;
            }

        }

    }


    /**
     * Takes a snapshot of the map, and in its callback posts a USER_MAP chat item with the
     * address, distance text, map link and cropped image. The fragment is removed right after the
     * snapshot is requested, without waiting for the callback.
     */
    private void takeScreenshot(GoogleMap mMap) {

        final ChatBotMainActivity activity = (ChatBotMainActivity) getContext();
        try {
            mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                public void onSnapshotReady(Bitmap snapshot) {

                    // The coordinates are parsed again here; the OK handler has already rejected
                    // empty values before this runs.
                    final double lat = Double.parseDouble(location_data.getLat());
                    final double lon = Double.parseDouble(location_data.getLong());

                    // A typing indicator is removed first when the last chat item has a layout
                    // set.
                    if (activity.adapter.chat_list.get(activity.adapter.chat_list.size()-1).getLayout() != null){
                        new RemoveTyping(activity.adapter);
                    }
                    // Crop the snapshot to a square around its vertical center.
                    dstBmp = Bitmap.createBitmap(snapshot, 0, snapshot.getHeight()/2-snapshot.getWidth()/2, snapshot.getWidth(), snapshot.getWidth());
                    // The square crop above takes, for example, a 1080x1920 snapshot from top
                    // 960-540 = 420 as 1080x1080. Locale.ENGLISH keeps a dot as the decimal
                    // separator, and %f writes six decimals, so 1.5 becomes "1.500000".
                    link = "http://maps.google.com/maps?q=loc:" + String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon);

                    // mdistance is reset for each snapshot; a radius text of "0.0" counts as no
                    // distance.
                    mdistance = "";
                    if (WithRadius) {

                        String croppedCircle = new DrawCircle().CircleRadus(activity, circle, mMap, true, false);
                        if (croppedCircle.equals("0.0")){
                            mdistance = "";
                        }else{
                            mdistance = croppedCircle;
                        }
                    }


                    // The address is geocoded again from the parsed coordinates and not taken from
                    // location_data.
                    if (activity != null) {
                        activity.adapter.chat_list.
                                add(new Text_Chat_Data("USER_MAP",
                                new GeoCoderAdress().GetAdress(activity, lat, lon), mdistance, link, dstBmp));
                    }
                    new AddTyping(activity);

                }
            });

            // The fragment is removed without waiting for the snapshot callback, so getContext()
            // may already be null inside that callback. The callback therefore uses the activity
            // captured before the snapshot was requested.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_up ,R.anim.slide_down)
                        .remove(fragment)
                        .commit();
            }
            if (getContext() != null) {
                ((ChatBotMainActivity) getContext()).IsMapOpen = false;
            }

        } catch (Throwable e) {
            // Any Throwable is only printed; if it is thrown before the removal, the fragment
            // stays open.
            e.printStackTrace();
        }


    }

    /**
     * Geocodes the point and stores it as strings in location_data; a null address becomes "", so
     * the title and the messages never contain "null". String.valueOf keeps full double precision,
     * so 48.8566 is stored as "48.8566".
     */
    private void updateLocationObject(final LatLng latLng){

        final String address  = new GeoCoderAdress().GetAdress(getContext(), latLng.latitude, latLng.longitude);
        String address_txt = address;
        if (address == null){
            address_txt = "";
        }

        //Save Location Data in Object
        this.location_data.setLat(String.valueOf(latLng.latitude));
        this.location_data.setLong(String.valueOf(latLng.longitude));
        this.location_data.setAddress(address_txt);

    }

    /**
     * Clearing the map removes the previous marker and circle before new ones are drawn.
     */
    private void prepareUserLocation(LatLng mLatLng) {

        mMap.clear();

        // Showing a location has the same effect as the cancel button: the overlay goes away and
        // taps start picking points.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            dialog_canceled = true;
        }

        // location_data has to be updated before the title below reads its address.
        updateLocationObject(mLatLng);

        //add marker
        Marker marker= mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_marker))
                .position(mLatLng)
                .title(getResources().getString(R.string.Position))
                .draggable(true));
        // The marker is centred on the point and can be dragged; dragging is handled by the
        // listener set below.
        marker.setAnchor(0.5f, 0.5f);
        title.setText(this.location_data.getAddress());

        //circle options only if needed
        if (WithRadius) {

            // The circle starts at a radius of 200 metres around the point, and both radius
            // strings are then derived from it.
            circle = mMap.addCircle(new CircleOptions()
                    .center(mLatLng)
                    .fillColor(getContext().getResources().getColor(R.color.circle_color))
                    .strokeColor(Color.TRANSPARENT)
                    .radius(200));

            String croppedCircle = new DrawCircle().CircleRadus(getContext(), circle, mMap, true, false);
            String metterCircle = new DrawCircle().CircleRadus(getContext(), circle, mMap, false, true);
            this.location_data.setRadius(metterCircle);
            this.radius.setText(croppedCircle);
        }

            // The drag listener is set again on every call, and each call replaces the previous
            // one.
            mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {

                    // At drag start the circle shrinks from the Distance value for the current map
                    // to 50; at drag end it grows back from 50 to the new Distance value.
                    if (WithRadius) {
                        float BeforeDrag = new Distance().GetDistance(mMap);
                        float AfterDrag = 50;
                        mAnimator(BeforeDrag, AfterDrag);
                    }
                }

                @Override
                public void onMarkerDrag(Marker marker) {

                    if (WithRadius) {
                        // During the drag the circle follows the marker; location_data is only
                        // updated when the drag ends.
                        circle.setCenter(marker.getPosition());
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {

                    if (WithRadius) {
                        float BeforeDrag = 50;
                        float AfterDrag = new Distance().GetDistance(mMap);
                        mAnimator(BeforeDrag, AfterDrag);
                    }

                    // The stored point and the title change only when the drag ends, so the OK
                    // button sends the final position.
                    updateLocationObject(marker.getPosition());
                    title.setText(location_data.getAddress());
                }
            });


    }


    /**
     * Animates the camera to the point at a fixed zoom of 16, whatever the current zoom is.
     */
    private void GoToLocation(LatLng mLatLng) {

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(mLatLng)// Sets the center of the map to location user
                .zoom(16)
                .build();
        // Creates a CameraPosition from the builder
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /*Animates the circle radius*/
    public void mAnimator(float startValue,float endValue) {
        // Runs a 400 ms float animation and applies each value as the circle's radius in metres.
        // circle must be non-null, which holds when it is called in radius mode after
        // prepareUserLocation.
        ValueAnimator mAnimator = ValueAnimator.ofFloat(startValue, endValue);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                circle.setRadius(animatedValue);
            }
        });
        mAnimator.setDuration(400);
        mAnimator.start();
    }


    /*
     *stop LocationUpdates
     */
    private void stopLocationUpdates() {

        // A demo map never creates the client, so removal is skipped there; the flag is cleared in
        // every case so that a late callback does nothing.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        checkForLocationUpdates = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stopped here stay stopped, because onResume does not request them again.
        mMapView.onPause();
        //if app Stopped or moving to other Activity
        stopLocationUpdates();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // Radius mode is reset both here and in the activity, so the next map opens without a
        // radius unless it is set again.
        WithRadius = false;
        ((ChatBotMainActivity) getContext()).WithRadius =false;

        if (mMap != null) {
            mMap.clear();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The MapView does not receive this callback by itself, so it is forwarded here.
        mMapView.onLowMemory();
    }
}
