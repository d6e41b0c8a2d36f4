// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.entities.recognizers.blinkid.mrtd;

import com.microblink.entities.recognizers.Recognizer;

public class MrtdRecognizer extends Recognizer<MrtdRecognizer.Result> {
    private final Result result = new Result();

    @Override
    public Result getResult() {
        return result;
    }

    public static class Result extends Recognizer.Result {
        private final MrzResult mrzResult = new MrzResult();

        public MrzResult getMrzResult() {
            return mrzResult;
        }
    }
}
