// Stand-in for the UAE PASS SDK (not served by any registry): only the members this app calls.
package com.belmetra.sdg.libraryuaepass.business;

/** The UAE PASS environment a request is sent to. */
public enum Environment {
    STAGING,
    PRODUCTION
}
