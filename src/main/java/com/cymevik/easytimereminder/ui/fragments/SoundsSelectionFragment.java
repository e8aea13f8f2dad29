/*
 * Lists the sounds the user can pick from, plays a preview when one is checked, and stores the
 * chosen row position through PreferenceUtility.setSound_position. Each onResume rebuilds the list
 * from the "music" asset folder followed by files in the app's external "custom_sounds" folder. It
 * then creates a new SoundsAdapter that is told which position is stored. Asset entries carry the
 * path "-" and play through an asset file descriptor looked up by row position, while custom
 * entries play from their absolute path. One MediaPlayer field serves the fragment's whole life;
 * it is replaced on each preview and released in onDestroy.
 */
package com.cymevik.easytimereminder.ui.fragments;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymevik.easytimereminder.adapters.SoundsAdapter;
import com.cymevik.easytimereminder.databinding.FragmentSoundSelectionBinding;
import com.cymevik.easytimereminder.interfaces.SoundSelectionListener;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.widgets.DividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class SoundsSelectionFragment extends Fragment implements SoundSelectionListener {

    FragmentSoundSelectionBinding binding;
    Context context;

    String[] soundsList;
    SoundsAdapter soundsAdapter;
    ArrayList<Sounds> sounds;

    /**
     * Preview player; it belongs to the fragment rather than the view, so it survives view
     * re-creation and is released only in onDestroy.
     */
    MediaPlayer mediaPlayer;


    public static SoundsSelectionFragment newInstance() {
        return new SoundsSelectionFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSoundSelectionBinding.inflate(inflater);
        init();
        // A view made again (say, back from the back stack) keeps the fragment's player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up files added to custom_sounds while the user was away
        // from this screen.
        getAllSounds();
        soundsAdapter = new SoundsAdapter(context, sounds, this, PreferenceUtility.getSound_position(context));
        binding.rvSounds.setAdapter(soundsAdapter);
    }

    private void getAllSounds() {
        sounds = new ArrayList<>();

        try {
            // AssetManager.list returns bare names, so these entries get "-" as their path to mark
            // them as assets.
            soundsList = context.getAssets().list("music");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String s : soundsList) {
            Sounds sounds1 = new Sounds();
            sounds1.setName(s);
            sounds1.setPath("-");
            sounds.add(sounds1);
        }

        // Every asset entry has the path "-", so each comparison checks the same File and returns
        // 0. Collections.sort is stable, so the assets keep the order list returned, which the
        // playback code relies on when it indexes that list by position.
        Collections.sort(sounds, (soundObj1, soundObj2) -> {
            if (new File(soundObj1.getPath()).lastModified() > new File(soundObj2.getPath()).lastModified()) {
                return 1;
            } else if (new File(soundObj1.getPath()).lastModified() < new File(soundObj2.getPath()).lastModified()) {
                return -1;
            }
            return 0;
        });

        // Custom files are appended after all assets, so their positions start at the asset count;
        // with 5 assets, the first custom file is position 5.
        File custom = context.getExternalFilesDir("custom_sounds");
        if (custom.exists()) {
            File[] list = custom.listFiles();
            if (list != null) {

                ArrayList<Sounds> customSoundList = new ArrayList<>();
                for (int i = 0; i < list.length; i++) {
                    Sounds sounds1 = new Sounds();
                    sounds1.setName(list[i].getName());
                    sounds1.setPath(list[i].getAbsolutePath());
                    customSoundList.add(sounds1);
                }

                // Ascending lastModified puts the oldest custom file first and the newest last.
                Collections.sort(customSoundList, (soundObj1, soundObj2) -> {
                    if (new File(soundObj1.getPath()).lastModified() > new File(soundObj2.getPath()).lastModified()) {
                        return 1;
                    } else if (new File(soundObj1.getPath()).lastModified() < new File(soundObj2.getPath()).lastModified()) {
                        return -1;
                    }
                    return 0;
                });

                sounds.addAll(customSoundList);
            }
        }
    }

    private void init() {
        binding.rvSounds.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context);
        binding.rvSounds.addItemDecoration(dividerItemDecoration);
        binding.rvSounds.setHasFixedSize(true);
        binding.rvSounds.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSoundSelected(int position, boolean isChecked) {
        // The position is stored whether the row was checked or unchecked; only a check plays a
        // preview.
        PreferenceUtility.setSound_position(context, position);

        if (isChecked) {
            try {
                // The body runs only when i equals position: once for a position inside the list,
                // and not at all for one outside it.
                for (int i = 0; i < sounds.size(); i++) {
                    if (position == i) {
                        // The previous preview is stopped and released before a new player is
                        // created, so two sounds never play at once.
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();

                        if (sounds.get(position).getPath().equals("-")) {
                            // Asset rows are opened by listing "music" again and taking the name
                            // at position. This matches only because the asset rows come first, in
                            // unchanged order.
                            AssetFileDescriptor afd = context.getAssets().openFd("music/" + context.getAssets().list("music")[position]);
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                        } else {
                            mediaPlayer.setDataSource(sounds.get(position).getPath());
                        }

                        // prepare blocks until the source is ready, so start can follow directly.
                        mediaPlayer.prepare();
                        SoundUtils.setVolumeToAppSettings(context);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                    }
                }

            } catch (Exception e) {
                // Any failure while opening or playing is logged and the preview is skipped; the
                // position saved above stays stored.
                e.printStackTrace();
                Log.e("Exception", "Exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the preview player if it is still playing when the fragment is destroyed, and
        // releases it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

}
