/*
 * Wires a click on the more button to an animated return of the attachment menu to its resting
 * place. Each step moves a view back to translation zero over 100 ms. The steps are chained by
 * delays and end actions so the views settle one after another. The constructor keeps no fields;
 * the click listener holds the views it animates.
 */
package com.lorveza.bot.Views;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class More_Button  {

    public More_Button(ImageView more_button, final LinearLayout more_main_layout,
                       final LinearLayout location_button, final LinearLayout mic_button,
                       final LinearLayout gallery_Button, final LinearLayout camera_Button,
                       final LinearLayout cancel_Button) {


        more_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole sequence starts 300 ms after the click. Handler() binds to the looper
                // of the thread that creates it, which here is the one delivering the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        more_main_layout.animate().translationX(0).translationY(0).setDuration(100).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                location_button.animate().translationX(0).translationY(0).setDuration(100).start();
                                mic_button.animate().translationY(0).setDuration(100).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        gallery_Button.animate().translationY(0).setDuration(100).start();
                                    }
                                }).start();

                                // This is posted from inside the layout's end action, so camera
                                // starts 200 ms after the main layout finishes, about 600 ms after
                                // the click, and cancel follows at about 700 ms. Location, mic and
                                // gallery run during that gap.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        camera_Button.animate().translationY(0).setDuration(100).withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                cancel_Button.animate().translationY(0).setDuration(100).start();
                                            }
                                        }).start();


                                    }
                                },200);

                            }
                        }).start();

                    }
                }, 300);

            }
        });
    }

}
