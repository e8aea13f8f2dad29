/*
 * Lets the user create or edit one chime record: its time, label, weekdays, sound, vibration
 * pattern and the text spoken by text-to-speech, with a button to preview the result. The mode
 * extra decides how the screen starts. Editing reads the Alarm from the intent, while adding
 * inserts a new database row at once and edits that. Every control writes straight into the shared
 * alarm field, and alarmOriginal, a stored copy taken in onCreate, is what onBackPressed compares
 * against before asking whether to save or discard. Saving updates the row, schedules the reminder
 * through CustomChimeAlarmReceiver and closes the screen; discarding an added chime deletes its
 * row again.
 */
package com.cymevik.easytimereminder.custom_chime.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.custom_chime.adapter.AlarmDaysAdapter;
import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.custom_chime.interfaces.DaysSelectionListener;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.model.AlarmDay;
import com.cymevik.easytimereminder.custom_chime.service.CustomChimeAlarmReceiver;
import com.cymevik.easytimereminder.custom_chime.service.LoadAlarmsService;
import com.cymevik.easytimereminder.custom_chime.util.ViewUtils;
import com.cymevik.easytimereminder.databinding.ActivityEditAlarmBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.ui.activities.BaseActivity;
import com.cymevik.easytimereminder.ui.activities.TTSEditActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.DisplayUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.widgets.ItemOffsetDecoration;
import com.cymevik.easytimereminder.widgets.OnSingleClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Hosts the editor screen and is its own TextToSpeech init listener and days-selection listener,
 * so the engine's onInit and the day adapter's onDaysSelectionChanged are called back into this
 * same instance.
 */
public final class AddEditAlarmActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, DaysSelectionListener {

    /**
     * Intent extra key holding one of the Mode values; getMode reads it and falls back to UNKNOWN
     * when it is absent.
     */
    public static final String MODE_EXTRA = "mode_extra";
    /**
     * Intent extra key for the parcelable Alarm, read only when the mode is EDIT_CHIME.
     */
    public static final String CHIME_EXTRA = "chime_extra";

    // Define constants for the modes
    public static final int UNKNOWN = 0;
    public static final int EDIT_CHIME = 1;
    public static final int ADD_CHIME = 2;

    // Associate the constants with an annotation
    @IntDef({UNKNOWN, EDIT_CHIME, ADD_CHIME})
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
    }

    /**
     * Spoken template whose placeholders %t, %d, %h, %m and %ft are replaced with parts of the
     * current time when previewing; it starts from the alarm and is replaced by whatever text
     * TTSEditActivity returns.
     */
    String tts_text;
    /**
     * Created in onCreate with this activity as listener; it can only speak usefully after onInit
     * reports success, and onDestroy shuts it down.
     */
    private TextToSpeech tts;

    /**
     * alarm is the working copy that every control edits; alarmOriginal is the stored row with its
     * time set to alarm's starting time, and it is used only to detect unsaved changes and a
     * changed time.
     */
    Alarm alarm, alarmOriginal;
    Context context;
    /**
     * pos indexes soundsList and vpos indexes vibrationsList; both are sent to the picker screens
     * and written back into alarm when a picker returns.
     */
    int pos, vpos;
    /**
     * Set only in onBackPressed, true when the picker's hour or minute differs from the alarm's.
     */
    boolean timeChanged;
    MenuItem deleteMenuItem;
    ArrayList<Sounds> soundsList;
    String[] vibrationsList;
    /**
     * Only one player exists at a time: each play path releases the previous instance before
     * creating a new one, and onDestroy releases the last one.
     */
    MediaPlayer mediaPlayer;
    ActivityEditAlarmBinding binding;
    /**
     * One launcher serves the vibration, sound and speech pickers; the result code, not the
     * request, tells which screen answered: 111 brings a vibration index, 121 a sound index and
     * 131 the speech settings. Registering in a field initializer meets the rule that registration
     * happens before the activity is started.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 111) {
                    Intent data = result.getData();
                    if (data != null) {
                        // A missing extra gives index 0, and the label, the field and the alarm
                        // all take that value.
                        vpos = data.getIntExtra("vposition", 0);
                        setSelectedVibration(vpos);
                        alarm.setVposition(vpos);
                    }
                } else if (result.getResultCode() == 121) {
                    Intent data = result.getData();
                    if (data != null) {
                        pos = data.getIntExtra("position", 0);
                        setSelectedRingtone(pos);
                        alarm.setPosition(pos);
                    }
                } else if (result.getResultCode() == 131) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The field keeps exactly what came back, possibly null, while the alarm
                        // gets fallbacks: the default template, the device locale tag, or an empty
                        // voice name, which onInit and both speak methods treat as keeping the
                        // engine's current voice.
                        tts_text = data.getStringExtra("tts_text_new");
                        String language = data.getStringExtra("tts_language");
                        String voice = data.getStringExtra("tts_voice");
                        alarm.setTts_text(tts_text == null ? "The time is %t" : tts_text);
                        alarm.setTtsLanguage(language == null ? Locale.getDefault().toLanguageTag() : language);
                        alarm.setTtsVoice(voice == null ? "" : voice);
                        binding.alarmTts.txtTtsText.setText(tts_text);
                    }
                }
            }
    );

    /**
     * Built in setDayCheckboxes during onCreate; the "All" chip, saveAlarm and the analytics check
     * all count its selected days.
     */
    AlarmDaysAdapter adapter;
    /**
     * Seven entries, Sunday first, rebuilt by setDayCheckboxes; entry i matches the adapter's row
     * i and the Alarm day used for that index in onDaysSelectionChanged and saveAlarm.
     */
    ArrayList<AlarmDay> alarmDays = new ArrayList<>();
    /**
     * Assigned only in getAlarm's ADD_CHIME branch, to the id of the row it inserts; cancelAlarm
     * deletes by this id.
     */
    long alarmId;

    /**
     * Sets only the mode; for EDIT_CHIME the caller must also put the Alarm under CHIME_EXTRA,
     * which getAlarm reads in that mode.
     */
    public static Intent buildAddEditAlarmActivityIntent(Context context, int mode) {
        Intent intent = new Intent(context, AddEditAlarmActivity.class);
        intent.putExtra(MODE_EXTRA, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditAlarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);

        context = this;
        tts = new TextToSpeech(context, this);

        // getAlarm must run first, because in ADD_CHIME mode it inserts the row that the database
        // getAlarm call then reads back. alarmOriginal's time is overwritten with the working time
        // so that later time comparisons start out equal.
        alarm = getAlarm();
        alarmOriginal = DatabaseHelper.getInstance(this).getAlarm(alarm);
        alarmOriginal.setTime(alarm.getTime());
        // The picker indexes and the template are cached in fields so the launch intents and the
        // preview code read them directly.
        pos = alarm.getPosition();
        vpos = alarm.getVposition();
        tts_text = alarm.getTTS_text();

        // initIds calls getToolbarTitle, which throws for UNKNOWN; by this point getAlarm has
        // already thrown for that mode.
        initIds();
        initClickListeners();
        setSwitchStates();

        binding.alarmTts.txtTtsText.setText(tts_text);

        // The sound list and the vibration names must be loaded before the two labels below index
        // into them with the alarm's positions.
        getAllSounds();
        vibrationsList = getResources().getStringArray(R.array.virations_array);

        binding.editAlarmTimePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        ViewUtils.setTimePickerTime(binding.editAlarmTimePicker, alarm.getTime());
        binding.editChimeLabel.setText(alarm.getLabel());

        // Only afterTextChanged does work: each edit goes into alarm at once, so the back-press
        // comparison sees label changes without a save.
        binding.editChimeLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                alarm.setLabel(editable.toString());
            }
        });
        // Shows the file name up to the first match of ".mp3", which split treats as a regular
        // expression, so "bell.mp3" is shown as "bell".
        binding.alarmTts.txtSelectedSound.setText(soundsList.get(alarm.getPosition()).getName().split(".mp3")[0]);
        binding.alarmTts.txtSelectedVibration.setText(vibrationsList[alarm.getVposition()]);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvDays.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.rv_margin_days));
        binding.rvDays.setLayoutManager(manager);
        binding.rvDays.setHasFixedSize(true);
        // setDayCheckboxes creates the adapter that the next line queries.
        setDayCheckboxes(alarm);
        // The "All" chip is drawn selected only when all seven days are selected; the txtAll
        // listener and onDaysSelectionChanged repeat the same styling.
        if (adapter.getSelectedAlarms().size() == alarmDays.size()) {
            binding.txtAll.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_selected));
        } else {
            binding.txtAll.setTextColor(ContextCompat.getColor(context, R.color.grey1));
            binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_unselected));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a picker screen requests a banner again.
        loadBannerAd();
    }

    /**
     * Nothing loads unless canAdShow allows this screen. The global network type then picks the
     * loader, a network type of 9 defers to this screen's own banner type, and any other value
     * loads nothing.
     */
    private void loadBannerAd() {
        FirebaseDataManager data = new FirebaseDataManager(this);
        if (data.canAdShow(FirebaseDataManager.ADD_EDIT_CHIME_ACTIVITY_BN)) {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                AdsUtils.loadBannerAdx(this, binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.ADD_EDIT_CHIME_ACTIVITY_BN_TYPE == 1) {
                    AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                } else if (FirebaseDataManager.ADD_EDIT_CHIME_ACTIVITY_BN_TYPE == 2) {
                    AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                }
            }
        }
    }

    /**
     * Rebuilds soundsList from scratch: bundled files under assets/music come first, then files in
     * the app's custom_sounds folder, so a saved position indexes this combined order. Any
     * exception is logged and leaves the list holding whatever was added before it.
     */
    public void getAllSounds() {
        soundsList = new ArrayList<>();
        try {
            String[] listPaths = getAssets().list("music");
            for (int i = 0; i < listPaths.length; i++) {
                Sounds s = new Sounds();
                s.setName(listPaths[i]);
                // "-" marks a bundled asset; setSoundSource relies on this marker to open the
                // entry from assets instead of from the file system.
                s.setPath("-");
                soundsList.add(s);
            }
            // Asset entries all have the path "-", which names no file, so lastModified returns 0
            // for each. Every pair compares equal, and the stable Collections.sort keeps the order
            // the asset listing returned.
            Collections.sort(soundsList, (o1, o2) -> {
                if (new File(o1.getPath()).lastModified() > new File(o2.getPath()).lastModified()) {
                    return 1;
                } else if (new File(o1.getPath()).lastModified() < new File(o2.getPath()).lastModified()) {
                    return -1;
                }
                return 0;
            });
            // If the folder does not exist, only the bundled sounds are listed.
            File path = getExternalFilesDir("custom_sounds");
            if (path.exists()) {
                File[] files = path.listFiles();
                if (files != null) {
                    ArrayList<Sounds> tempList = new ArrayList<>();
                    for (int i = 0; i < files.length; i++) {
                        Sounds s = new Sounds();
                        s.setName(files[i].getName());
                        s.setPath(files[i].getAbsolutePath());
                        tempList.add(s);
                    }
                    // Custom files sort by modification time, oldest first: a file changed at 1000
                    // ms comes before one changed at 2000 ms. Appending them after the bundled
                    // part leaves the bundled indexes unchanged.
                    Collections.sort(tempList, (o1, o2) -> {
                        if (new File(o1.getPath()).lastModified() > new File(o2.getPath()).lastModified()) {
                            return 1;
                        } else if (new File(o1.getPath()).lastModified() < new File(o2.getPath()).lastModified()) {
                            return -1;
                        }
                        return 0;
                    });
                    soundsList.addAll(tempList);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * Copies the alarm's three flags to the switches, then dims the speak-first and text rows to
     * half opacity when spoken time is off, matching the styling llOtsOff applies when it toggles.
     */
    private void setSwitchStates() {
        binding.alarmTts.switchOtsEnable.setChecked(alarm.getSwitch_ots());
        binding.alarmTts.switchTtsBefore.setChecked(alarm.getSwitch_before());
        binding.alarmTts.switchEnableSound.setChecked(alarm.getSwitch_enable_sound());

        if (binding.alarmTts.switchOtsEnable.isChecked()) {
            binding.alarmTts.llTtsTimeSpeakFirst.setAlpha(1.0f);
            binding.alarmTts.llTtsTextToSpeak.setAlpha(1.0f);
        } else {
            binding.alarmTts.llTtsTimeSpeakFirst.setAlpha(0.5f);
            binding.alarmTts.llTtsTextToSpeak.setAlpha(0.5f);
        }
    }

    /**
     * Applies the alarm's language tag. If the engine lacks data for it or does not support it,
     * the user is told and the voice is left alone. Otherwise the voice whose name equals the
     * stored one is chosen, and an empty or unmatched name keeps the engine's default.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            String languageTag = alarm.getTtsLanguage();
            String voiceName = alarm.getTtsVoice();

            Locale locale = Locale.forLanguageTag(languageTag);
            int result = tts.setLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(context, "Language not supported", Toast.LENGTH_SHORT).show();
            } else {
                if (voiceName != null && !voiceName.isEmpty()) {
                    Set<Voice> voices = tts.getVoices();
                    for (Voice voice : voices) {
                        if (voice.getName().equals(voiceName)) {
                            tts.setVoice(voice);
                            break;
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, "TTS initialization failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The touch listeners return false, so each touch still reaches its switch, but they first
     * make the switch non-clickable. The switch then does not toggle itself, and the row click
     * listeners in initClickListeners decide its state.
     */
    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.txtTitle.setText(getToolbarTitle());

        binding.alarmTts.switchOtsEnable.setOnTouchListener((view, motionEvent) -> {
            binding.alarmTts.switchOtsEnable.setClickable(false);
            return false;
        });
        binding.alarmTts.switchTtsBefore.setOnTouchListener((view, motionEvent) -> {
            binding.alarmTts.switchTtsBefore.setClickable(false);
            return false;
        });
        binding.alarmTts.switchEnableSound.setOnTouchListener((view, motionEvent) -> {
            binding.alarmTts.switchEnableSound.setClickable(false);
            return false;
        });
    }

    /**
     * Full display height in pixels, used as the distance that slides the preview button off
     * screen.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void initClickListeners() {
        // Scrolling down anywhere below the top slides the preview button down by the screen
        // height over 300 ms; any upward scroll brings it back to its resting position.
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY && scrollY > 0) {
                binding.fabSound.animate().translationY(getScreenHeight()).setDuration(300).setInterpolator(new AccelerateInterpolator());
            }
            if (scrollY < oldScrollY) {
                binding.fabSound.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator());
            }
        });

        // Spoken time can be toggled only while sound is on; otherwise a snackbar is shown and the
        // switch keeps its state. The alarm flag is copied from the switch in every case.
        binding.alarmTts.llOtsOff.setOnClickListener(view -> {
            if (binding.alarmTts.switchEnableSound.isChecked()) {
                if (!binding.alarmTts.switchOtsEnable.isChecked()) {
                    binding.alarmTts.llTtsTimeSpeakFirst.setAlpha(1.0f);
                    binding.alarmTts.llTtsTextToSpeak.setAlpha(1.0f);
                    binding.alarmTts.switchOtsEnable.setChecked(true);
                } else {
                    binding.alarmTts.llTtsTimeSpeakFirst.setAlpha(0.5f);
                    binding.alarmTts.llTtsTextToSpeak.setAlpha(0.5f);
                    binding.alarmTts.switchOtsEnable.setChecked(false);
                }
            } else {
                Snackbar.make(view, R.string.time_toggle_snackbar, Snackbar.LENGTH_SHORT).show();
            }
            alarm.setSwitch_ots(binding.alarmTts.switchOtsEnable.isChecked());
        });

        // Sound can be turned off only while spoken time is on; with spoken time off, a snackbar
        // explains and the switch stays on. Together with the listener above, this keeps at least
        // one of sound and spoken time on, provided they did not both start off.
        binding.alarmTts.llEnableSound.setOnClickListener(view -> {
            if (binding.alarmTts.switchEnableSound.isChecked()) {
                if (binding.alarmTts.switchOtsEnable.isChecked()) {
                    binding.alarmTts.switchEnableSound.setChecked(false);
                } else {
                    Snackbar.make(view, R.string.sound_toggle_snackbar, Snackbar.LENGTH_SHORT).show();
                    binding.alarmTts.switchEnableSound.setChecked(true);
                }
            } else {
                binding.alarmTts.switchEnableSound.setChecked(true);
            }
            alarm.setSwitch_enable_sound(binding.alarmTts.switchEnableSound.isChecked());
        });

        // Speak-first flips only while spoken time is on; otherwise the alarm just receives the
        // unchanged switch value.
        binding.alarmTts.llTtsTimeSpeakFirst.setOnClickListener(view -> {
            if (binding.alarmTts.switchOtsEnable.isChecked()) {
                binding.alarmTts.switchTtsBefore.setChecked(!binding.alarmTts.switchTtsBefore.isChecked());
            }
            alarm.setSwitch_before(binding.alarmTts.switchTtsBefore.isChecked());
        });

        binding.fabSound.setOnClickListener(view -> playSound());

        binding.btnSave.setOnClickListener(view -> saveAlarm());

        // The picker receives the current index and answers with result code 111, which
        // activityResultLauncher handles.
        binding.alarmTts.llVibrations.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(AddEditAlarmActivity.this, "cc_pl_vibration", "cc_pl_vibration");
                Intent intent = new Intent(AddEditAlarmActivity.this, CustomVibrationsActivity.class).putExtra("vposition_custom", vpos);
                activityResultLauncher.launch(intent);
            }
        });

        // This picker answers with result code 121 and a new index into soundsList.
        binding.alarmTts.llSounds.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(AddEditAlarmActivity.this, "cc_pl_sounds", "cc_pl_sounds");
                Intent intent = new Intent(context, CustomAlarmSoundsActivity.class).putExtra("position_custom", pos);
                activityResultLauncher.launch(intent);
            }
        });

        // Opens the text editor only while spoken time is on; its result code 131 brings back the
        // new text, language and voice.
        binding.alarmTts.llTtsTextToSpeak.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (binding.alarmTts.switchOtsEnable.isChecked()) {
                    Intent intent = new Intent(AddEditAlarmActivity.this, TTSEditActivity.class);
                    intent.putExtra("tts_text", tts_text);
                    intent.putExtra("tts_language", alarm.getTtsLanguage()); // Send the selected language
                    intent.putExtra("tts_voice", alarm.getTtsVoice()); // Send the selected voice
                    intent.putExtra("tts_id", String.valueOf(alarm.getId()));
                    activityResultLauncher.launch(intent);
                }
            }
        });

        // Switches between all seven days selected and none, restyles the chip, then copies the
        // adapter's rows 0 to 6 into the alarm's days Sunday to Saturday.
        binding.txtAll.setOnClickListener(view -> {
            if (adapter.getSelectedAlarms().size() == alarmDays.size()) {
                adapter.deSelectAll();
                binding.txtAll.setTextColor(ContextCompat.getColor(context, R.color.grey1));
                binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_unselected));
            } else {
                adapter.selectAll();
                binding.txtAll.setTextColor(ContextCompat.getColor(this, R.color.white));
                binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_selected));
            }
            alarm.setDay(Alarm.SUN, adapter.getAlarmDayAt(0).isSelected());
            alarm.setDay(Alarm.MON, adapter.getAlarmDayAt(1).isSelected());
            alarm.setDay(Alarm.TUES, adapter.getAlarmDayAt(2).isSelected());
            alarm.setDay(Alarm.WED, adapter.getAlarmDayAt(3).isSelected());
            alarm.setDay(Alarm.THURS, adapter.getAlarmDayAt(4).isSelected());
            alarm.setDay(Alarm.FRI, adapter.getAlarmDayAt(5).isSelected());
            alarm.setDay(Alarm.SAT, adapter.getAlarmDayAt(6).isSelected());
        });
    }

    /**
     * Gets the {@link Mode} that was passed as an intent extra to {@link AddEditAlarmActivity}.
     *
     * @return The {@link Mode} supplied in the activity's intent extras, or {@link #UNKNOWN} if none.
     */
    private int getMode() {
        return getIntent().getIntExtra(MODE_EXTRA, UNKNOWN);
    }

    /**
     * Gets the {@link Alarm} that was passed as an intent extra to {@link AddEditAlarmActivity}.
     * <p>If the {@link Mode} of this activity is {@link #EDIT_CHIME}, then this
     * {@link Alarm} already exists in the database.</p>
     * <p>If the {@link Mode} of this activity is {@link #ADD_CHIME}, then this
     * {@link Alarm} is in the process of being added.</p>
     *
     * @return The {@link Alarm} supplied in the activity's intent extras.
     * @throws IllegalStateException Thrown when the mode extra is neither {@link #EDIT_CHIME} nor {@link #ADD_CHIME}.
     */
    private Alarm getAlarm() {
        switch (getMode()) {
            case EDIT_CHIME:
                return getIntent().getParcelableExtra(CHIME_EXTRA);
            case ADD_CHIME:
                // Adding inserts a blank row at once and reloads the alarms, so the editor always
                // works on a stored id; a later discard deletes this row through cancelAlarm.
                alarmId = DatabaseHelper.getInstance(this).addAlarm();
                LoadAlarmsService.launchLoadAlarmsService(this);
                return new Alarm(alarmId);
            case UNKNOWN:
            default:
                throw new IllegalStateException("Mode supplied as intent extra for AddEditAlarmActivity"
                        + " must match value in " + Mode.class.getSimpleName());
        }
    }

    /**
     * Gets the title to be displayed in the {@link androidx.appcompat.widget.Toolbar}.
     *
     * @return The title to be displayed in the {@link androidx.appcompat.widget.Toolbar}.
     * @throws IllegalStateException Thrown when the mode extra is neither {@link #EDIT_CHIME} nor {@link #ADD_CHIME}.
     */
    private String getToolbarTitle() {
        int titleResourceId;
        switch (getMode()) {
            case EDIT_CHIME:
                titleResourceId = R.string.edit_chime;
                break;
            case ADD_CHIME:
                titleResourceId = R.string.add_chime;
                break;
            case UNKNOWN:
            default:
                throw new IllegalStateException("Mode supplied as intent extra for AddEditAlarmActivity"
                        + " must match value in " + Mode.class.getSimpleName());
        }
        return getString(titleResourceId);
    }

    /**
     * Reloads soundsList first so that a sound added in the picker screen exists at the returned
     * index; an out-of-range index is caught and logged, leaving the old label.
     */
    private void setSelectedRingtone(int position) {
        try {
            getAllSounds();
            binding.alarmTts.txtSelectedSound.setText(soundsList.get(position).getName().split(".mp3")[0]);
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * Follows the same pattern for vibrations: a bad index is logged and the label stays
     * unchanged.
     */
    private void setSelectedVibration(int position) {
        try {
            vibrationsList = getResources().getStringArray(R.array.virations_array);
            binding.alarmTts.txtSelectedVibration.setText(vibrationsList[position]);
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_alarm_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        deleteMenuItem = menu.findItem(R.id.deleteMenuItem);
        // Deleting is offered only in edit mode; an added chime is removed by discarding it
        // instead.
        deleteMenuItem.setVisible(getMode() == EDIT_CHIME);  //Show DeleteMenuItem only when editing
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The super call still runs for every item, including the delete item.
        if (id == R.id.deleteMenuItem) {
            deleteAlarm();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the seven day chips from the alarm's flags in Sunday-to-Saturday order; the adapter
     * receives a first-time flag of true only in ADD_CHIME mode.
     */
    private void setDayCheckboxes(Alarm alarm) {
        alarmDays = new ArrayList<>();
        boolean isFirstTime = false;

        AlarmDay alarmDaySunday = new AlarmDay();
        alarmDaySunday.setSelected(alarm.getDay(Alarm.SUN));
        alarmDaySunday.setTitle("S");
        alarmDaySunday.setFullName("Sunday");
        alarmDays.add(alarmDaySunday);

        AlarmDay alarmDayMonday = new AlarmDay();
        alarmDayMonday.setSelected(alarm.getDay(Alarm.MON));
        alarmDayMonday.setTitle("M");
        alarmDayMonday.setFullName("Monday");
        alarmDays.add(alarmDayMonday);

        AlarmDay alarmDayTuesday = new AlarmDay();
        alarmDayTuesday.setSelected(alarm.getDay(Alarm.TUES));
        alarmDayTuesday.setTitle("T");
        alarmDayTuesday.setFullName("Tuesday");
        alarmDays.add(alarmDayTuesday);

        AlarmDay alarmDayWednesday = new AlarmDay();
        alarmDayWednesday.setSelected(alarm.getDay(Alarm.WED));
        alarmDayWednesday.setTitle("W");
        alarmDayWednesday.setFullName("Wednesday");
        alarmDays.add(alarmDayWednesday);

        AlarmDay alarmDayThursday = new AlarmDay();
        alarmDayThursday.setSelected(alarm.getDay(Alarm.THURS));
        alarmDayThursday.setTitle("T");
        alarmDayThursday.setFullName("Thursday");
        alarmDays.add(alarmDayThursday);

        AlarmDay alarmDayFriday = new AlarmDay();
        alarmDayFriday.setSelected(alarm.getDay(Alarm.FRI));
        alarmDayFriday.setTitle("F");
        alarmDayFriday.setFullName("Friday");
        alarmDays.add(alarmDayFriday);

        AlarmDay alarmDaySaturday = new AlarmDay();
        alarmDaySaturday.setSelected(alarm.getDay(Alarm.SAT));
        alarmDaySaturday.setTitle("S");
        alarmDaySaturday.setFullName("Saturday");
        alarmDays.add(alarmDaySaturday);

        if (getMode() == ADD_CHIME) {
            isFirstTime = true;
        }

        adapter = new AlarmDaysAdapter(context, alarmDays);
        adapter.setFirstTime(isFirstTime);
        adapter.setDaysSelectionListener(this);
        binding.rvDays.setAdapter(adapter);
    }

    /**
     * Sends one analytics event for each setting chosen at save time: a non-blank label, a time
     * whose milliseconds differ from alarmOriginal's, all days selected, and each switch that is
     * on.
     */
    private void checkAndPassFirebaseEvents() {
        if (!binding.editChimeLabel.getText().toString().trim().isEmpty()) {
            ExpertClass.firebaseEvent(this, "cc_pl_title", "cc_pl_title");
            Log.d("FirebaseEvents....1", "Event passed: cc_pl_title");
        }

        // This runs after saveAlarm has stored the new time, while alarmOriginal still holds the
        // time the screen opened with.
        if (alarmOriginal != null && alarm.getTime() != alarmOriginal.getTime()) {
            ExpertClass.firebaseEvent(this, "cc_pl_time", "cc_pl_time");
            Log.d("FirebaseEvents....2", "Event passed: cc_pl_time");
        }

        if (adapter.getSelectedAlarms().size() == alarmDays.size()) {
            ExpertClass.firebaseEvent(this, "cc_pl_day_all", "cc_pl_day_all");
            Log.d("FirebaseEvents....3", "Event passed: cc_pl_day_all");
        }

        if (binding.alarmTts.switchEnableSound.isChecked()) {
            ExpertClass.firebaseEvent(this, "cc_pl_es_on", "cc_pl_es_on");
            Log.d("FirebaseEvents....4", "Event passed: cc_pl_es_on");
        }

        if (binding.alarmTts.switchOtsEnable.isChecked()) {
            ExpertClass.firebaseEvent(this, "cc_pl_ets_on", "cc_pl_ets_on");
            Log.d("FirebaseEvents....5", "Event passed: cc_pl_ets_on");
        }

        if (binding.alarmTts.switchTtsBefore.isChecked()) {
            ExpertClass.firebaseEvent(this, "cc_pl_stf_on", "cc_pl_stf_on");
            Log.d("FirebaseEvents....6", "Event passed: cc_pl_stf_on");
        }
    }

    /**
     * Save the current state of the {@link Alarm} to the database, schedule its reminder
     * and then finish the activity.
     */
    public void saveAlarm() {
        // The picker supplies only hour and minute, so the date and the milliseconds come from the
        // current moment.
        Calendar timepickerTime = Calendar.getInstance();
        timepickerTime.set(Calendar.MINUTE, ViewUtils.getTimePickerMinute(binding.editAlarmTimePicker));
        timepickerTime.set(Calendar.HOUR_OF_DAY, ViewUtils.getTimePickerHour(binding.editAlarmTimePicker));
        timepickerTime.set(Calendar.SECOND, 0);  // Set seconds to zero

        alarm.setTime(timepickerTime.getTimeInMillis());
        alarm.setLabel(binding.editChimeLabel.getText().toString());
        alarm.setSwitch_ots(binding.alarmTts.switchOtsEnable.isChecked());
        alarm.setSwitch_before(binding.alarmTts.switchTtsBefore.isChecked());
        alarm.setSwitch_enable_sound(binding.alarmTts.switchEnableSound.isChecked());
        // Enabled exactly when at least one day is chosen. With Monday and Wednesday picked, the
        // alarm is enabled and only those two flags are true; with no day picked, it is disabled.
        alarm.setIsEnabled(adapter.getSelectedAlarms().size() != 0);

        //if no day is selected then clear every day of the alarm
        if (adapter.getSelectedAlarms().size() == 0) {
            alarm.setDay(Alarm.SUN, false);
            alarm.setDay(Alarm.MON, false);
            alarm.setDay(Alarm.TUES, false);
            alarm.setDay(Alarm.WED, false);
            alarm.setDay(Alarm.THURS, false);
            alarm.setDay(Alarm.FRI, false);
            alarm.setDay(Alarm.SAT, false);
        } else {    //passing adapter's data in alarm
            alarm.setDay(Alarm.SUN, adapter.getAlarmDayAt(0).isSelected());
            alarm.setDay(Alarm.MON, adapter.getAlarmDayAt(1).isSelected());
            alarm.setDay(Alarm.TUES, adapter.getAlarmDayAt(2).isSelected());
            alarm.setDay(Alarm.WED, adapter.getAlarmDayAt(3).isSelected());
            alarm.setDay(Alarm.THURS, adapter.getAlarmDayAt(4).isSelected());
            alarm.setDay(Alarm.FRI, adapter.getAlarmDayAt(5).isSelected());
            alarm.setDay(Alarm.SAT, adapter.getAlarmDayAt(6).isSelected());
        }

        Log.d("AddEditAlarm", "Saving alarm ID: " + alarm.getId() +
                ", ttsLanguage: " + alarm.getTtsLanguage() +
                ", ttsVoice: " + alarm.getTtsVoice() +
                ", ttsText: " + alarm.getTTS_text());

        int update_message;
        // A return value of 1 counts as success; any other value shows the failure message.
        if (DatabaseHelper.getInstance(context).updateAlarm(alarm) == 1) {
            update_message = R.string.update_complete;
        } else {
            update_message = R.string.update_failed;
        }
        Toast.makeText(context, update_message, Toast.LENGTH_SHORT).show();
        // Scheduling follows the toast whatever the update returned, and uses the in-memory alarm.
        CustomChimeAlarmReceiver.setReminderAlarm(context, alarm);  //Scheduling the upcoming alarm
        checkAndPassFirebaseEvents();
        finish();
    }

    private void deleteAlarm() {
        // The reminder is cancelled before the row is deleted. The screen closes and the alarm
        // list reloads only when exactly one row was deleted; otherwise a failure toast appears
        // and the editor stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundedCornersDialog);
        builder.setTitle(R.string.delete_dialog_title);
        builder.setMessage(R.string.delete_dialog_content);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            CustomChimeAlarmReceiver.cancelReminderAlarm(context, alarm);    //Cancel Reminder
            if (DatabaseHelper.getInstance(context).deleteAlarm(alarm) == 1) { //Delete Alarm
                Toast.makeText(context, R.string.delete_complete, Toast.LENGTH_SHORT).show();

                LoadAlarmsService.launchLoadAlarmsService(context);
                finish();
            } else {
                Toast.makeText(context, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    /**
     * Removes the row inserted for an added chime: builds an Alarm from alarmId, cancels its
     * reminder, deletes it, and reloads the alarms only when one row was removed.
     */
    private void cancelAlarm() {
        Alarm alarm = new Alarm(alarmId);
        CustomChimeAlarmReceiver.cancelReminderAlarm(this, alarm);  //Cancel Reminder
        if (DatabaseHelper.getInstance(this).deleteAlarm(alarm) == 1) { //Delete Alarm
            LoadAlarmsService.launchLoadAlarmsService(this);
        }
    }

    /**
     * Routes the preview. With sound off, only the speech plays. With sound on and spoken time
     * off, vibration and sound play. With both on, speak-first speaks and then plays the sound
     * from the speech callback; without it, the sound plays first and its completion starts the
     * speech.
     */
    private void playSound() {
        if (binding.alarmTts.switchEnableSound.isChecked()) {
            if (binding.alarmTts.switchOtsEnable.isChecked()) {
                if (binding.alarmTts.switchTtsBefore.isChecked()) {
                    speakOutBefore();
                } else {
                    VibratorUtils.vibrateDevice(context, true, PreferenceUtility.getVibratorType(context));
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        // In this sound-first order, the completion listener set below chains into
                        // speakOutAfter once the single non-looping play ends.
                        setSoundSource(pos);
                        mediaPlayer.prepare();
                        SoundUtils.setVolumeToAppSettings(context);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                        VibratorUtils.vibrateDevice(context, true, PreferenceUtility.getVibratorType(context));
                        mediaPlayer.setOnCompletionListener(mp -> speakOutAfter());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                VibratorUtils.vibrateDevice(context, true, PreferenceUtility.getVibratorType(context));
                playNotificationSound(pos);
            }
        } else {
            speakOutAfter();
        }
    }

    /**
     * Gives mediaPlayer the sound at index pos of soundsList. The "-" path marks a bundled asset,
     * which is opened from assets/music by name. Other entries are played from their absolute
     * file path.
     */
    private void setSoundSource(int pos) throws IOException {
        if (soundsList.get(pos).getPath().equals("-")) {
            AssetFileDescriptor afd = getAssets().openFd("music/" + soundsList.get(pos).getName());
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } else {
            mediaPlayer.setDataSource(soundsList.get(pos).getPath());
        }
    }

    /**
     * Speaks the template for the current time, then its onDone callback vibrates with the alarm's
     * pattern and plays the chosen sound. Language and voice handling match onInit; when the
     * language is unsupported nothing is spoken, so no sound follows either.
     */
    private void speakOutBefore() {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                // Not used
            }

            @Override
            public void onDone(String s) {
                VibratorUtils.vibrateDevice(context, true, alarm.getVposition());
                playNotificationSound(pos);
            }

            @Override
            public void onError(String s) {
                // Not used
            }
        });
        String languageTag = alarm.getTtsLanguage();
        String voiceName = alarm.getTtsVoice();

        Locale locale = Locale.forLanguageTag(languageTag);
        int result = tts.setLanguage(locale);

        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(context, "Language not supported", Toast.LENGTH_SHORT).show();
        } else {

            if (voiceName != null && !voiceName.isEmpty()) {
                Set<Voice> voices = tts.getVoices();
                for (Voice voice : voices) {
                    if (voice.getName().equals(voiceName)) {
                        tts.setVoice(voice);
                        break;
                    }
                }
            }

            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            Calendar calendar = Calendar.getInstance();

            String formatTime, timeToSpeak;
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Formats the current time with the pattern from AlarmUtils and the default locale;
            // the tweaks below read characters 0, 3 and 4, so the result must be at least five
            // characters long.
            formatTime = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault()).format(calendar.getTime());

            // In 24-hour mode a leading zero becomes a space, colons become spaces, and a whole
            // hour swaps its last character for "clock": "08:00" becomes " 8 00" and then " 8
            // 0clock", while "07:05" becomes " 7 05".
            if (android.text.format.DateFormat.is24HourFormat(this)) {
                if (formatTime.charAt(3) == '0') {
                    char[] chars = formatTime.toCharArray();
                    chars[3] = '0';
                    formatTime = String.valueOf(chars);
                }
                if (formatTime.charAt(0) == '0') {
                    char[] chars = formatTime.toCharArray();
                    chars[0] = ' ';
                    formatTime = String.valueOf(chars);
                }
                formatTime = formatTime.replace(":", " ");
                if (formatTime.charAt(3) == '0' && formatTime.charAt(4) == '0') {
                    formatTime = formatTime.substring(0, formatTime.length() - 1) + "clock";
                }
            }

            if (formatTime.isEmpty()) {
                String replaceZeroText = tts_text;
                if (DateFormat.is24HourFormat(this)) {
                    replaceZeroText = replaceZeroText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", new SimpleDateFormat("HH", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%m", new SimpleDateFormat("mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                } else {
                    replaceZeroText = replaceZeroText.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                    replaceZeroText = replaceZeroText.replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                }
            } else {
                String replaceZeroText = tts_text;
                // In 24-hour mode %t comes from an "HH mm" pattern, so 07:05 reads "07 05", and
                // formatTime serves only as the utterance id. In 12-hour mode %t is formatTime as
                // formatted above, %h is the 0 to 23 hour (14 at 2 PM), and %m is unpadded (5 at
                // five past).
                if (DateFormat.is24HourFormat(this)) {
                    replaceZeroText = replaceZeroText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", new SimpleDateFormat("HH", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%m", new SimpleDateFormat("mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                } else {
                    replaceZeroText = replaceZeroText.replace("%t", formatTime);
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                    replaceZeroText = replaceZeroText.replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                }
            }

            SoundUtils.setVolumeToAppSettings(context);
            // QUEUE_FLUSH drops anything still queued; formatTime is passed as the utterance id,
            // which the progress listener's callbacks receive.
            tts.speak(timeToSpeak, TextToSpeech.QUEUE_FLUSH, params, formatTime);
        }
    }

    /**
     * Speaks the template with no follow-up; its empty listener replaces any listener
     * speakOutBefore set, so no sound starts after this speech.
     */
    private void speakOutAfter() {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                // Not used
            }

            @Override
            public void onDone(String s) {
                // Not used
            }

            @Override
            public void onError(String s) {
                // Not used
            }
        });

        String languageTag = alarm.getTtsLanguage();
        String voiceName = alarm.getTtsVoice();

        Locale locale = Locale.forLanguageTag(languageTag);
        int result = tts.setLanguage(locale);

        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(context, "Selected language not supported", Toast.LENGTH_SHORT).show();
        } else {
            if (voiceName != null && !voiceName.isEmpty()) {
                Set<Voice> voices = tts.getVoices();
                for (Voice voice : voices) {
                    if (voice.getName().equals(voiceName)) {
                        tts.setVoice(voice);
                        break;
                    }
                }
            }

            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            Calendar calendar = Calendar.getInstance();

            String formatTime, timeToSpeak;
            calendar.setTimeInMillis(System.currentTimeMillis());
            formatTime = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault()).format(calendar.getTime());

            String replaceZeroText = tts_text;

            // Unlike speakOutBefore, these zero and colon tweaks run in both clock modes, and they
            // carry the same five-character precondition.
            if (formatTime.charAt(3) == '0') {
                char[] chars = formatTime.toCharArray();
                chars[3] = '0';
                formatTime = String.valueOf(chars);
            }
            if (formatTime.charAt(0) == '0') {
                char[] chars = formatTime.toCharArray();
                chars[0] = ' ';
                formatTime = String.valueOf(chars);
            }
            formatTime = formatTime.replace(":", " ");
            if (formatTime.charAt(3) == '0' && formatTime.charAt(4) == '0') {
                formatTime = formatTime.substring(0, formatTime.length() - 1) + "clock";
            }

            if (formatTime.isEmpty()) {

                if (DateFormat.is24HourFormat(this)) {
                    replaceZeroText = replaceZeroText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", new SimpleDateFormat("HH", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%m", new SimpleDateFormat("mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                } else {
                    replaceZeroText = replaceZeroText.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                    replaceZeroText = replaceZeroText.replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                }
            } else {
                if (DateFormat.is24HourFormat(this)) {
                    replaceZeroText = replaceZeroText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", new SimpleDateFormat("HH", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%m", new SimpleDateFormat("mm", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                } else {
                    // Only this 12-hour branch puts the tweaked formatTime into %t; the 24-hour
                    // branch formats the time again from the "HH mm" pattern.
                    replaceZeroText = replaceZeroText.replace("%t", formatTime);
                    replaceZeroText = replaceZeroText.replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()));
                    replaceZeroText = replaceZeroText.replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                    replaceZeroText = replaceZeroText.replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
                    replaceZeroText = replaceZeroText.replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    timeToSpeak = replaceZeroText;
                }
            }
            SoundUtils.setVolumeToAppSettings(context);
            tts.speak(timeToSpeak, TextToSpeech.QUEUE_FLUSH, params, formatTime);
        }
    }

    /**
     * Plays the sound at index pos of soundsList, bundled or saved.
     */
    void playNotificationSound(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            setSoundSource(pos);
            mediaPlayer.prepare();
            // Volume is applied after prepare and just before start.
            SoundUtils.setVolumeToAppSettings(context);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            if (binding.alarmTts.switchOtsEnable.isChecked() && !binding.alarmTts.switchTtsBefore.isChecked()) {
                mediaPlayer.setOnCompletionListener(mp -> playSound());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDaysSelectionChanged(int position, boolean selected) {
        AlarmDay alarmDay = alarmDays.get(position);
        alarmDay.setSelected(selected);
        adapter.notifyItemChanged(position, alarmDay);
        if (adapter.getSelectedAlarms().size() == alarmDays.size()) {
            binding.txtAll.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_selected));
        } else {
            binding.txtAll.setTextColor(ContextCompat.getColor(context, R.color.grey1));
            binding.txtAll.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg_border_8_unselected));
        }
        switch (position) {
            case 0:
                alarm.setDay(Alarm.SUN, alarmDay.isSelected());
                break;
            case 1:
                alarm.setDay(Alarm.MON, alarmDay.isSelected());
                break;
            case 2:
                alarm.setDay(Alarm.TUES, alarmDay.isSelected());
                break;
            case 3:
                alarm.setDay(Alarm.WED, alarmDay.isSelected());
                break;
            case 4:
                alarm.setDay(Alarm.THURS, alarmDay.isSelected());
                break;
            case 5:
                alarm.setDay(Alarm.FRI, alarmDay.isSelected());
                break;
            case 6:
                alarm.setDay(Alarm.SAT, alarmDay.isSelected());
                break;
        }
    }

    /**
     * A back press never leaves directly: it folds a changed picker time into alarm, then asks to
     * save or discard when alarm's hash differs from alarmOriginal's, or otherwise runs
     * cancelAlarm and finishes.
     */
    @Override
    public void onBackPressed() {
        // Save timePicker time if its changed
        final int hourOld;
        final int hourNew;
        final int minuteOld;
        final int minuteNew;
        Calendar calendar1 = Calendar.getInstance();

        calendar1.set(Calendar.MINUTE, ViewUtils.getTimePickerMinute(binding.editAlarmTimePicker));
        calendar1.set(Calendar.HOUR_OF_DAY, ViewUtils.getTimePickerHour(binding.editAlarmTimePicker));
        calendar1.set(Calendar.SECOND, 0);  // Set seconds to zero

        //Checking if time is being changed or not
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(alarm.getTime());
        hourOld = calendar2.get(Calendar.HOUR_OF_DAY);
        hourNew = calendar1.get(Calendar.HOUR_OF_DAY);
        minuteOld = calendar2.get(Calendar.MINUTE);
        minuteNew = calendar1.get(Calendar.MINUTE);

        // Only hour and minute are compared, so with 07:30 stored and 07:30 on the picker, alarm
        // keeps its stored milliseconds.
        timeChanged = hourNew != hourOld || minuteNew != minuteOld;
        if (timeChanged) {
            alarm.setTime(calendar1.getTimeInMillis());
        }
        // Show DiscardChangesDialog when there are unsaved changes
        if (alarm.hashCode() != alarmOriginal.hashCode()) {
            showSaveDiscardDialog();
        } else {
            cancelAlarm();
            finish();
        }
    }

    /**
     * Tablets get their own dialog style. The dialog cannot be cancelled, so one of the two
     * buttons must be chosen, and the dismiss listener finishes the activity after either one.
     */
    private void showSaveDiscardDialog() {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(getResources().getString(R.string.save_changes_title))
                .setMessage(getResources().getString(R.string.save_changes_text))
                .setPositiveButton(getResources().getString(R.string.save), (dialog, which) -> {
                    saveAlarm();
                    dialog.dismiss();
                }).setNegativeButton(getResources().getString(R.string.discard), (dialog, which) -> {
                    // Only an added chime has a row to undo; an edited chime keeps its stored
                    // values because nothing was written.
                    if (getMode() == ADD_CHIME) {
                        cancelAlarm();
                    }
                    dialog.dismiss();
                }).setOnDismissListener(dialog -> finish());
        AlertDialog dialog = builder.create();
        dialog.show();

        // Button colours can be set only after show, once the buttons exist.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDestroy() {
        // The player is released whether or not it is still playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // The speech engine and the banner are released here as well.
        tts.shutdown();
        AdsUtils.destroyBanner();
        super.onDestroy();
    }
}
