// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.results.date;

public class DateResult {
    private final Date date = new Date(0, 0, 0);

    public Date getDate() {
        return date;
    }
}
