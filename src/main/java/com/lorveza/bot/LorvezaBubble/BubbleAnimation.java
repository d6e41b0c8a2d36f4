/*
 * Fades a text bubble and its card background in and out together over 200 ms.
 */
package com.lorveza.bot.LorvezaBubble;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class BubbleAnimation {

    public static class Bubble{

        private TextView bubbleText;
        private CardView textBackground;

        public Bubble(TextView bubbleText, CardView textBackground) {
            this.bubbleText = bubbleText;
            this.textBackground = textBackground;
        }

        /**
         * Acts only when the text is GONE, so calling it while the bubble is showing does not
         * replace the text. Visible only within this package.
         */
        void animateTextShow(String text){
            if (bubbleText.getVisibility() == View.GONE){
                bubbleText.setVisibility(View.VISIBLE);
                bubbleText.setText(text);
                bubbleText.animate().alpha(1f).setDuration(200).start();
                textBackground.setVisibility(View.VISIBLE);
                textBackground.animate().alpha(1f).setDuration(200).start();
            }
        }

        void animateTextHide(){
            // Only bubbleText is null-checked; textBackground is used directly.
            if (bubbleText != null) {
                if (bubbleText.getVisibility() == View.VISIBLE) {
                    textBackground.animate().alpha(0f).setDuration(200).start();
                    // The end action runs after the fade-out, hides both views, clears the text
                    // and sets alpha back to 1, leaving them ready for the next animateTextShow.
                    bubbleText.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            bubbleText.setVisibility(View.GONE);
                            bubbleText.setText("");
                            bubbleText.setAlpha(1f);
                            textBackground.setVisibility(View.GONE);
                            textBackground.setAlpha(1f);
                        }
                    }).start();
                }
            }
        }
    }

}
