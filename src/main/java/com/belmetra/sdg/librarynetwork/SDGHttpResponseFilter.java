package com.belmetra.sdg.librarynetwork;

import java.net.URI;

/**
 * Replaces a successful response body, given the request URI, before decoding.
 */
public interface SDGHttpResponseFilter {
    String filter(URI url, String response);
}
