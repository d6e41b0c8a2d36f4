/*
 * Adds an onCancel notification to the success/failure callback pair.
 */
package com.belmetra.sdg.librarynetwork.model;

public interface SDGResponseCancelableCallback<T> extends SDGResponseCallback<T> {
    void onCancel();
}
