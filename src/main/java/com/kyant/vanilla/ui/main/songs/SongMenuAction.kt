/*
 * Handles the entries of a song's menu, chosen by kind. Most kinds navigate by route strings built
 * from the song, album or artist. Kinds 0, 5, 6 and 8 first pop the back stack, so the new screen
 * replaces the open sheet. Kind 7 hides the song and only pops.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.navigation.NavHostController
import androidx.tracing.Trace

import com.kyant.vanilla.data.playable.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer

class SongMenuAction(
    private val song: Song,
    private val controller: NavHostController,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                controller.popBackStack()
                controller.navigate("add_song_to_playlist/${song.id}")
            }

            1 -> controller.navigate("song_info/${song.id}")
            // The !! throws a NullPointerException when the song has no album. Kinds 3, 5 and 6 do
            // the same with mainArtist.
            2 -> controller.navigate(Trace.getRoute(song.album!!))
            3 -> {
                // With exactly one artist, the main artist's route is used. With none or several,
                // a song_artists route carries the comma-joined ids; for example, ids 4 and 9 give
                // song_artists/4,9.
                controller.navigate(
                    if (song.artists.size != 1) "song_artists/${
                        song.artists.joinToString(",") { it.id.toString() }
                    }"
                    else Trace.getRoute(song.mainArtist!!)
                )
            }

            4 -> controller.navigate("add_song_to_playlist/${song.id}")
            5 -> {
                controller.popBackStack()
                controller.navigate(Trace.getRoute(song.album!!))
            }

            6 -> {
                controller.popBackStack()
                controller.navigate(
                    if (song.artists.size != 1) "song_artists/${
                        song.artists.joinToString(",") { it.id.toString() }
                    }"
                    else Trace.getRoute(song.mainArtist!!)
                )
            }

            // Hiding adds the id to the app's own MediaStore.excludedSongIds, not to the Android
            // one, and removes the song from the queue. Playback skips ahead first if this song is
            // playing.
            7 -> {
                if (VanillaPlayer.nowPlaying == song) {
                    VanillaPlayer.next()
                }
                MediaStore.excludedSongIds.add(song.id)
                PlayQueue.removeSong(song)
                controller.popBackStack()
            }

            8 -> {
                controller.popBackStack()
                controller.navigate("song_info/${song.id}")
            }

            else -> controller.navigate("song/${song.id}")
        }
    }
}
