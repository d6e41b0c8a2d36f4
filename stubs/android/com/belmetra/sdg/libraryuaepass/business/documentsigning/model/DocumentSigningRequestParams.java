// Stand-in for the UAE PASS SDK (not served by any registry): only the members this app calls.
package com.belmetra.sdg.libraryuaepass.business.documentsigning.model;

public class DocumentSigningRequestParams {
    private String finishCallbackUrl;

    public String getFinishCallbackUrl() {
        return finishCallbackUrl;
    }

    public void setFinishCallbackUrl(String finishCallbackUrl) {
        this.finishCallbackUrl = finishCallbackUrl;
    }
}
