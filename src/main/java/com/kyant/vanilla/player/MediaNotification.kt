/*
 * Publishes the given song's metadata and play/pause state to the media session, then builds the
 * media-style notification for it and returns it without posting it. Both session updates happen
 * before the notification is built, so the notification's session token refers to a session that
 * already holds the current song. When the session is null, the session updates are skipped, and
 * the notification has no session token and no tap action.
 */
package com.kyant.vanilla.player

import android.app.Notification
import android.graphics.Bitmap
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat as MediaNotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.kyant.vanilla.R
import com.kyant.vanilla.data.song.Song

fun buildNotification(
    context: PlaybackService,
    mediaSession: MediaSessionCompat?,
    song: Song,
    art: Bitmap?,
    playWhenReady: Boolean,
    contentPosition: Long,
    playbackSpeed: Float
): Notification {
    val title = song.title
    // Uses the default ", " separator, so artists ["A", "B"] become "A, B", and an empty list
    // becomes an empty string. This same string is used for the session metadata and the
    // notification text.
    val artist = song.artists.joinToString()
    val album = song.album
    val duration = song.duration

    if (mediaSession != null) {
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                // Art may be null, in which case no album art bitmap is attached.
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art)
            }.build()
        )
    }

    if (mediaSession != null) {
        // Only playing or paused is ever reported, so buffering or stopped states are not shown to
        // controllers.
        val state = if (playWhenReady) PlaybackStateCompat.STATE_PLAYING
        else PlaybackStateCompat.STATE_PAUSED

        // The state carries contentPosition together with the elapsedRealtime timestamp, so
        // controllers can extrapolate progress: position 30000 ms at speed 1.0 reads as 32000 ms
        // two seconds later. The "close" custom action is offered only to session controllers. The
        // notification's own Close button sends ACTION_STOP through the media button receiver
        // instead.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                            PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "close",
                        "Close",
                        R.drawable.close_24px
                    ).build()
                )
                .setState(state, contentPosition, playbackSpeed, SystemClock.elapsedRealtime())
                .build()
        )
    }

    // The compact view shows at most three actions; indices 0, 1, 2 refer to the addAction calls in
    // order: Previous, Play/Pause, Next. Adding or reordering actions shifts what it shows.
    val builder = NotificationCompat
        .Builder(context, PlaybackService.NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_launcher_foreground)
        .setContentTitle(title)
        .setContentText(artist)
        .setLargeIcon(art)
        .setStyle(
            MediaNotificationCompat.MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        .addAction(
            R.drawable.fast_rewind_24px,
            "Previous",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )
        )
        .addAction(
            if (playWhenReady) R.drawable.pause_24px else R.drawable.play_arrow_24px,
            if (playWhenReady) "Pause" else "Play",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        )
        .addAction(
            R.drawable.fast_forward_24px,
            "Next",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            )
        )
        .addAction(
            R.drawable.close_24px,
            "Close",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_STOP
            )
        )
        .setContentIntent(mediaSession?.controller?.sessionActivity)

    // Each button is a media-button pending intent, so taps reach the session's media button
    // handling rather than this function.
    return builder.build()
}
