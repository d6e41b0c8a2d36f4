/*
 * Shows a themed splash screen where the user picks Arabic or English before the chat screen
 * opens. onCreate reads colours, texts and the splash image from the shared Theme model and paints
 * the background as a three-stop vertical gradient. When the theme turns animation on and supplies
 * gradients, it also starts a Handler loop that cross-fades between them; onPause and onResume
 * stop and re-arm that loop, and onResume re-applies immersive full-screen flags. Tapping a
 * language stores it through Options, shrinks the tapped label, then startActivity either finishes
 * this screen or restores both labels, depending on the theme's back-press setting.
 */
package com.lorveza.bot.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Views.CustomLightTextView;

import java.util.List;

public class Sharja_SplashScreen extends AppCompatActivity {

    private CustomLightTextView arabicText, englishText;
    private ImageView topLogo, bigImage;
    private AnimationDrawable anim;
    private RelativeLayout layout_2;
    private Options options;
    /**
     * Index of the gradient the next background step shows. It starts at 1, so with three
     * gradients onCreate paints entry 1, the loop then shows 1 and 2, wraps to 0, and goes on from
     * there; with a single gradient onCreate paints entry 0 instead.
     */
    private int loopCount = 1;
    /**
     * Size of the gradient list, captured once by animateBackground, so later changes to the
     * list's length are not seen by the loop.
     */
    private int loopSize;
    /**
     * Delay in milliseconds between background steps; animateBackground raises it to at least
     * 1000.
     */
    private int animationDuration = 3000;
    /**
     * Handler and Runnable of the background loop; both stay null when the loop never starts, and
     * onPause and onResume check for that.
     */
    private Handler mHandler;
    private Runnable mBackgroundRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharja_splash_screen);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        // The status bar colour is only set on API 21 and up, where setStatusBarColor exists and
        // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect; each nested null check guards
        // one level of the theme model, and a missing level keeps the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Theme.getInstance().getThemeModel() != null) {
                if (Theme.getInstance().getThemeModel().getColors() != null) {
                    if (Theme.getInstance().getThemeModel().getColors().getStatusbarColor() != null) {
                        window.setStatusBarColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getStatusbarColor()));
                    }
                }
            }


        }

        // Stores the client key in Keys during onCreate, ahead of any language tap that opens the
        // chat screen.
        Keys.setClientKey("YOUR_CLIENT_KEY");

        topLogo = findViewById(R.id.splashTopLogo);
        bigImage = findViewById(R.id.Splash_Image);
        layout_2 = findViewById(R.id.Splash_background);
        arabicText = findViewById(R.id.startChatArabicTextView);
        englishText = findViewById(R.id.startChatEnglishTextView);
        // Used by the click handlers to store the chosen conversation language.
        options = new Options(this);

        arabicText.setText("العربية");
        englishText.setText("English");

        // Unlike the status bar code above, this path expects the theme model, its colours and its
        // splash colours to be non-null; a null at any level throws here or in the lines below.
        ThemeModel.ColorsBean colorsBean = Theme.getInstance().getThemeModel().getColors();
        Glide.with(this).load("https://botbuilder.example/maker/files/30def70c-c6bf-4c32-a83f-6a03155d0d17.png").into(topLogo);
        Glide.with(this).load(colorsBean.getSplashScreenColors().getImageUrl()).into(bigImage);

        // Animation is used only when the flag is set and the list has at least one gradient;
        // otherwise a single static gradient comes from getBackgroundColor.
        if (colorsBean.getSplashScreenColors().isAnimateSplashBackground() && colorsBean.getSplashScreenColors().getColorsList() != null && colorsBean.getSplashScreenColors().getColorsList().size() > 0) {
            // Picks loopCount (1) when the list has more than one entry, else entry 0, so a
            // one-gradient list does not go out of bounds.
            ThemeModel.BackgroundColorModel firstColor = colorsBean.getSplashScreenColors().getColorsList().get(loopCount < colorsBean.getSplashScreenColors().getColorsList().size() ? loopCount : 0);
            String startColor = firstColor.getStartColor();
            String midColor = firstColor.getMidColor();
            String endColor = firstColor.getEndColor();
            // Each colour string must be accepted by Color.parseColor, such as "#RRGGBB" or
            // "#AARRGGBB"; the three stops are spread evenly from top to bottom.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor)});
            gradient.setCornerRadius(0f);
            layout_2.setBackground(gradient);
            // The first change comes only after animationDuration, so the gradient painted just
            // above stays for that long.
            animateBackground(colorsBean.getSplashScreenColors().getColorsList());
        } else {
            String startColor = colorsBean.getSplashScreenColors().getBackgroundColor().getStartColor();
            String midColor = colorsBean.getSplashScreenColors().getBackgroundColor().getMidColor();
            String endColor = colorsBean.getSplashScreenColors().getBackgroundColor().getEndColor();
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor)});
            gradient.setCornerRadius(0f);
            layout_2.setBackground(gradient);
        }

        setTextColors(colorsBean);

        // Both labels are disabled before anything else, so a second tap during the 150 ms shrink
        // cannot start another transition; the language is saved first and startActivity runs in
        // the animation's end action.
        arabicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arabicText.setEnabled(false);
                englishText.setEnabled(false);
                options.setConversationLanguage(Options.languages.arabic);
                arabicText.animate()
                        .scaleX(0)
                        .scaleY(0)
                        .alpha(0)
                        .setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        startActivity();
                    }
                }).start();
            }
        });
        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                englishText.setEnabled(false);
                arabicText.setEnabled(false);
                options.setConversationLanguage(Options.languages.english);

                englishText.animate()
                        .scaleX(0)
                        .scaleY(0)
                        .alpha(0)
                        .setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        startActivity();
                    }
                }).start();
            }
        });
    }


    /**
     * Removes any pending background step so the loop does not run while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
        if (mHandler != null && mBackgroundRunnable != null) {
            mHandler.removeCallbacks(mBackgroundRunnable);
        }
    }

    /**
     * Removing before posting keeps at most one step queued; on the first resume after onCreate
     * this replaces the step animateBackground already posted and restarts its full delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (anim != null && !anim.isRunning()) {
            anim.start();
        }
        if (mHandler != null && mBackgroundRunnable != null) {
            mHandler.removeCallbacks(mBackgroundRunnable);
            mHandler.postDelayed(mBackgroundRunnable, animationDuration);
        }
        // Re-applied on every resume because the system can clear these flags while the screen is
        // away.
        hidevavbar();
    }

    /**
     * Applies the theme's single title colour to all five headings, puts the three Arabic title
     * texts and the two English ones in their views, and colours both language labels with the
     * start-button colour; Color.parseColor throws on a null or malformed colour string.
     */
    private void setTextColors(ThemeModel.ColorsBean colorsBean) {
        TextView welcomeTextview = findViewById(R.id.splash_welcome);
        TextView middleTextview = findViewById(R.id.splash_title);
        TextView bottomTextview = findViewById(R.id.splash_bot);

        TextView welcomeEnTextview = findViewById(R.id.welcomeEnTextView);
        TextView welcomeEnTextview2 = findViewById(R.id.welcomeEnTextView2);

        int color = Color.parseColor(colorsBean.getSplashScreenColors().getTitleColors());
        welcomeTextview.setTextColor(color);
        middleTextview.setTextColor(color);
        bottomTextview.setTextColor(color);

        welcomeEnTextview.setTextColor(color);
        welcomeEnTextview2.setTextColor(color);

        welcomeTextview.setText(colorsBean.getSplashScreenColors().getTitleTextOneAr());
        middleTextview.setText(colorsBean.getSplashScreenColors().getTitleTextTwoAr());
        bottomTextview.setText(colorsBean.getSplashScreenColors().getTitleTextThreeAr());

        welcomeEnTextview.setText(colorsBean.getSplashScreenColors().getTitleTextOne());
        welcomeEnTextview2.setText(colorsBean.getSplashScreenColors().getTitleTextTwo());

        arabicText.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getStartButtonTextColor()));
        englishText.setTextColor(Color.parseColor(colorsBean.getSplashScreenColors().getStartButtonTextColor()));

    }

    // Cycles the background through the given gradients, wrapping around at the end of the list.
    private void animateBackground(List<ThemeModel.BackgroundColorModel> list) {
        // The floor keeps each step at least 1000 ms apart, so every 400 ms cross-fade finishes
        // before the next one begins.
        if (animationDuration < 1000) {
            animationDuration = 1000;
        }
        loopSize = list.size();
        // Created in onCreate, so the Handler posts to the main thread's Looper, where touching
        // the layout is allowed.
        mHandler = new Handler();
        mBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                // While loopCount is inside the list, one step builds that entry's gradient, fades
                // to it, advances the index and reposts with the full delay; at the end it resets
                // to 0 and reposts with no delay, so wrapping adds no extra wait.
                if (loopCount < loopSize) {
                    ThemeModel.BackgroundColorModel firstColor = list.get(loopCount);
                    String startColor = firstColor.getStartColor();
                    String midColor = firstColor.getMidColor();
                    String endColor = firstColor.getEndColor();
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(midColor), Color.parseColor(endColor)});
                    gradient.setCornerRadius(0f);
                    // The current background becomes the first layer; after the first step it is
                    // the previous TransitionDrawable, whose second layer is the gradient now on
                    // screen, so taking that layer keeps drawables from nesting deeper each step.
                    Drawable current = layout_2.getBackground();
                    if (current instanceof TransitionDrawable) {
                        current = ((TransitionDrawable) current).getDrawable(1);
                    }
                    Drawable[] layers;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        layers = new Drawable[]{current, gradient};
                    } else {
                        layers = new Drawable[]{current, gradient};
                    }

                    // A TransitionDrawable first shows layer 0; startTransition(400) fades layer 1
                    // in over 400 ms.
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    layout_2.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(400);

                    loopCount = loopCount + 1;

                    mHandler.postDelayed(this, animationDuration);

                } else {
                    loopCount = 0;

                    mHandler.postDelayed(this, 0);
                }

            }
        };
        // Starts the loop; from here the Runnable reschedules itself.
        mHandler.postDelayed(mBackgroundRunnable, animationDuration);
    }

    /**
     * Opens the chat screen, then acts on the theme's exit setting: for back, both labels snap
     * back to full size after a 1000 ms start delay and are re-enabled, ready for a return to this
     * screen; for fullExit and exit this screen finishes, so Back from the chat does not come
     * here; any other value does nothing more.
     */
    private void startActivity() {
        startActivity(new Intent(this, ChatBotMainActivity.class));

        switch (Theme.getInstance().getThemeModel().getExitOnBackpress()){
            case back:
                arabicText.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .alpha(1)
                        .setStartDelay(1000)
                        .setDuration(0).start();

                englishText.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .alpha(1)
                        .setStartDelay(1000)
                        .setDuration(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        arabicText.setEnabled(true);
                        englishText.setEnabled(true);
                    }
                }).start();
                break;
            case fullExit:
            case exit:
                finish();
                break;
        }

    }


    /**
     * Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them for a moment
     * before they hide again, and the LAYOUT flags lay content out as if the bars were already
     * gone so it does not jump.
     */
    private void hidevavbar() {
        View decorView = getWindow().getDecorView();
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

    }


}
