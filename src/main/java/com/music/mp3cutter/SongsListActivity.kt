/*
 * Lists every audio item MediaStore reports on external storage, plus the files saved under the
 * app's "custom_sounds" directory, newest first, and opens EditRingtoneActivity for a tapped
 * entry. onCreate sets up the toolbar, the vertical RecyclerView, the adapter and, when online and
 * allowed, a banner. Each onResume calls getAllSongs, whose AsyncTaskRunner builds the combined
 * list in doInBackground and applies it in onPostExecute. The field songsList holds the last list
 * given to the adapter, so a reload reaches the adapter only when its ordered file paths differ.
 * onDestroy releases the banner.
 */
package com.music.mp3cutter

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.music.mp3cutter.adapters.SongsListAdapter
import com.music.mp3cutter.databinding.ActivitySongsListBinding
import com.cymevik.easytimereminder.utils.AdsUtils
import com.music.mp3cutter.utils.AsyncTaskRunner
import com.music.mp3cutter.utils.CutterUtils
import com.music.mp3cutter.utils.Utility
import com.cymevik.easytimereminder.widgets.DividerItemDecoration

class SongsListActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate; onPostExecute later reuses
     * this same instance to switch views.
     */
    val binding by lazy { ActivitySongsListBinding.inflate(layoutInflater) }

    var songsListAdapter: SongsListAdapter? = null
    /**
     * Starts empty, so the first non-empty load always differs from it and is pushed to the
     * adapter.
     */
    var songsList: List<SongModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        CutterUtils.setLightStatusBar(window.decorView, this)

        with(binding) {
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            with(rvSongsList) {
                layoutManager = LinearLayoutManager(this@SongsListActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                isNestedScrollingEnabled = false
                addItemDecoration(DividerItemDecoration(this@SongsListActivity))
            }
            songsListAdapter = SongsListAdapter(this@SongsListActivity)
            rvSongsList.adapter = songsListAdapter

            // The banner loads only when the device is online and Utility allows it for this
            // screen.
            if (NetworkState.isOnline(this@SongsListActivity) && Utility.canShowSongListBanner(this@SongsListActivity)) {
                AdsUtils.loadBanner(
                    this@SongsListActivity,
                    getString(R.string.banner_id_details),
                    bannerContainer
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets a sound saved in the editor show up when the user returns
        // here.
        getAllSongs()
    }

    private fun getAllSongs() {
        // A new list on each call, so the two sources are merged without keeping entries from
        // earlier loads.
        val songList = ArrayList<SongModel>()
        object : AsyncTaskRunner<Void?, MutableList<SongModel>>(this@SongsListActivity) {
            override fun doInBackground(params: Void?): MutableList<SongModel> {
                val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val selection: String? = null
                val selectionArgs: Array<String>? = null
                // query the external storage via MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val cursor = contentResolver.query(uri, null, selection, selectionArgs, null)
                // use closes the cursor when done; a null cursor adds no MediaStore entries, and
                // an empty one is skipped by moveToFirst.
                cursor?.use { songCursor ->
                    if (songCursor.moveToFirst()) {
                        do {
                            val songTitle =
                                songCursor.getString(songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                            val songArtist =
                                songCursor.getString(songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                            val songDuration =
                                songCursor.getLong(songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                            val filePath =
                                songCursor.getString(songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                            // DATE_MODIFIED is in seconds; saved sounds give File.lastModified in milliseconds.
                            val lastModified =
                                songCursor.getLong(songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000

                            songList.add(SongModel().apply {
                                this.songTitle = songTitle
                                this.songArtist = songArtist
                                // The Uri is parsed from the plain file path, not built as a
                                // content Uri.
                                this.songUri = Uri.parse(filePath)
                                this.songPath = filePath
                                this.songDuration = songDuration
                                this.lastModified = lastModified
                            })
                        } while (songCursor.moveToNext())
                        songCursor.close()
                    }
                }

                // query to get list of ringtones saved from this app
                val rootDir = getExternalFilesDir("custom_sounds")!!
                // If the directory does not exist, only MediaStore entries are returned; saved
                // sounds leave songArtist and songUri unset.
                rootDir.let {
                    if (it.exists()) {
                        val ringtoneList = it.listFiles()
                        // listFiles returns null when the directory cannot be read, and then
                        // nothing is added.
                        ringtoneList?.let { ringtonesList ->
                            for (ringtone in ringtonesList) {
                                val song = SongModel()
                                song.songTitle = ringtone.name
                                song.songPath = ringtone.absolutePath
                                // Duration is measured from the file itself because there is no
                                // MediaStore row to read it from.
                                song.songDuration = CutterUtils.getDuration(ringtone.absolutePath)
                                song.lastModified = ringtone.lastModified()
                                songList.add(song)
                            }
                        }
                    }
                }
                return songList
            }

            override fun onPostExecute(result: MutableList<SongModel>?) {
                super.onPostExecute(result)
                // A null result leaves both views as they were.
                result?.let { list ->
                    if (list.isNotEmpty()) {
                        binding.clNoMusic.visibility = View.GONE
                        binding.clSongsList.visibility = View.VISIBLE

                        //sort songs by last modified date
                        if (list.size > 1) list.sortByDescending { it.lastModified }

                        // The adapter and click listener are replaced only when the songs' files change.
                        if (songsList.map { it.songPath } != list.map { it.songPath }) {
                            this@SongsListActivity.songsList = list

                            // pass a copy of the new list to the adapter
                            songsListAdapter?.updateSongsList(ArrayList(list))
                            // The listener reads from this load's list, which matches the copy
                            // just given to the adapter, so a position maps to the same song.
                            songsListAdapter?.setOnSongClickListener { position, _ ->
                                val intent =
                                    Intent(this@SongsListActivity, EditRingtoneActivity::class.java)
                                // The editor receives the path, title and duration of the tapped
                                // entry as extras.
                                intent.putExtra("FILE_PATH", list[position].songPath)
                                    .putExtra("FILE_TITLE", list[position].songTitle)
                                    .putExtra("AUDIO_DURATION", list[position].songDuration)
                                startActivity(intent)
                            }
                        }
                    } else {
                        // An empty result shows the no-music view and hides the list.
                        binding.clNoMusic.visibility = View.VISIBLE
                        binding.clSongsList.visibility = View.GONE
                    }
                }
            }
        }.execute(null, true, "Loading...")
    }

    override fun onDestroy() {
        // The banner is released before the activity is torn down.
        AdsUtils.destroyBanner()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back, including the toolbar's navigation button, simply finishes this screen.
        finish()
    }
}
