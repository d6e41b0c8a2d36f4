/*
 * Shows one marker's location on a web map page and lets the user close the fragment. onCreateView
 * inflates the layout, sets up the WebView, keeps a self reference, then reads the "MarkersList"
 * argument; when that list has items, the first one's location is appended to a maps query URL and
 * loaded. onResume wires the close image to remove this fragment from the activity's fragment
 * manager with slide animations.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lorveza.bot.Models.MarkersData;
import com.lorveza.bot.R;

import java.util.ArrayList;

public class WebViewFragment extends Fragment {
    private WebView webView;
    private ImageView close;
    private WebViewFragment fragment;
    private ArrayList<MarkersData> markersList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View return_view = inflater.inflate(R.layout.fragment_web_map, container, false);
        webView = return_view.findViewById(R.id.Map_webview);
        close = return_view.findViewById(R.id.webview_close);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The close listener's anonymous class uses this field to name the fragment in remove().
        fragment = this;

        //Getting the passed data
        GetArguments();

        return return_view;
    }

    //getting the passed data from its parent fragment
    private void GetArguments() {
        if (getArguments() != null) {
            markersList = new ArrayList<>();
            // The list created above is replaced by the argument value, which is null when the key
            // is missing; the check below covers that.
            markersList = getArguments().getParcelableArrayList("MarkersList");
            if (markersList != null && markersList.size() > 0) {
                SetMapLocations(markersList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume sets a new listener, replacing the previous one on the same view.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Checking of the fragment has an activity
                if (getActivity() != null) {
                    //removing current fragment from the parent(activity) container
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });
    }

    private void SetMapLocations(ArrayList<MarkersData> markersList) {
        // Only index 0 is used, so for markers [A, B] the map shows A alone; the location text is
        // appended as is.
        String loc = markersList.get(0).getLocation();
        webView.loadUrl("http://maps.google.com/maps?q=" + loc);
    }
}
