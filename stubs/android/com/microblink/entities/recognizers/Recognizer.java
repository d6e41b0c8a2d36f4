// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.entities.recognizers;

public abstract class Recognizer<R extends Recognizer.Result> {

    public abstract R getResult();

    public abstract static class Result {
        public enum State {
            Empty,
            Uncertain,
            Valid
        }

        /** Nothing is ever recognized, so every result stays Empty. */
        public State getResultState() {
            return State.Empty;
        }
    }
}
