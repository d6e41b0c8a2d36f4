// Stand-in for the UAE PASS SDK (not served by any registry): only the members this app calls.
package com.belmetra.sdg.libraryuaepass.business.profile.model;

import com.belmetra.sdg.libraryuaepass.business.Environment;

/**
 * Plain holder for a profile request's client, redirect, scope, response-type and environment
 * settings; setters store arguments unchecked, and unset fields read null.
 */
public class BelmeTraProfileRequestModel {
    private String acrValues;
    private String clientId;
    private String clientSecret;
    private String redirectUrl;
    private String scope;
    private String responseType;
    private Environment environment;

    public String getAcrValues() {
        return acrValues;
    }

    public void setAcrValues(String acrValues) {
        this.acrValues = acrValues;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }
}
