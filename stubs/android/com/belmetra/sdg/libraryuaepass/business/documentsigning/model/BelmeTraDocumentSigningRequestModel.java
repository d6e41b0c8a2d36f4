// Stand-in for the UAE PASS SDK (not served by any registry): only the members this app calls.
package com.belmetra.sdg.libraryuaepass.business.documentsigning.model;

import com.belmetra.sdg.libraryuaepass.business.Environment;

import java.io.File;

/**
 * Plain holder for a signing request: client settings, the File to sign and its
 * DocumentSigningRequestParams; setters store arguments unchecked, and unset fields read null.
 */
public class BelmeTraDocumentSigningRequestModel {
    private String clientId;
    private String clientSecret;
    private String scope;
    private Environment environment;
    private File document;
    private DocumentSigningRequestParams requestObject;
    private String redirectUrl;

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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public File getDocument() {
        return document;
    }

    public void setDocument(File document) {
        this.document = document;
    }

    public DocumentSigningRequestParams getRequestObject() {
        return requestObject;
    }

    public void setRequestObject(DocumentSigningRequestParams requestObject) {
        this.requestObject = requestObject;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
