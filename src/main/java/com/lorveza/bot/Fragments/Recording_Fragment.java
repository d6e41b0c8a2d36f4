/*
 * Shows a hold-to-record microphone overlay with pulsing rings and an elapsed-time counter, and
 * turns each completed press into an audio message. The touch listener drives the whole flow. On
 * press it resets and starts the counter, runs the open animation and calls record_onclick, whose
 * worker thread creates the MediaRecorder. On release or cancel, stopRecording ends both the
 * counter and the recorder. recorderLock, pressed, mRecorder and path are shared by that worker
 * thread and the UI thread. Colours come from the Lorveza_Colors preferences, and a click on the
 * main layout removes the fragment.
 */
package com.lorveza.bot.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.ChatContraller.AddTyping;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.ChatContraller.RemoveTyping;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Press-and-hold voice recorder overlay. ACTION_DOWN starts the counter and the recorder.
 * ACTION_UP stops them and appends a USER_RECORD item holding the file path to the host's chat
 * list, then hands the file to the host's onRecordingCallback. The host must be a
 * ChatBotMainActivity, because the context is cast to it throughout.
 */
public class Recording_Fragment extends Fragment {

    private CountDownTimer mtimer;
    /**
     * True until the first press's header fade ends. While true, delays are longer and the first
     * press shows the "Perfect" message once.
     */
    boolean Isfirsttime = true;
    private int height;
    private RelativeLayout mainlayout;
    private TextView header_text, counter_text;
    private String path;
    private MediaRecorder mRecorder;
    /**
     * Makes the worker's check-and-create of mRecorder and stopRecording's teardown run one at a
     * time, never interleaved.
     */
    private final Object recorderLock = new Object();
    /**
     * Set on press and cleared in stopRecording. The worker creates a recorder only while this is
     * still true.
     */
    private boolean pressed;
    private Recording_Fragment fragment;
    public FrameLayout background;
    private ImageView mic, mic_bg1, mic_bg2, mic_bg3;
    /**
     * sec starts at -1 because each tick increments before formatting, so the first tick shows
     * 00:00.
     */
    private int min = 0, sec = -1;
    private String Sec, Min;
    private Listeners.onRecordingCallback onRecordingCallback;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recording, container, false);

        if (getActivity() != null) {
            hideKeyboard(getActivity());
        }

        mic = view.findViewById(R.id.mic_fragment_button);
        mic_bg1 = view.findViewById(R.id.mic_background_1);
        mic_bg2 = view.findViewById(R.id.mic_background_2);
        mic_bg3 = view.findViewById(R.id.mic_background_3);
        mainlayout = view.findViewById(R.id.fragment_main_layout);
        header_text = view.findViewById(R.id.interview_text);
        counter_text = view.findViewById(R.id.counter_text);
        background = view.findViewById(R.id.fragment_record_background);
        fragment = Recording_Fragment.this;


        if (getContext() != null) {
            // An empty string means the key is unset, and the layout's own drawable colours are
            // kept.
            SharedPreferences sp = getContext().getSharedPreferences("Lorveza_Colors", Context.MODE_PRIVATE);

            String set_bg_normal = sp.getString("Set_UserText_background_Color", "");
            String set_bg_gradient_start = sp.getString("Set_UserText_background_Color_Start", "");
            String set_bg_gradient_end = sp.getString("Set_UserText_background_Color_End", "");
            String set_Mic_Color = sp.getString("Set_Mic_Icon_Color", "");


            // Precondition: the background of fragment_record_background must be a LayerDrawable
            // with a GradientDrawable layer of this id, or these casts throw ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) background.getBackground();
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.Fragment_gradient_layer);


            // A solid colour takes priority. A gradient is used only when no solid colour is set
            // and a start colour is; the end colour is then parsed with it.
            if (!set_bg_normal.equals("")) {
                gradientDrawable.setColor(Color.parseColor(set_bg_normal));

            } else {
                if (!set_bg_gradient_start.equals("")) {

                    int[] color = {Color.parseColor(set_bg_gradient_start), Color.parseColor(set_bg_gradient_end)};

                    gradientDrawable.setGradientCenter(0.5f, 0.f);
                    gradientDrawable.setColors(color);

                }
            }

            if (!set_Mic_Color.equals("")) {

                DrawableCompat.setTint(mic.getDrawable(), Color.parseColor(set_Mic_Color));

            }
        }

        // Built before any press can happen, because the touch listener starts mtimer and
        // stopRecording cancels it.
        Timer();

        if (getContext() != null) {
            // The host must implement Listeners.onRecordingCallback as well as being a
            // ChatBotMainActivity, or these casts throw. The host is also flagged as having the
            // recorder open and asked to check its permissions.
            onRecordingCallback = (Listeners.onRecordingCallback) getContext();
            ((ChatBotMainActivity) getContext()).IsRecor_open = true;
            ((ChatBotMainActivity) getContext()).CheckForRecordPermissions();
            ((ChatBotMainActivity) getContext()).CheckForMediaPermissions();
            ((ChatBotMainActivity) getContext()).CheckReadMediaPermissions();
        }

        // Zero-duration animations set the starting state at once: header hidden, and counter
        // hidden and shrunk to 60%, ready to be revealed.
        header_text.animate().setDuration(0).alpha(0f).start();
        counter_text.animate().setDuration(0).scaleX(0.6f).scaleY(0.6f).alpha(0f).start();
        ((ChatBotMainActivity) getContext()).recording = true;

        // The first time, the header fades in after 500 ms and only then does the idle pulse
        // start. Later, the pulse starts at once.
        if (Isfirsttime) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    header_text.animate().setDuration(400).alpha(1f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            Animate_from();
                        }
                    }).start();
                }
            }, 500);
        } else {
            Animate_from();
        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        mic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press resets the counter, expands the rings, shows the counter and starts
                // recording on a worker thread.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    Animate_background_open();
                    counter_text.animate().setDuration(300).alpha(1f).start();
                    // Reset so every press counts from 00:00: the first tick moves sec from -1 to
                    // 0.
                    min = 0;
                    sec = -1;

                    mtimer.start();


                    // The counter grows to 1.7x and moves down 90 px. This waits 2100 ms on the
                    // first press, leaving room for the header message, and 500 ms otherwise.
                    if (Isfirsttime) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                counter_text.animate().setDuration(400).translationY(90).scaleY(1.7f).scaleX(1.7f).start();
                            }
                        }, 2100);

                    } else {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                counter_text.animate().setDuration(400).translationY(90).scaleY(1.7f).scaleX(1.7f).start();
                            }
                        }, 500);


                    }

                    // On the first press only, the faded header is changed to "Perfect", shown,
                    // and faded out again 1200 ms later. The flag is cleared so this happens once.
                    header_text.animate().setDuration(400).alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (Isfirsttime) {

                                Isfirsttime = false;
                                header_text.setText("Perfect");
                                header_text.animate().setDuration(400).alpha(1f).start();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        header_text.animate().setDuration(500).alpha(0f).start();
                                    }
                                }, 1200);

                            }
                        }
                    }).start();

                    // Set before the worker starts, so the worker's check under the lock sees the
                    // press as still held.
                    pressed = true;
                    record_onclick();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Stops whatever the thread started on ACTION_DOWN has set up; nothing is
                    // posted if no recording was made.
                    Animate_background_close();
                    // A path comes back only if a recorder was running and stopped without error.
                    // A very short press, a failed folder or prepare, or a release before the
                    // worker ran all give null.
                    final String recordedPath = stopRecording();
                    if (recordedPath == null) {
                        return true;
                    }


                    //Add the recording to the chat list

                    if (((ChatBotMainActivity) getContext()).adapter.chat_list.size() > 0 && ((ChatBotMainActivity) getContext()).adapter.chat_list.get(((ChatBotMainActivity) getContext()).adapter.chat_list.size() - 1).getLayout() != null) {
                        // Runs only when the chat list is non-empty and its last item has a
                        // non-null layout.
                        new RemoveChoices(((ChatBotMainActivity) getContext()).adapter);
                        new RemoveTyping(((ChatBotMainActivity) getContext()).adapter);
                    }

                    ((ChatBotMainActivity) getContext()).adapter.chat_list.add(new Text_Chat_Data("USER_RECORD", recordedPath));
                    ((ChatBotMainActivity) getContext()).adapter.notifyItemInserted(((ChatBotMainActivity) getContext()).adapter.chat_list.size() - 1);
                    ((ChatBotMainActivity) getContext()).chat_rv.scrollToPosition(((ChatBotMainActivity) getContext()).adapter.chat_list.size() - 1);
                    ((ChatBotMainActivity) getContext()).chat_rv.invalidateItemDecorations();



                    //Typing Wave Animation
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 100 ms after the USER_RECORD item is inserted and scrolled to.
                            // It then hands the same path to the host's onFinish.
                            new AddTyping(getContext());
                            onRecordingCallback.onFinish(recordedPath);
                        }
                    }, 100);





                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture stops the counter and recorder but posts nothing and
                    // calls no callback.
                    Animate_background_close();
                    stopRecording();
                }
                return true;
            }
        });


        mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {
                    // Removes this fragment with slide animations. The host's open flag is cleared
                    // separately, only when a context is present.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }

                if (getContext() != null) {

                     ((ChatBotMainActivity) getContext()).IsRecor_open = false;
                }


            }
        });


        return view;
    }

    /**
     * Staggered durations of 150, 200 and 250 ms make the rings expand one after another to 1.2,
     * 1.6 and 1.9. The breathing loop starts only when the outer ring finishes.
     */
    private void Animate_background_open() {

        //animate the first bg
        mic_bg1.animate().setDuration(150).scaleY(1.2f).scaleX(1.2f).start();

        //animate the second bg
        mic_bg2.animate().setDuration(200).scaleY(1.6f).scaleX(1.6f).start();

        //animate the 3rd bg
        mic_bg3.animate().setDuration(250).scaleY(1.9f).scaleX(1.9f).withEndAction(new Runnable() {
            @Override
            public void run() {

                Animate_loop();
            }
        }).start();


    }

    private void Animate_background_close() {

        // Returns all three rings to normal size, with the inner ring slowest (300 ms) and the
        // outer fastest (200 ms).
        mic_bg1.animate().setDuration(300).scaleY(1.0f).scaleX(1.0f).start();

        //animate the second bg
        mic_bg2.animate().setDuration(250).scaleY(1.0f).scaleX(1.0f).start();

        //animate the 3rd bg
        mic_bg3.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f).start();

    }

    /**
     * Only mic_bg3 repeats: it alternates between 1.7 wide by 1.9 tall and 1.9 wide by 1.7 tall,
     * 500 ms linear per half, about a 1 s cycle. mic_bg2 and mic_bg1 each run one cycle and stop.
     */
    private void Animate_loop() {

        mic_bg3.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.9f).scaleX(1.7f).withEndAction(new Runnable() {
            @Override
            public void run() {

                mic_bg3.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.7f).scaleX(1.9f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        Animate_loop();
                    }
                }).start();
            }
        }).start();

        mic_bg2.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.4f).scaleX(1.6f).withEndAction(new Runnable() {
            @Override
            public void run() {

                mic_bg2.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.6f).scaleX(1.4f).withEndAction(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();
            }
        }).start();

        mic_bg1.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.2f).scaleX(1.0f).withEndAction(new Runnable() {
            @Override
            public void run() {

                mic_bg1.animate().setDuration(500).setInterpolator(new LinearInterpolator()).scaleY(1.0f).scaleX(1.2f).withEndAction(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();
            }
        }).start();


    }

    /**
     * Idle pulse of the outer ring, going from 1 to 1.3 and back to 1 over 700 ms each way. It
     * calls itself again at the end of each cycle.
     */
    private void Animate_from() {


        mic_bg3.animate().setDuration(700).scaleY(1.3f).scaleX(1.3f).withEndAction(new Runnable() {
            @Override
            public void run() {

                mic_bg3.animate().setDuration(700).scaleY(1f).scaleX(1f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        Animate_from();
                    }
                }).start();

            }
        }).start();


    }

    /**
     * Records into a LorvezaChat folder on external storage. The file name has one-second
     * resolution, so two presses in the same second share a file and the later one overwrites it.
     */
    public void record_onclick() {

        // Runs off the UI thread. The folder check happens outside the lock; the recorder is
        // created only inside it.
        Thread thread = new Thread() {

            @Override
            public void run() {

                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "LorvezaChat");
                boolean success = true;
                // If mkdirs fails, success stays false and nothing is recorded, so the release
                // step gets null.
                if (!folder.exists()) {
                    success = folder.mkdirs();
                }
                synchronized (recorderLock) {
                // Three conditions: the folder is ready, the finger is still down, and no recorder
                // already exists.
                if (success && pressed && mRecorder == null) {
                    String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                    // The timestamp has one-second resolution, so any file of the same name is
                    // removed just below.
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LorvezaChat/" + "Lorveza_" + timestamp + ".AAC";

                    File oldfile = new File(path);
                    if (oldfile.exists()) {
                        oldfile.delete();
                    }

                    mRecorder = new MediaRecorder();
                    mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // 44.1 kHz sampling at 96 kbps, written as AAC in an ADTS stream, matching the
                    // .AAC extension.
                    mRecorder.setAudioSamplingRate(44100);
                    mRecorder.setAudioEncodingBitRate(96000);
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    mRecorder.setOutputFile(path);
                    try {
                        mRecorder.prepare();
                        mRecorder.start();

                    } catch (IOException e) {
                        // On prepare failure the recorder is released and nulled, so stopRecording
                        // finds none and returns null.
                        Log.e("Recording_Log", e.toString());
                        mRecorder.release();
                        mRecorder = null;
                    }
                }
                }
            }
        };
        thread.start();


    }

    private String stopRecording() {
        // Cancelled outside the lock, so the counter stops even while the worker holds
        // recorderLock.
        mtimer.cancel();
        synchronized (recorderLock) {
            // Cleared under the lock, so a worker that has not yet entered its block sees false
            // and starts no recorder.
            pressed = false;
            String recorded = null;
            if (mRecorder != null) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, as on a very short press. The path is then not returned, but the
                    // recorder is still released.
                    mRecorder.stop();
                    recorded = path;
                } catch (RuntimeException e) {
                    Log.e("Recording_Log", e.toString());
                }
                mRecorder.release();
                mRecorder = null;
            }
            return recorded;
        }
    }

    private void Timer() {
        // A 300,000,000 ms span keeps the counter ticking each 1000 ms for any practical press.
        // Example: the 61st tick takes sec to 60, which becomes min 1, sec 0, shown as "01:00".
        mtimer = new CountDownTimer(300000000, 1000) {
            @Override
            public void onTick(long l) {

                sec++;
                if (sec == 60) {

                    min += 1;
                    sec = 0;

                }
                // Minutes wrap from 60 back to 0, so the display stays two digits.
                if (min == 60) {

                    min = 0;
                }

                // Zero-pads each part: min 5 and sec 7 give "05:07".
                if (min < 10) {

                    Min = "0" + min;

                } else Min = "" + min;

                if (sec < 10) {
                    Sec = "0" + sec;
                } else Sec = "" + sec;

                String time = Min + ":" + Sec;
                counter_text.setText(time);
            }

            @Override
            public void onFinish() {


            }
        };
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        // Clears the host's recording flag, which onCreateView set to true.
        super.onPause();
        ((ChatBotMainActivity) getContext()).recording = false;
    }

    @Override
    public void onDestroy() {
        // Stops the timer and releases any running recorder, so a press that is still held when
        // the fragment is destroyed leaves no recorder behind.
        stopRecording();
        super.onDestroy();
    }
}
