/*
 * Receives either a single parsed JSON result or an array of them, together with the call details,
 * or on failure a Context, the call details and the cause.
 */
package com.belmetra.sdg.librarynetwork.handlers;

import android.content.Context;

public interface DSGJsonResponseHandler {

	void handleSuccessResponse(DSGJsonResponse jsonResponse, com.belmetra.sdg.librarynetwork.handlers.DSGClientArgs clientArgs);
	
	void handleSuccessResponse(DSGJsonResponse jsonResponse[], com.belmetra.sdg.librarynetwork.handlers.DSGClientArgs clientArgs);
	
	void handleFailedResponse(Context context, com.belmetra.sdg.librarynetwork.handlers.DSGClientArgs clientArgs, Throwable error);
	
}
