/*
 * Declares the contract for an asynchronous HTTP client whose requests take loopj RequestParams
 * and deliver results to an AsyncHttpResponseHandler or to the library's own JSON and XML
 * handlers. It covers plain GET and POST calls, typed JSON fetches that name the class to decode
 * into, and XML fetches. It also covers request cancellation, a filter switch, a debug flag, the
 * base URL, and progress reporting. Two more methods turn a status code, headers and error text
 * into a DSGHttpClientArgs value or pull headers out of one.
 */
package com.belmetra.sdg.librarynetwork;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belmetra.sdg.librarynetwork.handlers.DSGClientArgs;
import com.belmetra.sdg.librarynetwork.handlers.DSGHttpClientArgs;
import com.belmetra.sdg.librarynetwork.handlers.DSGJsonResponse;
import com.belmetra.sdg.librarynetwork.handlers.DSGJsonResponseHandler;
import com.belmetra.sdg.librarynetwork.handlers.DSGJsonResponseHandler2;
import com.belmetra.sdg.librarynetwork.handlers.DSGXmlResponseHandler;

public interface AbstractHttpClientInterface {

    /**
     * The overloads that take a Context let callers cancel requests later through cancelRequests
     * with that same Context; the overloads without one have no such grouping key in their
     * signature.
     */
    void get(final Context context, final String serviceURL, final RequestParams params, final AsyncHttpResponseHandler responseHandler);

    void get(final Context context, final String serviceURL, final RequestParams params, final AsyncHttpResponseHandler responseHandler, final DSGClientArgs clientArgs);

    void get(final String serviceURL, final RequestParams params, final AsyncHttpResponseHandler responseHandler);

    void post(final Context context, final String serviceURL, final RequestParams params, final AsyncHttpResponseHandler responseHandler);

    void post(final String serviceURL, final RequestParams params, final AsyncHttpResponseHandler responseHandler);

	/**
	 * responseClass names the DSGJsonResponse subtype the body is decoded into before it reaches
	 * the handler.
	 */
	void getJsonResponse(final Context context, final String serviceURL, final DSGJsonResponseHandler handler, final RequestParams params, final Class<? extends DSGJsonResponse> responseClass);
    
    void getXMLResponse(final Context context, final String serviceURL, final DSGXmlResponseHandler handler, final RequestParams params);

    void getJsonResponse(final Context context, final String serviceURL, final DSGJsonResponseHandler2 handler, final RequestParams params, 
    		final Class<? extends DSGJsonResponse> responseClass);

    /**
     * Same as the shorter overload but with extra per-call DSGClientArgs; the handler type picks
     * between the two callback styles.
     */
    void getJsonResponse(final Context context, final String serviceURL, final DSGJsonResponseHandler handler, final DSGClientArgs clientArgs, final RequestParams params, final Class<? extends DSGJsonResponse> responseClass);

    void getJsonResponse(final Context context, final String serviceURL, final DSGJsonResponseHandler2 handler, final DSGClientArgs clientArgs, final RequestParams params, 
    		final Class<? extends DSGJsonResponse> responseClass);
    
    void setFilter(boolean filter);

    /**
     * Cancels the requests tied to the given Context; the flag says whether calls already running
     * may be interrupted.
     */
    void cancelRequests(Context context, boolean mayInterruptIfRunning);

    boolean isCancelled();

    void setCancelled(boolean cancelled);

    void handleProgressResponse(Context context, DSGJsonResponseHandler2.ProgressState state);

    Object getClientHttpHeaders(DSGHttpClientArgs clientArgs);

    boolean isDebug();

    void setDebug(boolean debug);

	String getBaseUrl();

	void setBaseUrl(String baseUrl);
	
	/**
	 * Bundles a status code, the raw headers and the error body into one DSGHttpClientArgs value.
	 */
	DSGHttpClientArgs getDSGHttpResponseArgs(int statusCode, Object headers, String errorResponse);
}
