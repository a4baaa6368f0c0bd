/*
 * Publishes the current playback to the system. The song, playing flag, position and speed come
 * from VanillaPlayer, and the notification id, media session and cached album art come from the
 * service. Metadata and a playback state are pushed to the session, then a media-style
 * notification with previous, play/pause and next buttons is built and posted. The art shown is
 * whatever was last stored in service.albumArt. Every session call is skipped when the service has
 * no media session, but the notification is still posted.
 */
package com.kyant.vanilla.player

import android.app.NotificationManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.kyant.vanilla.R
import com.kyant.vanilla.data.song.Song

fun showPlaybackNotification(
    notificationManager: NotificationManager,
    service: PlaybackService,
    tickerText: String
) {
    // With nothing playing, Song.Unknown supplies the title, artist, album and duration, so the
    // metadata and notification still build.
    val nowPlaying = VanillaPlayer.nowPlaying ?: Song.Unknown
    val notificationId = service.notificationId
    val mediaSession = service.mediaSession
    val albumArt = service.albumArt
    val isPlaying = VanillaPlayer.isPlaying
    val currentPosition = VanillaPlayer.currentPosition
    val playbackSpeed = VanillaPlayer.playbackSpeed
    val metadata = MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, nowPlaying.title)
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, nowPlaying.artistName)
        putString(MediaMetadataCompat.METADATA_KEY_ALBUM, nowPlaying.albumName)
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, nowPlaying.duration)
        putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
    }.build()
    mediaSession?.setMetadata(metadata)
    // The state is only ever PLAYING or PAUSED; the position and speed let session clients advance
    // the progress on their own.
    val state = PlaybackStateCompat.Builder()
        .setState(
            if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
            currentPosition,
            playbackSpeed
        )
        // Bit mask of the transport controls the session supports
        .setActions(6688566L)
        .build()
    mediaSession?.setPlaybackState(state)
    val builder = NotificationCompat.Builder(service, PlaybackService.NOTIFICATION_CHANNEL_ID).apply {
        setSmallIcon(R.drawable.ic_launcher_simple_larger)
        setContentTitle(nowPlaying.title)
        setContentText(nowPlaying.artistName)
        setLargeIcon(albumArt)
        setTicker(tickerText)
        setStyle(
            MediaStyle().apply {
                setMediaSession(mediaSession?.sessionToken)
                // Indices 0, 1 and 2 refer to the actions in the order they are added below:
                // previous, play/pause, next.
                setShowActionsInCompactView(0, 1, 2)
            }
        )
        addAction(
            NotificationCompat.Action.Builder(
                R.drawable.fast_rewind_24px,
                "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            ).build()
        )
        // Both branches send ACTION_PLAY_PAUSE; only the icon and label follow the current state.
        if (isPlaying) {
            addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.pause_24px,
                    "Pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY_PAUSE)
                ).build()
            )
        } else {
            addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.play_arrow_24px,
                    "Play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY_PAUSE)
                ).build()
            )
        }
        addAction(
            NotificationCompat.Action.Builder(
                R.drawable.fast_forward_24px,
                "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            ).build()
        )
        setContentIntent(mediaSession?.controller?.sessionActivity)
    }
    val notification = builder.build().apply {
        flags = flags or 0x3000000
    }
    // Posting under the service's fixed id replaces the earlier playback notification instead of
    // adding another.
    notificationManager.notify(notificationId, notification)
}
