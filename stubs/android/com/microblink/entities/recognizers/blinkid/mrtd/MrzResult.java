// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.entities.recognizers.blinkid.mrtd;

import com.microblink.results.date.DateResult;

/** An empty machine readable zone: nothing is ever read. */
public class MrzResult {

    public String getPrimaryId() {
        return "";
    }

    public String getSecondaryId() {
        return "";
    }

    public String getGender() {
        return "";
    }

    public String getNationality() {
        return "";
    }

    public String getDocumentNumber() {
        return "";
    }

    public String getOpt1() {
        return "";
    }

    public String getIssuer() {
        return "";
    }

    public DateResult getDateOfExpiry() {
        return new DateResult();
    }

    public DateResult getDateOfBirth() {
        return new DateResult();
    }
}
