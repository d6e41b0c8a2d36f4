/*
 * Callback pair receiving the response XML as a String, or the failure's Throwable.
 */
package com.belmetra.sdg.librarynetwork.handlers;

public interface DSGXmlResponseHandler {
	
	public void handleSuccessResponse(String xmlObject);
	
	public void handleFailedResponse(Throwable error);

}
