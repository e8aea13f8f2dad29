/*
 * Times are kept in milliseconds in startMs, endMs and playbackMs, and updateDisplay turns them
 * into the waveform selection, the marker positions and the texts. Every path that changes them
 * (marker drags and key steps, taps, skip, reset, the playback ticker) ends in updateDisplay.
 * loadSound has to finish before the screen is usable, because it sets durationMs and the first
 * selection. Playback uses one MediaPlayer, created on the first play, and a handler runnable that
 * polls the position every 50 ms and stops at the end marker. Saving trims in the background and,
 * for a device tone, may wait in onResume for the write-settings permission.
 */
package com.music.mp3cutter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.music.mp3cutter.databinding.ActivityEditRingtoneBscBinding;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.music.mp3cutter.utils.AsyncTaskRunner;
import com.music.mp3cutter.utils.AudioTrimmer;
import com.music.mp3cutter.utils.CutterUtils;
import com.music.mp3cutter.utils.Utility;
import com.music.mp3cutter.views.MarkerView;

import java.io.File;
import java.util.Locale;

/**
 * Trims one song. The start and end markers pick the part to keep, play runs that part, and save
 * writes it as a new file in the app's custom_sounds folder, optionally set as the device's
 * alarm, notification or ringtone sound. Opened from SongsListActivity with the extras FILE_PATH,
 * FILE_TITLE and AUDIO_DURATION (milliseconds).
 */
public class EditRingtoneActivity extends AppCompatActivity implements MarkerView.MarkerListener {
    /**
     * How far rewind and forward move the play position, in milliseconds.
     */
    private static final int SKIP_MS = 5000;
    /**
     * RingtoneManager types in the order of the save dialog's type list; -1 (music) sets no tone.
     */
    private static final int[] TONE_TYPES = {-1, RingtoneManager.TYPE_ALARM,
            RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE};

    ActivityEditRingtoneBscBinding binding;
    String filePath;
    /**
     * The song length. It starts from the AUDIO_DURATION extra (0 when absent) and is replaced in
     * loadSound by the length read from the file when that is positive.
     */
    long durationMs;
    /**
     * moveMarker keeps the selection bounds within 0 <= startMs <= endMs <= durationMs.
     */
    long startMs;
    long endMs;
    /**
     * The play position shown on the waveform. seekTo and moveMarker hold it inside the selection,
     * and it is reset to startMs when playback reaches the end marker.
     */
    long playbackMs;
    MediaPlayer mediaPlayer;
    /**
     * True from a successful start in onPlay until handlePause. The ticker stops once it is false.
     */
    boolean isPlaying;
    /**
     * Bound to the main looper, so the ticker updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The finger x and marker time at touch start. Each drag move is measured from these, not from
     * the last move, so rounding does not build up.
     */
    private float touchStartX;
    private long touchStartMs;
    /**
     * A saved file waiting for the write-settings permission before it becomes the device tone.
     */
    private File pendingToneFile;
    /**
     * The RingtoneManager type to apply to pendingToneFile.
     */
    private int pendingToneType;

    private final Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when playback paused stops here instead of scheduling
            // another.
            if (mediaPlayer == null || !isPlaying) {
                return;
            }
            playbackMs = mediaPlayer.getCurrentPosition();
            // Stops at the end marker instead of playing on through the song. The next play starts
            // again at startMs.
            if (playbackMs >= endMs) {
                playbackMs = startMs;
                handlePause();
            } else {
                updateDisplay();
                // Polls about 20 times a second.
                handler.postDelayed(this, 50);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditRingtoneBscBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CutterUtils.setLightStatusBar(getWindow().getDecorView(), this);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        filePath = getIntent().getStringExtra("FILE_PATH");
        durationMs = getIntent().getLongExtra("AUDIO_DURATION", 0);
        binding.txtTitle.setText(getIntent().getStringExtra("FILE_TITLE"));

        binding.imgStartMarker.setListener(this);
        binding.imgEndMarker.setListener(this);
        binding.playBtn.setOnClickListener(v -> onPlay());
        binding.rewbsc.setOnClickListener(v -> skip(-SKIP_MS));
        binding.ffwdbsc.setOnClickListener(v -> skip(SKIP_MS));
        binding.imgReset.setOnClickListener(v -> resetSelection());
        binding.imgSave.setOnClickListener(v -> showSaveDialog());
        // A tap on the waveform moves the play position there, within the selection.
        binding.waveFormView.setOnTouchListener((v, event) -> {
            // Only the lift is acted on, so a drag across the waveform seeks once, at the point
            // where the finger leaves.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                seekTo(binding.waveFormView.pixelsToMs(event.getX()));
                v.performClick();
            }
            // Consuming every event is what makes ACTION_UP arrive at this listener.
            return true;
        });
        // Only a moved or resized waveform moves the markers; the texts set there lay the screen
        // out again, which must not come back here.
        binding.waveFormView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (l != ol || r != or) {
                updateDisplay();
            }
        });

        // The banner loads only when online and the utility check allows it. The sound loads
        // either way.
        if (NetworkState.isOnline(this) && Utility.canShowEditSoundBanner(this)) {
            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
        }
        loadSound();
    }

    /**
     * Reads the levels and length off the main thread. An unreadable file closes the screen.
     */
    private void loadSound() {
        new AsyncTaskRunner<String, float[]>(this) {
            long readDuration;

            @Override
            protected float[] doInBackground(String path) {
                // readDuration is written here on the worker and read afterwards in onPostExecute.
                readDuration = AudioTrimmer.readDurationMs(path);
                return AudioTrimmer.readLevels(path);
            }

            @Override
            protected void onPostExecute(float[] levels) {
                if (levels == null) {
                    Toast.makeText(EditRingtoneActivity.this, R.string.read_error, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // The length comes from the file first, then from the extra, and last from the
                // level count times LEVEL_MS.
                if (readDuration > 0) {
                    durationMs = readDuration;
                } else if (durationMs <= 0) {
                    durationMs = (long) levels.length * AudioTrimmer.LEVEL_MS;
                }
                // The selection starts out as the whole song.
                startMs = 0;
                endMs = durationMs;
                playbackMs = 0;
                binding.waveFormView.setLevels(levels, durationMs);
                updateDisplay();
            }
        }.execute(filePath, true, getString(R.string.progress_dialog_loading));
    }

    void updateDisplay() {
        binding.waveFormView.setSelection(startMs, endMs);
        binding.waveFormView.setPlayback(playbackMs);
        // Marker places come from the waveform's pixel mapping, so they are only right once the
        // waveform is laid out. The layout listener calls back here when it moves.
        placeMarker(binding.imgStartMarker, startMs);
        placeMarker(binding.imgEndMarker, endMs);
        binding.txtStartVal.setText(formatTime(startMs));
        binding.txtEndVal.setText(formatTime(endMs));
        // For example, a 12345 ms selection shows as 12.3 followed by the seconds word. Locale.US
        // keeps the dot as the decimal mark.
        binding.txtTrimLength.setText(String.format(Locale.US, "%.1f %s", (endMs - startMs) / 1000f,
                getString(R.string.time_seconds)));
        binding.infobsc.setText(formatTime(playbackMs) + " / " + formatTime(durationMs));
    }

    private void placeMarker(MarkerView marker, long ms) {
        // The translation shifts the marker from its laid-out left edge so that its centre sits on
        // the time's pixel: waveform left plus pixel offset, minus marker left, minus half the
        // marker's width.
        marker.setTranslationX(binding.waveFormView.getLeft() + binding.waveFormView.msToPixel(ms)
                - marker.getLeft() - marker.getWidth() / 2f);
    }

    static String formatTime(long ms) {
        // Minutes, seconds and tenths. For example, 83450 ms gives 1:23.4, and minutes are not
        // wrapped at 60.
        return String.format(Locale.US, "%d:%02d.%d", ms / 60000, (ms / 1000) % 60, (ms / 100) % 10);
    }

    private void onPlay() {
        if (isPlaying) {
            handlePause();
            return;
        }
        try {
            // The player is prepared once, synchronously on the main thread, and kept until
            // onDestroy or a failure.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                // Covers reaching the end of the file, which is where the end marker sits when it
                // equals durationMs.
                mediaPlayer.setOnCompletionListener(mp -> {
                    playbackMs = startMs;
                    handlePause();
                });
            }
            // A position outside the selection, such as one left at endMs after the last run,
            // starts again from startMs.
            if (playbackMs < startMs || playbackMs >= endMs) {
                playbackMs = startMs;
            }
            mediaPlayer.seekTo((int) playbackMs);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed player is dropped, so the next press builds a new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
            return;
        }
        isPlaying = true;
        binding.playBtn.setImageResource(R.drawable.ic_pause);
        binding.playBtn.setContentDescription(getString(R.string.stop));
        handler.post(playbackTicker);
    }

    private void handlePause() {
        // Pauses only a running player and keeps it, so the next play resumes from playbackMs.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        // Drops any queued tick, so no position update follows the pause.
        handler.removeCallbacks(playbackTicker);
        binding.playBtn.setImageResource(R.drawable.play_btn);
        binding.playBtn.setContentDescription(getString(R.string.play));
        updateDisplay();
    }

    /**
     * Moves the play position, kept between the markers.
     */
    private void seekTo(long ms) {
        playbackMs = Math.max(startMs, Math.min(endMs, ms));
        if (isPlaying) {
            // mediaPlayer is set whenever isPlaying is true, because onPlay sets the flag only
            // after a successful start.
            mediaPlayer.seekTo((int) playbackMs);
        }
        updateDisplay();
    }

    private void skip(long deltaMs) {
        // A skip past a marker stops at that marker. For example, forward 5000 from 58000 with
        // endMs 60000 gives 60000.
        seekTo(playbackMs + deltaMs);
    }

    private void resetSelection() {
        // Playback stops before the bounds change, so the ticker never compares against a stale
        // endMs.
        handlePause();
        startMs = 0;
        endMs = durationMs;
        playbackMs = 0;
        updateDisplay();
    }

    /**
     * The start marker stays between 0 and the end marker, the end marker between the start
     * marker and the song's end.
     */
    void moveMarker(MarkerView marker, long ms) {
        // The marker is picked by identity, and any MarkerView other than the start marker is
        // treated as the end marker.
        if (marker == binding.imgStartMarker) {
            startMs = Math.max(0, Math.min(endMs, ms));
            // While stopped, the play position follows the start marker, so play begins at the new
            // start.
            if (!isPlaying) {
                playbackMs = startMs;
            }
        } else {
            // Each clamp uses the other marker's current value, so the two markers can meet but
            // not cross.
            endMs = Math.max(startMs, Math.min(durationMs, ms));
        }
        // Pulls the play position back into what may now be a narrower selection.
        playbackMs = Math.max(startMs, Math.min(endMs, playbackMs));
        updateDisplay();
    }

    private long markerMs(MarkerView marker) {
        return marker == binding.imgStartMarker ? startMs : endMs;
    }

    private long keyStepMs() {
        // One key step is 0.5% of the song and at least 10 ms. For example, 180000 ms gives 900 ms
        // per step, which the velocity then multiplies.
        return Math.max(10, durationMs / 200);
    }

    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        touchStartX = x;
        touchStartMs = markerMs(marker);
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        // Measured from the touch start, so a 40 px drag puts the marker at the start time plus
        // pixelsToMs(40).
        moveMarker(marker, touchStartMs + binding.waveFormView.pixelsToMs(x - touchStartX));
    }

    @Override
    public void markerLeft(MarkerView marker, int velocity) {
        // For example, velocity 3 on a 180000 ms song moves the marker 2700 ms left.
        moveMarker(marker, markerMs(marker) - keyStepMs() * velocity);
    }

    @Override
    public void markerRight(MarkerView marker, int velocity) {
        // The same step as markerLeft, in the other direction.
        moveMarker(marker, markerMs(marker) + keyStepMs() * velocity);
    }

    /**
     * Asks for a file name and what the cut is for. The dialog stays open on an empty name, a
     * name already used or a format that cannot be cut.
     */
    private void showSaveDialog() {
        // Playback is paused so it does not run on behind the dialog.
        handlePause();
        EditText edtName = new EditText(this);
        edtName.setHint(R.string.edt_fileName);
        edtName.setSingleLine(true);
        String title = getIntent().getStringExtra("FILE_TITLE");
        // Saved cuts are listed by file name, so their extension is dropped from the suggestion.
        if (title != null && filePath != null && title.equals(new File(filePath).getName()) && title.lastIndexOf('.') > 0) {
            title = title.substring(0, title.lastIndexOf('.'));
        }
        edtName.setText(title);

        Spinner spinnerType = new Spinner(this);
        // The item order must match TONE_TYPES, because the selected position indexes that array.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_layout_bsc, new String[]{
                getString(R.string.type_music), getString(R.string.type_alarm),
                getString(R.string.type_notification), getString(R.string.type_ringtone)});
        adapter.setDropDownViewResource(R.layout.spinner_layout_bsc);
        spinnerType.setAdapter(adapter);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        content.addView(edtName);
        content.addView(spinnerType);

        // No click listener is given here, because a button set through the builder dismisses the
        // dialog after its click. The real listener is set after show().
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.file_save_title)
                .setView(content)
                .setPositiveButton(R.string.alert_ok_button, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // getButton only returns the button once the dialog is shown, so this has to follow
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = edtName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.edt_fileName, Toast.LENGTH_SHORT).show();
                return;
            }
            // outputExtension picks the saved extension from the source path, and null means the
            // format cannot be cut.
            String extension = AudioTrimmer.outputExtension(filePath);
            if (extension == null) {
                Toast.makeText(this, R.string.bad_extension_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The name is used as typed. A name already in the folder is refused instead of
            // overwritten.
            File outFile = new File(getExternalFilesDir("custom_sounds"), name + extension);
            if (outFile.exists()) {
                Toast.makeText(this, R.string.no_unique_filename, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The spinner position maps to a RingtoneManager type. For example, position 2 gives
            // TYPE_NOTIFICATION.
            saveRingtone(outFile, TONE_TYPES[spinnerType.getSelectedItemPosition()]);
        });
    }

    /**
     * Writes the selection to outFile off the main thread, then sets it as the device tone of
     * toneType (-1 for none) and closes the screen.
     */
    void saveRingtone(File outFile, int toneType) {
        // Copied now, so marker moves made during the save cannot change the range being written.
        long from = startMs;
        long to = endMs;
        new AsyncTaskRunner<File, Boolean>(this) {
            @Override
            protected Boolean doInBackground(File file) {
                return AudioTrimmer.trim(filePath, file, from, to);
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                if (saved == null || !saved) {
                    // After a failed write the output file is removed, if one exists, so the name
                    // can be used again.
                    outFile.delete();
                    Toast.makeText(EditRingtoneActivity.this, R.string.write_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (toneType < 0) {
                    Toast.makeText(EditRingtoneActivity.this, R.string.alert_title_success, Toast.LENGTH_SHORT).show();
                } else if (!Settings.System.canWrite(EditRingtoneActivity.this)) {
                    // Setting a default tone needs the write-settings permission; the tone is set
                    // in onResume when the user comes back from granting it.
                    pendingToneFile = outFile;
                    pendingToneType = toneType;
                    startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                    return;
                } else {
                    CutterUtils.setAsDeviceTonebsc(EditRingtoneActivity.this, outFile, toneType);
                }
                // The screen closes after a plain save or a set tone. Only the permission path
                // waits for onResume.
                finish();
            }
        }.execute(outFile, true, getString(R.string.progress_dialog_saving));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but acts only after saveRingtone has asked for the permission. The
        // screen closes whether or not the permission was granted, since the file is already
        // saved.
        if (pendingToneFile != null) {
            if (Settings.System.canWrite(this)) {
                CutterUtils.setAsDeviceTonebsc(this, pendingToneFile, pendingToneType);
            }
            pendingToneFile = null;
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Stops playback and the ticker when the screen leaves the foreground.
        if (isPlaying) {
            handlePause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Any queued tick is removed before the player is released, so none runs against a
        // released player.
        handler.removeCallbacks(playbackTicker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AdsUtils.destroyBanner();
        super.onDestroy();
    }
}
