// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.entities.recognizers.blinkid.unitedArabEmirates;

import com.microblink.entities.recognizers.Recognizer;

public class UnitedArabEmiratesIdFrontRecognizer extends Recognizer<UnitedArabEmiratesIdFrontRecognizer.Result> {
    private final Result result = new Result();

    @Override
    public Result getResult() {
        return result;
    }

    public static class Result extends Recognizer.Result {

        public byte[] getEncodedFaceImage() {
            return new byte[0];
        }

        public byte[] getEncodedFullDocumentImage() {
            return new byte[0];
        }

        public String getName() {
            return "";
        }

        public String getNationality() {
            return "";
        }

        public String getIdNumber() {
            return "";
        }
    }
}
