package com.belmetra.sdg.librarynetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;

public class Utils {
	
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Indexes 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; either may be missing
		// (null) on a device without that radio. A network that is still CONNECTING counts as connected.
		NetworkInfo mobile = conMgr.getNetworkInfo(0), wifi = conMgr.getNetworkInfo(1);
		if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING)
		        || wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING || wifi.getState() == NetworkInfo.State.CONNECTED)) {

			return true;

		}
		return false;
	}
	
	/**
	 * Whitespace-only strings count as empty.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
	
	 @SuppressWarnings("rawtypes")
	public static boolean isEmpty(Collection col) {
	        return col == null || col.isEmpty() ? true : false;
	    }

}
