/*
 * The TextToSpeech engine is created with the view, and its init callback fills the language
 * spinner and then the voice spinner. Picking a language rebuilds the voice list for that
 * language. availableLocales and availableVoices run parallel to the two spinners, and each lookup
 * of a spinner position goes through them with a bounds check, since both lists stay empty until
 * the engine is ready. speak applies the current selections, the chime volume and the placeholders
 * on each tap, and onDestroyView stops the engine and shuts it down.
 */
package com.cymevik.easytimereminder.ui.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.FragmentTtsTextSelectionBinding;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Edits the words spoken with the hourly time, with their language and voice. The text starts
 * from PreferenceUtility and SelectionActivity saves it through getFinal_text; a language or voice
 * is saved as soon as it is picked. The speak button previews the text with %t, %d, %h, %m and
 * %ft filled in.
 */
public class TTSEditFragment extends Fragment {

    /**
     * Set in onCreateView, so the getFinal_ getters need the view to exist.
     */
    FragmentTtsTextSelectionBinding binding;
    /**
     * Set in onAttach, before onCreateView, and used for preferences, audio and adapters.
     */
    Context context;
    private TextToSpeech tts;
    /**
     * Element i is the locale shown at spinner position i.
     */
    private List<Locale> availableLocales = new ArrayList<>();
    /**
     * Element i is the voice shown at voice spinner position i.
     */
    private List<Voice> availableVoices = new ArrayList<>();
    /**
     * The music volume from before the preview now playing, or null when none plays.
     */
    private Integer volumeBeforePreview;

    public static TTSEditFragment newInstance() {
        return new TTSEditFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTtsTextSelectionBinding.inflate(inflater);
        // Edits are not saved here; getFinal_text reads the field when the caller saves.
        binding.edtTtsText.setText(PreferenceUtility.ttsfragement_getText(context));

        // The spinners are filled once the engine is ready; until then they stay empty.
        tts = new TextToSpeech(context, status -> {
            // If init fails, both spinners stay empty and the lookups fall back to their defaults:
            // the US tag, an empty voice name and the device locale.
            if (status == TextToSpeech.SUCCESS && binding != null) {
                setupLanguageSpinner();
                setupVoiceSpinner();
            }
        });
        binding.btnTtsSpeak.setOnClickListener(v -> speak());
        return binding.getRoot();
    }

    private void speak() {
        // Empty text only shows the snackbar and leaves the volume untouched.
        if (TextUtils.isEmpty(binding.edtTtsText.getText())) {
            Snackbar.make(binding.getRoot(), getString(R.string.tts_empty), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The preview plays at the app's volume and the music stream level is put back after it
        // ends or is cut short. A tap during a preview keeps the level saved before it.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (volumeBeforePreview == null) {
            volumeBeforePreview = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Copied to a local, so the listener restores this level even after the field has been
        // cleared.
        int volume_level = volumeBeforePreview;
        // -1 means no chime volume has been saved, so the preview plays at the user's own level.
        if (PreferenceUtility.getVolume_value(context) >= 0) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, PreferenceUtility.getVolume_value(context), 0);
        }
        // Applied on each tap because setupVoiceSpinner switches the engine's language while it
        // rebuilds the voice list.
        int languagePos = binding.spinnerLanguage.getSelectedItemPosition();
        if (languagePos >= 0 && languagePos < availableLocales.size()) {
            tts.setLanguage(availableLocales.get(languagePos));
        }
        int voicePos = binding.spinnerVoice.getSelectedItemPosition();
        if (voicePos >= 0 && voicePos < availableVoices.size()) {
            tts.setVoice(availableVoices.get(voicePos));
        }
        // The listener is replaced on each tap. onStop reuses onDone, so a stopped utterance also
        // restores the level and clears the saved value.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                volumeBeforePreview = null;
            }

            @Override
            public void onError(String utteranceId) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                volumeBeforePreview = null;
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                onDone(utteranceId);
            }
        });
        Bundle params = new Bundle();
        // The same id goes in the Bundle and in the utteranceId argument. QUEUE_FLUSH drops any
        // preview still speaking.
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tts_test");
        tts.speak(formatPlaceholders(binding.edtTtsText.getText().toString()), TextToSpeech.QUEUE_FLUSH, params, "tts_test");
    }

    /**
     * Lists each language the engine can speak once, selects the saved one (else the device's,
     * else English) and saves every pick.
     */
    private void setupLanguageSpinner() {
        availableLocales = new ArrayList<>();
        Set<String> uniqueLanguages = new HashSet<>();
        List<String> languageNames = new ArrayList<>();
        // Locales are deduplicated by display language, so en_US and en_GB both show as "English"
        // and only the first in iteration order is kept. That locale's tag is the one saved.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE
                    && uniqueLanguages.add(locale.getDisplayLanguage())) {
                availableLocales.add(locale);
                languageNames.add(locale.getDisplayLanguage());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, languageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerLanguage.setAdapter(adapter);

        String saved = PreferenceUtility.ttscustom_getLanguage(context);
        // Only the language code is matched, so a saved "fr-CA" selects the first French entry,
        // whatever its country.
        Locale savedLocale = TextUtils.isEmpty(saved) ? Locale.getDefault() : Locale.forLanguageTag(saved);
        int position = indexOfLanguage(savedLocale.getLanguage());
        // If the engine offers no English either, nothing is set and the spinner keeps its first
        // entry.
        if (position < 0) {
            position = indexOfLanguage(Locale.US.getLanguage());
        }
        if (position >= 0) {
            binding.spinnerLanguage.setSelection(position);
        }

        // Set after setSelection. It may still fire for that initial selection once layout runs,
        // which saves the language again and rebuilds the voices.
        binding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the full tag of the listed locale, for example "en-US", not the language
                // alone.
                PreferenceUtility.ttscustom_setLanguage(context, getFinal_Language());
                setupVoiceSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Compares ISO language codes and returns the first match, or -1.
     */
    private int indexOfLanguage(String language) {
        for (int i = 0; i < availableLocales.size(); i++) {
            if (availableLocales.get(i).getLanguage().equals(language)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lists the voices of the selected language, selects the saved one (else the first) and saves
     * the selection, so a voice of another language is never kept.
     */
    private void setupVoiceSpinner() {
        availableVoices = new ArrayList<>();
        List<String> voiceNames = new ArrayList<>();
        // On the first call, from the init callback, this is the position just selected in
        // setupLanguageSpinner.
        int languagePos = binding.spinnerLanguage.getSelectedItemPosition();
        if (languagePos >= 0 && languagePos < availableLocales.size()) {
            Locale locale = availableLocales.get(languagePos);
            // getVoices may return null, so the list can end up empty even for a listed language.
            tts.setLanguage(locale);
            Set<Voice> voices = tts.getVoices();
            if (voices != null) {
                for (Voice voice : voices) {
                    // Voices are filtered by language code only, so every regional voice of that
                    // language is listed.
                    if (voice.getLocale().getLanguage().equals(locale.getLanguage())) {
                        availableVoices.add(voice);
                        voiceNames.add(voice.getName());
                    }
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, voiceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerVoice.setAdapter(adapter);
        // A saved "" or a voice name that is not listed gives -1, and the spinner stays on its
        // first voice.
        int voicePos = voiceNames.indexOf(PreferenceUtility.ttscustom_getVoice(context));
        if (voicePos >= 0) {
            binding.spinnerVoice.setSelection(voicePos);
        }
        // Saved right away so that a voice from the previous language is replaced. With no voices,
        // "" is saved.
        PreferenceUtility.ttscustom_setVoice(context, getFinal_Voice());
        binding.spinnerVoice.setVisibility(availableVoices.isEmpty() ? View.GONE : View.VISIBLE);

        binding.spinnerVoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtility.ttscustom_setVoice(context, getFinal_Voice());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the placeholders with the current time in the selected language, as the hourly
     * announcement does: %t time, %d weekday, %h hour, %m minute, %ft full date and time.
     */
    private String formatPlaceholders(String text) {
        int languagePos = binding.spinnerLanguage.getSelectedItemPosition();
        // Before the engine is ready the list is empty, so the device locale is used.
        Locale locale = languagePos >= 0 && languagePos < availableLocales.size()
                ? availableLocales.get(languagePos) : Locale.getDefault();
        // The 12- or 24-hour choice follows the device setting, not the locale.
        boolean is24HFormat = DateFormat.is24HourFormat(context);
        Date now = new Date();
        // At 14:05 in 24-hour mode, %t is "14:05", %h "14" and %m "05". In 12-hour mode %h is "02"
        // and %t is the locale's short time, for example "2:05 PM" in a US locale.
        String time = is24HFormat ? new SimpleDateFormat("HH:mm", locale).format(now)
                : java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(now);
        // The %t replacement does not touch %ft, because there the % is followed by f.
        return text.replace("%t", time)
                .replace("%d", new SimpleDateFormat("EEEE", locale).format(now))
                .replace("%h", new SimpleDateFormat(is24HFormat ? "HH" : "hh", locale).format(now))
                .replace("%m", new SimpleDateFormat("mm", locale).format(now))
                .replace("%ft", new SimpleDateFormat(is24HFormat ? "d MMMM EEEE HH:mm" : "d MMMM EEEE hh:mm a", locale).format(now));
    }

    public String getFinal_text() {
        // Never returns null.
        return binding.edtTtsText.getText() == null ? "" : binding.edtTtsText.getText().toString();
    }

    public String getFinal_Language() {
        int position = binding.spinnerLanguage.getSelectedItemPosition();
        // Falls back to the US tag when nothing is listed, for example before the engine is ready.
        if (position >= 0 && position < availableLocales.size()) {
            return availableLocales.get(position).toLanguageTag();
        }
        return Locale.US.toLanguageTag();
    }

    public String getFinal_Voice() {
        int position = binding.spinnerVoice.getSelectedItemPosition();
        // "" when no voice is listed.
        if (position >= 0 && position < availableVoices.size()) {
            return availableVoices.get(position).getName();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        if (tts != null) {
            // Cuts off any preview before the engine is released. A new engine is created if the
            // view is created again.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroyView();
    }
}
