/*
 * Callback pair receiving raw response bytes on success, or the failure's Throwable.
 */
package com.belmetra.sdg.librarynetwork.handlers;

public interface ByteResponseHandler {

	void handleSuccessResponse(byte[] bytes);
	
	void handleFailedResponse(Throwable error);
	
}
