package com.belmetra.sdg.librarynetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;

public class Utils {
	
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Indexes 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. A network that is
		// still CONNECTING counts as connected.
		if (conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED || conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
		        || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

			return true;

		} else if (conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

			return false;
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
