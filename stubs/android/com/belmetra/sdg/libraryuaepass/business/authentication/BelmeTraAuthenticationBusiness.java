// Stand-in for the UAE PASS SDK (not served by any registry): only the members this app calls.
package com.belmetra.sdg.libraryuaepass.business.authentication;

import com.belmetra.sdg.libraryuaepass.business.Environment;

public class BelmeTraAuthenticationBusiness {

    /** Base URL (ending in "/") of the given environment's identity server; null means production. */
    public static String getBaseURL(Environment environment) {
        Environment env = environment != null ? environment : Environment.PRODUCTION;
        return env == Environment.STAGING ? "https://stg-id.uaepass.ae/" : "https://id.uaepass.ae/";
    }
}
