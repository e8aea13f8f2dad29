/*
 * Drives the ringtone-cutter flow end to end under Robolectric: songs copied from the test assets
 * are listed through a fake MediaStore provider, one is opened in the editor, trimmed by dragging
 * and key presses, saved under a name, and then picked as a chime in the reminder app's selection
 * screen. The static songs list is shared by the tests and FakeMediaStore, so the rows song() adds
 * are what every media query returns. Background loading and saving are awaited with settle().
 * Every MediaPlayer Robolectric creates is recorded in players, so checks can read the newest
 * one's state. A second test covers the empty list and two refused saves, and a third checks the
 * dp-to-pixel helper.
 */
package com.music.mp3cutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.SelectionActivity;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.music.mp3cutter.utils.AudioTrimmer;
import com.music.mp3cutter.utils.CutterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomSoundTest {
    /** The device's audio as MediaStore lists it: title, artist, duration, path, date modified (s). */
    static final List<Object[]> songs = new ArrayList<>();

    /**
     * Registered under the "media" authority in setUp, so MediaStore audio queries reach it;
     * projection, selection and sort order are ignored and every row of songs comes back in
     * insertion order.
     */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATE_MODIFIED});
            for (Object[] row : songs) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not stored: insert gives null and delete and update report zero rows, so
         * nothing the app writes shows up in later queries.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;
    /**
     * Shadows of every MediaPlayer made during a test, in creation order; filled by the listener
     * set in setUp and emptied by assertStarted.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // songs is static, so rows from the previous test would otherwise still be served.
        songs.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Recording each player as it is made lets the test reach players the app creates
        // internally.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Copies assets/music/<asset> into the external Music folder and adds its row: title without
     * ".mp3", artist "Artist", a 1000 ms duration whatever the real length, the copy's path, and
     * the given time in seconds.
     */
    private File song(String asset, long modifiedSec) throws Exception {
        File file = new File(app.getExternalFilesDir("Music"), asset);
        try (InputStream in = app.getAssets().open("music/" + asset); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        songs.add(new Object[]{asset.replace(".mp3", ""), "Artist", 1000L, file.getPath(), modifiedSec});
        return file;
    }

    /** Waits for the background loader or saver, then runs its result on the main thread. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms give background work about a second of real time; idling after
        // each sleep runs results posted partway through.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static View row(RecyclerView list, int position) {
        // The list has no parent to lay it out, so it is measured and laid out by hand; a row that
        // was never laid out has no view holder and would throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * Taps save, types the name into the dialog's field and presses OK; the dialog is returned so
     * a caller can check that a refused name left it open.
     */
    private static AlertDialog save(EditRingtoneActivity edit, String name) {
        edit.binding.imgSave.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // androidx.appcompat.R.id.custom is the frame AlertDialog puts a setView() view into; the
        // name field is expected as the first child of that view.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** A finger put on the marker and moved sideways, as the window hands it on. */
    private static void drag(EditRingtoneActivity edit, View marker, float dx) {
        int[] at = new int[2];
        marker.getLocationInWindow(at);
        // Centre of the marker in window coordinates, since the events enter through the decor
        // view.
        float x = at[0] + marker.getWidth() / 2f, y = at[1] + marker.getHeight() / 2f;
        View window = edit.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs posted work while the clock moves on 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Opens the editor straight on a file through the FILE_PATH and FILE_TITLE extras, bypassing
     * the songs list, then waits for the load.
     */
    private EditRingtoneActivity edit(File file) throws InterruptedException {
        EditRingtoneActivity edit = Robolectric.buildActivity(EditRingtoneActivity.class, new Intent(app, EditRingtoneActivity.class)
                .putExtra("FILE_PATH", file.getPath()).putExtra("FILE_TITLE", file.getName())).setup().get();
        settle();
        return edit;
    }

    @Test
    public void songIsTrimmedSavedPickedAndChimed() throws Exception {
        // MediaStore's DATE_MODIFIED is in seconds.
        long now = System.currentTimeMillis() / 1000;
        song("Bell.mp3", now - 3600);
        File chime = song("Chime.mp3", now - 60);

        ActivityController<SelectionActivity> selection = Robolectric.buildActivity(SelectionActivity.class,
                new Intent(app, SelectionActivity.class).putExtra("selection_type", "sounds")).setup();
        // Robolectric records started activities instead of launching them, so each recorded
        // intent is replayed into a new controller.
        selection.get().findViewById(com.cymevik.easytimereminder.R.id.fabAddSound).performClick();
        ActivityController<SongsListActivity> songs = Robolectric.buildActivity(SongsListActivity.class,
                shadowOf(selection.get()).getNextStartedActivity()).setup();
        settle();
        RecyclerView rows = songs.get().findViewById(R.id.rvSongsList);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Chime, an hour newer though added second, is expected first: newest first.
        assertEquals("Chime", title(rows, 0));
        assertEquals("Bell", title(rows, 1));
        row(rows, 0).performClick();
        // Frames come with the clock, so a screen that lays itself out again and again still idles.
        ShadowChoreographer.setPaused(true);
        EditRingtoneActivity edit = Robolectric.buildActivity(EditRingtoneActivity.class,
                shadowOf(songs.get()).getNextStartedActivity()).setup().get();
        settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1584, edit.durationMs); // 44 MP3 frames of 36 ms

        // With no banner the screen shows its title, times, markers and buttons.
        for (View view : new View[]{edit.binding.txtTitle, edit.binding.txtStartVal, edit.binding.txtEndVal, edit.binding.playBtn,
                edit.binding.imgSave, edit.binding.imgStartMarker, edit.binding.imgEndMarker, edit.binding.waveFormView}) {
            // Each must be attached and visible, have a height, and be at least partly on screen.
            assertTrue(view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        }
        // The start marker is dragged a quarter of the way in, the end marker stepped back with the keys.
        float quarter = edit.binding.waveFormView.getWidth() / 4f;
        drag(edit, edit.binding.imgStartMarker, quarter);
        for (int i = 0; i < 20; i++) {
            // Each left press is expected to move the end back 10 ms: twenty give 200 ms.
            edit.binding.imgEndMarker.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        // A quarter of the width maps to a quarter of 1584 ms, which is 396 ms.
        assertEquals(396, edit.startMs);
        assertEquals(1584 - 20 * 10, edit.endMs);
        // 1384 ms shows as 0:01.3, so tenths are cut rather than rounded.
        assertEquals("0:01.3", edit.binding.txtEndVal.getText().toString());
        drag(edit, edit.binding.imgEndMarker, -quarter);
        // The same quarter dragged left takes off another 396 ms: 1384 - 396 = 988 ms.
        assertEquals(1584 - 200 - 396, edit.endMs);
        // Robolectric's MediaPlayer must be given media info for a source before it can be
        // prepared: here 1584 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chime.getPath()), new ShadowMediaPlayer.MediaInfo(1584, 0));
        edit.binding.playBtn.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The selection, 396 to 988 ms, lasts under a second, so playback is expected to have
        // paused at the end marker by now.
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        // Stopped, the screen is laid out no more.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] layouts = {0};
        // The counter is attached only after a quiet second; one more second with no layout change
        // shows nothing keeps laying out.
        edit.binding.waveFormView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layouts[0]++);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, layouts[0]);
        // Undoes the pause set before the editor opened.
        ShadowChoreographer.setPaused(false);

        // One space counts as no name: a toast, the dialog stays open and is cancelled before the
        // valid try.
        AlertDialog dialog = save(edit, " ");
        assertEquals(app.getString(R.string.edt_fileName), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        save(edit, "My chime");
        settle();
        // Once the background save ends, the editor closes itself.
        assertTrue(edit.isFinishing());
        // Frames 11 (396 ms) to 27 (972 ms) of 144 bytes each.
        File saved = new File(app.getExternalFilesDir("custom_sounds"), "My chime.mp3");
        // Frames 11 through 27 make 17 frames: 17 × 144 bytes on disk and 17 × 36 = 612 ms of
        // audio.
        assertEquals(17 * 144, saved.length());
        assertEquals(17 * 36, AudioTrimmer.readDurationMs(saved.getPath()));

        // Back in the songs list, the saved sound sorts among the songs by its date.
        saved.setLastModified((now - 1800) * 1000);
        // Robolectric's retriever reads no file contents, so the duration is registered by path.
        ShadowMediaMetadataRetriever.addMetadata(saved.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1008");
        songs.pause().resume();
        settle();
        // The saved file has no row in FakeMediaStore, yet after a reload it is expected at row 1,
        // between Chime and Bell by date, titled with its file name.
        assertEquals("My chime.mp3", title(rows, 1));

        // In the chime sounds it comes after the three bundled ones, plays when picked and chimes.
        DataSource source = DataSource.toDataSource(saved.getPath());
        // Media info lets the player for the saved sound prepare when it is picked.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1008, 0));
        selection.pause().resume();
        RecyclerView sounds = selection.get().findViewById(com.cymevik.easytimereminder.R.id.rv_sounds);
        assertEquals(4, sounds.getAdapter().getItemCount());
        row(sounds, 3).performClick();
        // The tap must store position 3 and start the saved sound at once.
        assertEquals(3, PreferenceUtility.getSound_position(app));
        assertStarted(source);
        // Created before the broadcast so it can receive ACTION_JUST_PLAY; the chime must play the
        // chosen saved sound too.
        Robolectric.buildService(ClockUpdateService.class).create();
        app.sendBroadcast(new Intent(ClockUpdateService.ACTION_JUST_PLAY).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper.
        ShadowLooper.idleMainLooper();
        assertStarted(source);
    }

    /**
     * Checks the newest player has this source and is playing, then empties players so a later
     * check only sees players made after it.
     */
    private void assertStarted(DataSource source) {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(source, last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        players.clear();
    }

    @Test
    public void noMusicStateAndRefusedSaves() throws Exception {
        // No song has been added, so the provider returns no rows and the empty state should
        // replace the list.
        SongsListActivity songs = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, songs.findViewById(R.id.clNoMusic).getVisibility());
        assertEquals(View.GONE, songs.findViewById(R.id.clSongsList).getVisibility());

        // A name already saved is refused, so the earlier sound is not overwritten.
        File bell = song("Bell.mp3", 0);
        File taken = new File(app.getExternalFilesDir("custom_sounds"), "Bell.mp3");
        // createNewFile makes a zero-byte file; its length staying 0 proves the refused save wrote
        // nothing to it.
        assertTrue(taken.createNewFile());
        assertTrue(save(edit(bell), "Bell").isShowing());
        assertEquals(app.getString(R.string.no_unique_filename), ShadowToast.getTextOfLatestToast());
        assertEquals(0, taken.length());

        // A file that is no audio the trimmer can cut.
        File text = new File(app.getExternalFilesDir("Music"), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a song".getBytes());
        }
        // Opened by path, as it has no MediaStore row.
        save(edit(text), "notes");
        assertEquals(app.getString(R.string.bad_extension_error), ShadowToast.getTextOfLatestToast());
        // Only the empty Bell.mp3 remains, so nothing was written for notes.
        assertEquals(1, app.getExternalFilesDir("custom_sounds").list().length);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dimensionsAreGivenInDensityIndependentPixels() {
        // xhdpi is density 2, so 10 dp comes to 20 pixels.
        assertEquals(20, CutterUtils.getDimensionInPixelbsc(app, 10));
    }
}
