/*
 * Declares a callback interface whose implementer changes backgrounds, shows maps or animates a
 * GIF from a source, optionally inline.
 */
package com.lorveza.bot.Others;

public class POC_Listeners {
    public interface TextCheckerListener {
        void mainBackground();

        void redBackground();

        void greenBackground();

        void map();

        void demoMap();

        void blueBackground();

        void animateGif(String source, Boolean displayInLine);
    }
}
