/*
 * Receives a call's SDGResponse on success or its SDGResponseError on failure.
 */
package com.belmetra.sdg.librarynetwork.model;

public interface SDGResponseCallback<T> {

    void onResponse(SDGResponse<T> response);

    void onFailure(SDGResponseError error);


}
