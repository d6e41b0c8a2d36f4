/*
 * Marker type for parsed JSON results that must be Serializable and has no methods of its own.
 */
package com.belmetra.sdg.librarynetwork.handlers;

import java.io.Serializable;

public interface DSGJsonResponse extends Serializable
{

}
