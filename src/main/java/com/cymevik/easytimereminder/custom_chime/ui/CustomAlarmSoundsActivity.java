/*
 * Lists the alarm sounds a user can pick and lets them preview one. onCreate builds one list: the
 * entries of the "music" asset folder come first, then the files in the app's external
 * "custom_sounds" folder. It hands that list and the incoming selection index to SoundsAdapter.
 * The adapter calls back into onSoundSelected, which records the index, can play that entry
 * through the single MediaPlayer field, and sets the result with the chosen index. The adapter,
 * playback and the returned result all use the same list index, so the list order must not change
 * while the screen is open.
 */
package com.cymevik.easytimereminder.custom_chime.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.adapters.SoundsAdapter;
import com.cymevik.easytimereminder.databinding.ActivityCustomAlarmSoundsBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.interfaces.SoundSelectionListener;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.ui.activities.BaseActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.widgets.DividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class CustomAlarmSoundsActivity extends AppCompatActivity implements SoundSelectionListener {
    ActivityCustomAlarmSoundsBinding binding;
    /**
     * Combined list with bundled asset entries first and custom files after them; every position
     * reported by the adapter indexes into it.
     */
    ArrayList<Sounds> sounds = new ArrayList<>();
    String[] soundsList;
    /**
     * Index of the selected entry. It starts from the "position_custom" extra, or 0 if that extra
     * is absent, and each selection replaces it.
     */
    int position;
    /**
     * Only one player is kept at a time: each preview releases the previous player and creates a
     * new one, and onDestroy releases the last one.
     */
    MediaPlayer mediaPlayer;
    SoundsAdapter soundsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomAlarmSoundsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);
        initIds();

        // Read before the adapter is built, because the adapter is given this index as the row to
        // mark as selected.
        position = getIntent().getIntExtra("position_custom", 0);
        // Must run before the adapter is created: getAllSounds assigns a new list to sounds, and
        // the adapter receives whichever list the field holds at that point.
        getAllSounds();
        mediaPlayer = new MediaPlayer();
        soundsAdapter = new SoundsAdapter(this, sounds, this, position);
        binding.rvSounds.setAdapter(soundsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }

    /**
     * Picks the banner source from FirebaseDataManager values. Network type 1 loads with the
     * banner_id_details string and 2 loads the Adx banner; with 9, the per-screen type picks one
     * of those two. Any other value, or canAdShow returning false, loads nothing, and this runs on
     * every resume.
     */
    private void loadBannerAd() {
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(this);
        boolean adcanshow = firebaseDataManager.canAdShow(FirebaseDataManager.SELECT_SOUND_ACTIVITY_BN);
        if (adcanshow) {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                AdsUtils.loadBannerAdx(this, binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.SELECT_SOUND_ACTIVITY_BN_TYPE == 1) {
                    AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                } else if (FirebaseDataManager.SELECT_SOUND_ACTIVITY_BN_TYPE == 2) {
                    AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                }
            }
        }
    }

    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.rvSounds.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        binding.rvSounds.addItemDecoration(dividerItemDecoration);
        binding.rvSounds.setHasFixedSize(true);
        binding.rvSounds.setNestedScrollingEnabled(false);

    }

    private void getAllSounds() {
        // Replaces the list instead of clearing it, so the list later handed to the adapter is the
        // one built here.
        sounds = new ArrayList<>();
        try {
            soundsList = getAssets().list("music");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bundled asset sounds are marked with the path "-"
        for (String s : soundsList) {
            Sounds sound = new Sounds();
            sound.setName(s);
            sound.setPath("-");
            sounds.add(sound);
        }

        // Every asset entry has the path "-", so each comparison reads the same file and returns
        // 0. Collections.sort is stable, so the order returned by the asset listing is kept.
        Collections.sort(sounds, (sounds1, sounds2) -> {
            if (new File(sounds1.getPath()).lastModified() > new File(sounds2.getPath()).lastModified()) {
                return 1;
            } else if (new File(sounds1.getPath()).lastModified() < new File(sounds2.getPath()).lastModified()) {
                return -1;
            } else {
                return 0;
            }
        });

        File dir = getExternalFilesDir("custom_sounds");
        if(dir.exists()) {

            // listFiles returns null when the directory cannot be read, and in that case no custom
            // entries are added.
            File[] files = dir.listFiles();
            if(files != null) {
                ArrayList<Sounds> soundsTemp = new ArrayList<>();
                for(File ttxFile : files) {
                    Sounds s1 = new Sounds();
                    s1.setName(ttxFile.getName());
                    s1.setPath(ttxFile.getAbsolutePath());
                    soundsTemp.add(s1);
                }

                // Sorts files oldest first by last-modified time; for example, files stamped 200
                // and 100 end up in the order 100, 200.
                Collections.sort(soundsTemp, (sounds1, sounds2) -> {
                    if (new File(sounds1.getPath()).lastModified() > new File(sounds2.getPath()).lastModified()) {
                        return 1;
                    } else if (new File(sounds1.getPath()).lastModified() < new File(sounds2.getPath()).lastModified()) {
                        return -1;
                    } else {
                        return 0;
                    }
                });
                // Appended after the assets. With 3 assets and 2 custom files, positions 0 to 2
                // are assets, 3 is the older custom file and 4 the newer one.
                sounds.addAll(soundsTemp);
            }

        }

    }

    @Override
    public void onSoundSelected(int position, boolean play) {
        this.position = position;
        if (play) {
            try {
                // The previous player is stopped and released and a fresh one created, so a new
                // preview cuts off whatever was playing.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                // A path of "-" marks a bundled asset, which is opened through an asset file
                // descriptor at its offset and length inside the package. Any other path is read
                // as a file on disk.
                if (sounds.get(position).getPath().equals("-")){
                    AssetFileDescriptor afd = getAssets().openFd("music/" + sounds.get(position).getName());
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The player no longer needs the descriptor once setDataSource returns, so it
                    // is closed right away.
                    afd.close();
                }else {
                    mediaPlayer.setDataSource(sounds.get(position).getPath());
                }
                // The synchronous prepare blocks the calling thread until the source is ready to
                // play.
                mediaPlayer.prepare();
                SoundUtils.setVolumeToAppSettings(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result is set on every selection, not only when leaving. Finishing through back
        // therefore returns the last chosen index under "position" with result code 121.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("position", position);
        setResult(121, returnIntent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // stop is called only while the player is playing, but the player is released in every
        // case before the banner is destroyed.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        AdsUtils.destroyBanner();
        super.onDestroy();
    }
}
