/*
 * Lets the user edit a piece of spoken text, pick a text-to-speech language and voice, preview the
 * text aloud, and send the choices back to the caller as an activity result. onCreate reads the
 * starting text and id from the intent. The TextToSpeech engine initializes asynchronously; when
 * it succeeds it fills the language spinner, which in turn fills the voice spinner, and positions
 * in both spinners index directly into availableLocales and availableVoices. The preview replaces
 * time and day placeholders with current values in the chosen locale and plays at the stored
 * preference volume, then restores the music volume. Saving from the done button, the back path or
 * the discard dialog returns the text, language tag, id and voice name with result code 131, while
 * native and banner ads are requested on each resume according to FirebaseDataManager settings.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.databinding.ActivityTtsEditBinding;
import com.cymevik.easytimereminder.databinding.AdUnifiedBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.DisplayUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the extras tts_text, tts_id, tts_language and tts_voice from its starting intent, and
 * answers with tts_text_new, tts_language, tts_id and tts_voice.
 */
public class TTSEditActivity extends AppCompatActivity {
    /**
     * View binding inflated in onCreate; every view access goes through it, so it must be set
     * before any other method runs.
     */
    ActivityTtsEditBinding binding;
    /**
     * former_text is the received tts_text and is the baseline onBackPressed compares against;
     * language holds the tag returned as tts_language; alrmId is the tts_id extra, passed back
     * unchanged.
     */
    String former_text,language,alrmId;
    /**
     * Text returned on save. It starts as the received text, follows each edit through the
     * watcher, and is also set to the raw input, placeholders intact, when the speak button is
     * used.
     */
    String final_text = "";
    /**
     * Created in initTTS and shut down in onDestroy; the spinners are filled only after its init
     * callback reports success.
     */
    private TextToSpeech tts;
    /**
     * Locales offered in the language spinner, one per display language; spinner position i means
     * availableLocales.get(i). Null until engine init succeeds.
     */
    private List<Locale> availableLocales;
    /**
     * Voices offered for the current language, rebuilt by setupVoiceSpinner; spinner position i
     * means availableVoices.get(i). Null until engine init succeeds.
     */
    private List<Voice> availableVoices;
    /**
     * The native ad currently shown, kept so it can be destroyed when a newer ad replaces it and
     * in onDestroy.
     */
    private NativeAd nativeAd;
    /**
     * The music volume from before the preview now playing, or null when none plays.
     */
    private Integer volumeBeforePreview;

    FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTtsEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIds();
        frameLayout = findViewById(R.id.banner_container);
        // A missing tts_text extra leaves former_text null; setText(null) then shows an empty
        // field.
        former_text = getIntent().getStringExtra("tts_text");
        alrmId = getIntent().getStringExtra("tts_id");
        Log.e("TAG", "alaramId: "+alrmId );

        binding.edtTtsText.setText(former_text);
        // Read back from the field rather than copied from former_text, so a null extra becomes an
        // empty string here.
        final_text = binding.edtTtsText.getText().toString();
        binding.edtTtsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit final_text ends up equal to the field's current content.
                final_text = binding.edtTtsText.getText().toString();
                if (final_text.equals(former_text)) {
                    final_text = former_text;
                }else {
                    final_text =binding.edtTtsText.getText().toString();
                }
            }
        });
        // Done button: an empty field shows the snackbar and the screen stays open; otherwise the
        // result carries the text, the tag held in language, the id and the selected voice name.
        binding.imgDone.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(getFinal_text())) {
                ExpertClass.firebaseEvent(TTSEditActivity.this, "cc_pl_tts_save", "cc_pl_tts_save");
                hideKeyboard();  // Hide the keyboard when done
                Intent intent = new Intent();
                intent.putExtra("tts_text_new", getFinal_text());
                intent.putExtra("tts_language", language);
                intent.putExtra("tts_id", alrmId);
                int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
                // An empty string stands for no selected voice or an empty voice list, so
                // tts_voice is never null.
                String selectedVoice = (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size())
                        ? availableVoices.get(selectedVoicePos).getName()
                        : "";
                intent.putExtra("tts_voice", selectedVoice);
                // The back path and the save choice of the discard dialog answer with this same
                // result code 131.
                setResult(131, intent);  // Set the result with the intent
                finish();  // Finish the activity
            } else {
                showEmptyError();  // Show error if text is empty
            }
        });

        // Initialize TTS
        initTTS();
    }
    @Override
    protected void onResume() {
        // Ads are requested on every resume, so returning to the screen loads a fresh native ad
        // that replaces the previous one.
        super.onResume();
        // Load ads if applicable
        loadNativeAd();
        loadBannerAd();
    }

    /**
     * Picks the banner loader from FirebaseDataManager settings: ADS_NETWORK_TYPE 1 uses
     * AdsUtils.loadBanner with the banner_id_details unit, 2 uses AdsUtils.loadBannerAdx, and 9
     * lets TEXT_TO_SPEAK_ACTIVITY_BN_TYPE choose between those two. Any other value, or canAdShow
     * returning false, loads nothing.
     */
    private void loadBannerAd() {
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(TTSEditActivity.this);
        if (firebaseDataManager.canAdShow(FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN)) {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
            }else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                AdsUtils.loadBannerAdx(this,binding.bannerContainer);
            }else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN_TYPE == 1) {
                    AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                }else if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN_TYPE == 2) {
                    AdsUtils.loadBannerAdx(this,binding.bannerContainer);
                }
            }
        }
    }
    /**
     * Same selection as loadBannerAd, for the native slot: type 1 calls refreshAd with the
     * native_id_details unit, type 2 calls refreshAdAdax with ADAX_NATIVE_ID, and type 9 defers to
     * TEXT_TO_SPEAK_ACTIVITY_NT_TYPE.
     */
    private void loadNativeAd() {
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(TTSEditActivity.this);
        if (firebaseDataManager.canAdShow(FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT) ){
            if (FirebaseDataManager.ADS_NETWORK_TYPE ==1) {
                refreshAd(TTSEditActivity.this,getResources().getString(R.string.native_id_details));
            }
            else if (FirebaseDataManager.ADS_NETWORK_TYPE ==2) {
                refreshAdAdax(TTSEditActivity.this, FirebaseDataManager.ADAX_NATIVE_ID);
            }
            else if (FirebaseDataManager.ADS_NETWORK_TYPE ==9) {
                if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT_TYPE == 1) {
                    refreshAd(TTSEditActivity.this,getResources().getString(R.string.native_id_details));
                }else if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT_TYPE == 2) {
                    refreshAdAdax(TTSEditActivity.this, FirebaseDataManager.ADAX_NATIVE_ID);
                }

            }
        }

    }

    /**
     * Requests one native ad for adUnitId unless the pro version is owned, in which case the
     * placeholder is hidden. A loaded ad is placed in flAdplaceholder and made visible in
     * onAdLoaded; a failure may chain to refreshAdAdax.
     */
    public void refreshAd(AppCompatActivity activity, String adUnitId) {
        if (!PreferenceUtility.getProVersion(activity)) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            builder.forNativeAd(nativeAd -> {
                // If the screen is closing or being recreated, the new ad is not shown but released.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    return;
                }

                // The ad being replaced is destroyed before the field is overwritten; once the
                // reference is gone it could no longer be released.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }

                this.nativeAd = nativeAd;

                // A fresh ad view is inflated for each ad and replaces everything in the
                // placeholder, so only one ad view is attached at a time.
                AdUnifiedBinding adUnifiedBinding = AdUnifiedBinding.inflate(activity.getLayoutInflater());
                populateNativeAdView(this.nativeAd, adUnifiedBinding);

                binding.flAdplaceholder.removeAllViews();
                binding.flAdplaceholder.addView(adUnifiedBinding.getRoot());

            });

            // Default native options; no custom settings are applied.
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    binding.flAdplaceholder.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Fall back to the Ad Manager native ad when enabled
                    if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_NATIVE_ID.isEmpty()) {
                        // Logs the fallback request, then refreshAdAdax makes its own load and
                        // logs its own show or fail event.
                        ExpertClass.firebaseEvent(TTSEditActivity.this, "adx_native_request", "adx_native_request");
                        refreshAdAdax(TTSEditActivity.this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else {
                        // With no fallback the placeholder is hidden so no empty space is left.
                        binding.flAdplaceholder.setVisibility(View.GONE);
                    }
                }

            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            binding.flAdplaceholder.setVisibility(View.GONE);

        }
    }

    /**
     * Same flow as refreshAd, but it logs adx_native_show and adx_native_fail events and has no
     * further fallback, so a failure just hides the placeholder.
     */
    public void refreshAdAdax(AppCompatActivity activity, String adUnitId) {
        if (!PreferenceUtility.getProVersion(activity)) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            builder.forNativeAd(nativeAd -> {
                // An ad arriving while the activity is finishing, destroyed or being recreated is
                // released at once, since its views would not stay on screen.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    return;
                }

                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }

                this.nativeAd = nativeAd;

                AdUnifiedBinding adUnifiedBinding = AdUnifiedBinding.inflate(activity.getLayoutInflater());
                populateNativeAdView(this.nativeAd, adUnifiedBinding);

                binding.flAdplaceholder.removeAllViews();
                binding.flAdplaceholder.addView(adUnifiedBinding.getRoot());

            });

            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ExpertClass.firebaseEvent(TTSEditActivity.this, "adx_native_show", "adx_native_show");
                    binding.flAdplaceholder.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ExpertClass.firebaseEvent(TTSEditActivity.this, "adx_native_fail", "adx_native_fail");
                    binding.flAdplaceholder.setVisibility(View.GONE);
                }

            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            binding.flAdplaceholder.setVisibility(View.GONE);

        }

    }

    /**
     * Registers each asset view on the NativeAdView, fills it from the ad, and hides views whose
     * asset is absent.
     */
    private static void populateNativeAdView(NativeAd nativeAd, AdUnifiedBinding binding) {
        NativeAdView adView = binding.getRoot();

        adView.setMediaView(binding.adMedia);

        // Connect the other views to their object in the layout.
        adView.setHeadlineView(binding.adHeadline);
        adView.setCallToActionView(binding.adCallToAction);
        adView.setIconView(binding.adAppIcon);
        adView.setStarRatingView(binding.adStars);
        adView.setAdvertiserView(binding.adAdvertiser);

        // Set the Headline asset.
        binding.adHeadline.setText(nativeAd.getHeadline());

        // Set the MediaView.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Set other ad assets.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            binding.adCallToAction.setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE so its space collapses, while a missing call to action,
            // rating or advertiser uses INVISIBLE and keeps its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            binding.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            binding.adStars.setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            binding.adAdvertiser.setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called last, after every asset is set, so the view is complete when it is associated
        // with the ad.
        binding.getRoot().setNativeAd(nativeAd);
    }
    /**
     * The toolbar's navigation arrow goes through onBackPressed, so it gets the same
     * unsaved-change check as the system back.
     */
    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    // Using TTS class to initialize
    @SuppressLint("NewApi")
    private void initTTS() {
        // Initialize TTS
        tts = new TextToSpeech(this, status -> {
            // Until this callback reports SUCCESS the spinners are empty and availableLocales and
            // availableVoices stay null. The language spinner is built first because
            // setupVoiceSpinner reads its selected position.
            if (status == TextToSpeech.SUCCESS) {
                // TTS initialized successfully
                // Set up Spinner for languages and voices
                setupLanguageSpinner();
                setupVoiceSpinner();
            }
        });

        // Set click listener to trigger TTS
        binding.btnTtsSpeak.setOnClickListener(v -> {
            // Needs both an engine and non-empty text; if either is missing the empty-text
            // snackbar is shown.
            if (tts != null && !TextUtils.isEmpty(binding.edtTtsText.getText())) {

                // Get the original text from the input field
                String inputText = binding.edtTtsText.getText().toString();

                // Keep the original text, including placeholders, for saving
                final_text = inputText;

                // Format text for TTS
                String formattedText = formatPlaceholders(final_text);  // This will replace the placeholders

                // Debugging Logs to check what is happening
                int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
                // Used only for the debug logs below; "Default" is logged when no voice is
                // selected.
                String selectedVoice = (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size())
                        ? availableVoices.get(selectedVoicePos).getName()
                        : "Default";
                Log.d("TTS_DEBUG", "Final Text: " + final_text);
                Log.d("TTS_DEBUG", "Selected Voice: " + selectedVoice);
                Log.d("TTS_DEBUG", "Input Text (with placeholders): " + final_text);
                Log.d("TTS_DEBUG", "Formatted Text (after placeholder replacement): " + formattedText);

                // Handle volume adjustments
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The music stream level is saved so onDone, onError or onStop can restore it after
                // the preview plays at the stored preference volume. A tap during a preview keeps
                // the level saved before it.
                if (volumeBeforePreview == null) {
                    volumeBeforePreview = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                // Copied to a local so this listener restores the level from before the first
                // overlapping preview. Example: music at 5 and a stored preference of 12, so the
                // preview plays at 12 and onDone sets the stream back to 5.
                int volume_level = volumeBeforePreview;
                // Flag value 0 asks for no volume UI while the level changes.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, PreferenceUtility.getVolume_value(this), 0);

                // Set the selected language and voice
                setTTSLanguageAndVoice();

                // Pass the formatted text to TTS for speaking
                Bundle params = new Bundle();
                // A fixed utterance id; the listener below ignores the id, so any reported
                // utterance triggers the restore.
                String utteranceId = "tts_test";
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);

                // Speak the formatted text with placeholders replaced
                tts.speak(formattedText, TextToSpeech.QUEUE_FLUSH, params, utteranceId);

                // Restore the volume after speaking
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {}

                    @Override
                    public void onDone(String utteranceId) {
                        // Restores the saved level and clears volumeBeforePreview so the next tap
                        // captures the then-current level.
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                        volumeBeforePreview = null;
                    }

                    @Override
                    public void onError(String s) {
                        // An engine error restores the volume the same way, so a failed preview
                        // does not leave the stream at the preference level.
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                        volumeBeforePreview = null;
                    }

                    @Override
                    public void onStop(String utteranceId, boolean interrupted) {
                        // A stop, such as QUEUE_FLUSH replacing this utterance or tts.stop in
                        // onDestroy, is handled like completion.
                        onDone(utteranceId);
                    }
                });
            } else {
                showEmptyError();
            }
        });
    }


    // Set up Language Spinner
    private void setupLanguageSpinner() {
        // Initialize the list for storing unique locales
        availableLocales = new ArrayList<>();
        // Deduplication key is the display language, so regional variants sharing a name keep only
        // the first one met; of several English locales, only the first the engine supports is
        // listed.
        Set<String> uniqueLanguages = new HashSet<>();

        // Get all available locales from the system
        Locale[] localeList = Locale.getAvailableLocales();

        for (Locale locale : localeList) {
            // Check if TTS supports this locale
            int result = tts.isLanguageAvailable(locale);

            // LANG_AVAILABLE or higher means the engine supports the language, with or without a
            // country or variant match; negative results, such as missing data or unsupported, are
            // skipped.
            if (result >= TextToSpeech.LANG_AVAILABLE) {
                // Use only the display name of the language to filter unique languages
                String displayLanguage = locale.getDisplayLanguage();

                // If this language hasn't been added yet
                if (!uniqueLanguages.contains(displayLanguage)) {
                    uniqueLanguages.add(displayLanguage);
                    availableLocales.add(locale);
                }
            }
        }

        // Prepare display names for the spinner
        List<String> languageNames = new ArrayList<>();
        // Built from availableLocales in the same order, so an adapter position equals the list
        // index.
        for (Locale locale : availableLocales) {
            languageNames.add(locale.getDisplayLanguage());
        }

        // Set up the spinner adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, languageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerLanguage.setAdapter(adapter);

        // Try to get the selected language from the intent
        String selectedLanguage = getIntent().getStringExtra("tts_language");

        // If null or empty, check database
        if (selectedLanguage == null || selectedLanguage.isEmpty()) {
            // Reached only when the intent has no language; alrmId must then be a decimal integer,
            // as Integer.parseInt throws otherwise.
            selectedLanguage = DatabaseHelper.getInstance(TTSEditActivity.this)
                    .getLanguageById(Integer.parseInt(String.valueOf(alrmId)));
        }

        // If still null or empty, use device default locale
        if (selectedLanguage == null || selectedLanguage.isEmpty()) {
            // Example: a phone set to Hindi in India gives "hi-IN".
            selectedLanguage = Locale.getDefault().toLanguageTag();  // Get current phone language
        }

        // Assign to global variable for later saving
        language = selectedLanguage;

        // Parse selected language to Locale
        Locale selectedLocale = Locale.forLanguageTag(selectedLanguage);

        // Try to find a match using the language display name
        int selectedPosition = -1;
        // Matching uses the display language, the same key as the deduplication, so "en-GB"
        // selects whichever English entry was kept, and "hi-IN" selects the kept Hindi entry.
        for (int i = 0; i < availableLocales.size(); i++) {
            if (availableLocales.get(i).getDisplayLanguage().equals(selectedLocale.getDisplayLanguage())) {
                selectedPosition = i;
                break;
            }
        }

        // If not found, fallback to English
        if (selectedPosition < 0) {
            // Fallback is the first entry whose language code is "en"; if there is none either, no
            // selection is made and the spinner keeps its default position.
            for (int i = 0; i < availableLocales.size(); i++) {
                if (availableLocales.get(i).getLanguage().equals(Locale.US.getLanguage())) {
                    selectedPosition = i;
                    break;
                }
            }

            // Set English if found
            if (selectedPosition >= 0) {
                binding.spinnerLanguage.setSelection(selectedPosition);
            }
        } else {
            // If selectedLanguage is found, set it in the spinner
            binding.spinnerLanguage.setSelection(selectedPosition);
        }

        // Handle language selection
        binding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Once the spinner reports a selection, language is overwritten with that locale's
                // tag, so the returned tts_language follows the spinner rather than the tag
                // resolved above. The voice list is then rebuilt for the new language.
                Locale selectedLoc = availableLocales.get(position);
                // Update language field with the selected language tag
                language = selectedLoc.toLanguageTag();
                // Update the voice selection based on the selected language
                setupVoiceSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }


    // Set up Voice Spinner
    private void setupVoiceSpinner() {
        // A fresh list on each call; it stays empty when the language position is out of range.
        availableVoices = new ArrayList<>();
        int selectedLanguagePos = binding.spinnerLanguage.getSelectedItemPosition();

        if (selectedLanguagePos >= 0 && selectedLanguagePos < availableLocales.size()) {
            Locale selectedLocale = availableLocales.get(selectedLanguagePos);

            // Set TTS language for voice extraction
            tts.setLanguage(selectedLocale);

            // Get all voices supported by the TTS
            Set<Voice> voices = tts.getVoices();
            // getVoices can return null; then no voices are listed and the spinner is hidden
            // below.
            if (voices != null) {
                // Voices are matched on the language code only, so for English both en-US and
                // en-GB voices are included.
                for (Voice voice : voices) {
                    // Check if the voice's language matches the selected locale
                    if (voice.getLocale().getLanguage().equals(selectedLocale.getLanguage())) {
                        availableVoices.add(voice);
                    }
                }
            }

            // Prepare display names for the spinner
            List<String> voiceNames = new ArrayList<>();
            for (Voice voice : availableVoices) {
                voiceNames.add(voice.getName());  // Get voice names for display
            }

            // Set up the spinner adapter
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, voiceNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerVoice.setAdapter(adapter);

// Initialize the spinner with the saved voice from the intent
            String savedVoice = getIntent().getStringExtra("tts_voice");  // Get the saved voice
            // The intent's saved voice is looked up on every rebuild; after a language change it
            // is usually absent, so the first voice is selected instead.
            int voicePos = voiceNames.indexOf(savedVoice); // Find the position of the saved voice
            if (voicePos >= 0) {
                binding.spinnerVoice.setSelection(voicePos);  // Set the saved voice as selected
            } else if (!voiceNames.isEmpty()) {
                binding.spinnerVoice.setSelection(0);  // Select the first voice if the saved one is not found
            }

            // If there are no available voices, hide the spinner
            if (availableVoices.isEmpty()) {
                binding.spinnerVoice.setVisibility(View.GONE);  // Hide the voice spinner if no voices are available
            } else {
                binding.spinnerVoice.setVisibility(View.VISIBLE);  // Show the voice spinner if voices are available
            }

            // Handle voice selection
            binding.spinnerVoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // No handling is needed on selection; the chosen position is read when previewing
                // or saving.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    // Method to update TTS language and voice based on the selections
    private void setTTSLanguageAndVoice() {
        // Applies the spinner selections to the engine before each preview; the voice is set after
        // the language so the chosen voice is the one in effect.
        int selectedPosition = binding.spinnerLanguage.getSelectedItemPosition();
        if (selectedPosition >= 0 && selectedPosition < availableLocales.size()) {
            Locale selectedLocale = availableLocales.get(selectedPosition);
            tts.setLanguage(selectedLocale);
        }

        int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
        if (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size()) {
            Voice selectedVoice = availableVoices.get(selectedVoicePos);
            tts.setVoice(selectedVoice);
        }
    }



    /**
     * Replaces %t, %d, %h, %m and %ft with the current time, weekday, hour, minute and full
     * date-time, formatted for the locale at the language spinner's position, or the default
     * locale when none is valid. When that locale's language is Hindi, digits are written as
     * Devanagari numerals.
     */
    private String formatPlaceholders(String text) {
        // Current date and time instance
        Calendar calendar = Calendar.getInstance();
        String time = null, fullDateTime = null, dayOfWeek = null, hour = null, minute = null;

        // Get selected locale from spinner
        Locale selectedLocale;
        int selectedLanguagePos = binding.spinnerLanguage.getSelectedItemPosition();
        if (selectedLanguagePos >= 0 && selectedLanguagePos < availableLocales.size()) {
            selectedLocale = availableLocales.get(selectedLanguagePos);
        } else {
            selectedLocale = Locale.getDefault();
        }

        // Check if the selected language is Hindi
        boolean isHindi = selectedLocale.getLanguage().equals("hi");
        // The 12/24-hour choice follows the device setting, not the locale.
        boolean is24HFormat = DateFormat.is24HourFormat(this);

        // Format time based on Hindi/12-hour/24-hour logic
        time = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, selectedLocale).format(new Date());
        // On a 24-hour device the locale's short time style is replaced by HH:mm, e.g. "14:05" at
        // five past two in the afternoon.
        if (is24HFormat) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", selectedLocale);
            time = sdf.format(calendar.getTime());
        }

        if (isHindi) {
            time = convertToHindiNumerals(time);  // Convert to Hindi numerals
        }

        // Format day of the week
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", selectedLocale);  // E.g., Saturday
        dayOfWeek = sdf.format(calendar.getTime());

        // Format full date and time (%ft)
        String fullDateTimePattern = is24HFormat ? "d MMMM EEEE HH:mm" : "d MMMM EEEE hh:mm a";
        // Day of month, month name, weekday and time; at 14:05 on a 12-hour device the time part
        // reads "02:05" followed by the locale's am/pm marker.
        sdf = new SimpleDateFormat(fullDateTimePattern, selectedLocale);
        fullDateTime = sdf.format(calendar.getTime());

        if (isHindi) {
            fullDateTime = convertToHindiNumerals(fullDateTime);
        }

        // Format hour
        String hourPattern = is24HFormat ? "HH" : "hh";  // 24-hour or 12-hour format
        // hh gives 01 to 12 and HH gives 00 to 23, both zero-padded, so 14:05 yields "02" or "14".
        sdf = new SimpleDateFormat(hourPattern, selectedLocale);
        hour = sdf.format(calendar.getTime());

        if (isHindi) {
            hour = convertToHindiNumerals(hour);  // Convert to Hindi numerals if needed
        }

        // Format minute
        sdf = new SimpleDateFormat("mm", selectedLocale);
        minute = sdf.format(calendar.getTime());

        if (isHindi) {
            minute = convertToHindiNumerals(minute);
        }

        // Replace placeholders with formatted values
        text = text.replace("%t", time);  // Time
        text = text.replace("%d", dayOfWeek);  // Day of the week
        text = text.replace("%h", hour);  // Hour
        text = text.replace("%m", minute);  // Minute
        text = text.replace("%ft", (fullDateTime)!=null ? fullDateTime : "");

        return text;
    }

    // Helper method to convert English numbers to Hindi numerals
    private String convertToHindiNumerals(String input) {
        // A null input yields an empty string.
        if (input == null) return "";
        StringBuilder hindiNumerals = new StringBuilder();
        for (char digit : input.toCharArray()) {
            if (Character.isDigit(digit)) {
                // Shifts each digit by the distance between the Devanagari zero and the ASCII
                // zero, so '7' becomes the Devanagari seven; separators such as ':' and letters
                // pass through unchanged.
                hindiNumerals.append((char) (digit + ('०' - '0')));  // Convert English to Hindi numerals
            } else {
                hindiNumerals.append(digit);
            }
        }
        return hindiNumerals.toString();
    }

    // Getters
    public String getFinal_text() {
        // A cleared field gives an empty string whatever final_text holds, so the save paths
        // reject empty text.
        if (TextUtils.isEmpty(binding.edtTtsText.getText())) {
            return "";
        } else {
            return final_text;
        }
    }

    public String getFinal_Language() {
        // Tag of the locale at the language spinner's position, or "en-US" when the position is
        // out of range.
        int selectedPosition = binding.spinnerLanguage.getSelectedItemPosition();
        if (selectedPosition >= 0 && selectedPosition < availableLocales.size()) {
            Locale selectedLocale = availableLocales.get(selectedPosition);
            return selectedLocale.toLanguageTag();  // Returns a valid language tag
        } else {
            return Locale.US.toLanguageTag();  // Fallback to English
        }
    }


    public String getFinal_Voice() {
        // Name of the selected voice, or an empty string when no valid voice is selected.
        int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
        if (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size()) {
            return availableVoices.get(selectedVoicePos).getName();  // Returns the voice name
        } else {
            return "";  // Fallback if no voice selected
        }
    }


    /**
     * Decides whether leaving needs confirmation by comparing the current text, language code and
     * voice with their starting values; the starting language is resolved as setupLanguageSpinner
     * does, from the intent, then the database, then the device default.
     */
    @Override
    public void onBackPressed() {
        String finalText = binding.edtTtsText.getText().toString();
        String finalLang = getFinal_Language();
        String finalVoice = getFinal_Voice();

        // A null starting text counts as empty, matching what the field shows after setText(null).
        String initialText = former_text != null ? former_text : "";
        String initialLang = getIntent().getStringExtra("tts_language") != null ? getIntent().getStringExtra("tts_language") : "";
        if (initialLang.isEmpty()) {
            // Try to retrieve language from database if not available from intent
            String dbLanguage = DatabaseHelper.getInstance(TTSEditActivity.this)
                    .getLanguageById(Integer.parseInt(String.valueOf(alrmId)));
            // If db language is null or empty, use device default
            initialLang = (dbLanguage != null && !dbLanguage.isEmpty()) ? dbLanguage : Locale.getDefault().toLanguageTag();
        }

// Get voice from intent or default to first available
        String initialVoice = getIntent().getStringExtra("tts_voice") != null ? getIntent().getStringExtra("tts_voice") : "";
        // An empty saved voice counts as the first listed voice, which is also what
        // setupVoiceSpinner selects in that case, so an untouched voice spinner reads as
        // unchanged.
        if (initialVoice.isEmpty() && availableVoices != null && !availableVoices.isEmpty()) {
            initialVoice = availableVoices.get(0).getName(); // Default to first voice
        }

        // Normalize both languages by extracting the language code (e.g., "en" from "en-US")
        String finalLangCode = finalLang.contains("-") ? finalLang.split("-")[0].toLowerCase() : finalLang.toLowerCase();
        String initialLangCode = initialLang.contains("-") ? initialLang.split("-")[0].toLowerCase() : initialLang.toLowerCase();

        boolean isTextUnchanged = finalText.equals(initialText);
        boolean isLanguageUnchanged = finalLangCode.equals(initialLangCode);
        boolean isVoiceUnchanged = finalVoice.equals(initialVoice);

// Log the data for debugging
        Log.e("TAG", "onBackPressed - Current Text: '" + finalText + "', Initial Text: '" + initialText + "', Text Changed: " + !isTextUnchanged);
        Log.e("TAG", "onBackPressed - Current Language: '" + finalLang + "', Initial Language: '" + initialLang + "', Current Language Code: '" + finalLangCode + "', Initial Language Code: '" + initialLangCode + "', Language Changed: " + !isLanguageUnchanged);
        Log.e("TAG", "onBackPressed - Current Voice: '" + finalVoice + "', Initial Voice: '" + initialVoice + "', Voice Changed: " + !isVoiceUnchanged);
        Log.e("TAG", "onBackPressed - alrmId: "+alrmId );
        Log.e("TAG", "onBackPressed - Database Language: "+DatabaseHelper.getInstance(this).getLanguageById(Integer.parseInt(String.valueOf(alrmId))));
        Log.e("TAG", "onBackPressed - Spinner Language Position: "+binding.spinnerLanguage.getSelectedItemPosition() );
        Log.e("TAG", "onBackPressed - Spinner Voice Position: "+binding.spinnerVoice.getSelectedItemPosition() );
        hideKeyboard();  // Hide the keyboard when done

        // When nothing changed the screen still answers with result 131 and the current values;
        // any difference opens the save or discard dialog instead.
        if (isTextUnchanged && isLanguageUnchanged && isVoiceUnchanged) {
            Intent intent = new Intent();
            intent.putExtra("tts_text_new", getFinal_text());
            intent.putExtra("tts_language", language);
            intent.putExtra("tts_id", alrmId);
            int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
            String selectedVoice = (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size())
                    ? availableVoices.get(selectedVoicePos).getName()
                    : "";
            intent.putExtra("tts_voice", selectedVoice);
            setResult(131, intent);  // Set the result with the intent
            finish();  // Finish the activity
        } else {
            showDiscardDialog();
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose. Save follows the done button's rules,
     * including staying open with the snackbar when the text is empty, and discard finishes
     * without setting a result here.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(TTSEditActivity.this)) {
            // Tablets get the RoundedCornersDialogTab style, phones RoundedCornersDialog.
            builder = new AlertDialog.Builder(TTSEditActivity.this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(TTSEditActivity.this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(getResources().getString(R.string.save_changes_title))
                .setMessage(getResources().getString(R.string.save_changes_text))
                .setPositiveButton(getResources().getString(R.string.save), (dialog, id) -> {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(getFinal_text())) {
                        Intent intent = new Intent();
                        intent.putExtra("tts_text_new", getFinal_text());
                        intent.putExtra("tts_language", language);
                        intent.putExtra("tts_id", alrmId);
                        int selectedVoicePos = binding.spinnerVoice.getSelectedItemPosition();
                        String selectedVoice = (selectedVoicePos >= 0 && selectedVoicePos < availableVoices.size())
                                ? availableVoices.get(selectedVoicePos).getName()
                                : "";
                        intent.putExtra("tts_voice", selectedVoice);
                        setResult(131, intent);  // Set the result with the intent
                        finish();  // Finish the activity
                    } else {
                        showEmptyError();  // Show error if text is empty
                    }
                })
                .setNegativeButton(getResources().getString(R.string.discard), (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Dialog buttons exist only after show(), so their colors are set after it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void showEmptyError() {
        Snackbar.make(binding.getRoot(), getString(R.string.tts_empty), Snackbar.LENGTH_SHORT).show();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edtTtsText.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Stops any preview before shutting the engine down so playback ends first.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // Releases the last native ad shown; earlier ones were destroyed as they were replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
