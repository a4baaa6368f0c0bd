/*
 * Holds shared function values that read names from library items, test whether artists, albums,
 * folders and genres have songs, and map a song to its album, artists, genres and folder. Two
 * lambdas test songs against the excluded folders and excluded songs held by MediaStore, and
 * Song's blacklisted and hidden getters call them, so both read those sets at the moment of the
 * call. The encode and decode lambdas pair ListSerializer with an element serializer and convert
 * lists of songs, albums, artists, folders and genres to and from ProtoBuf bytes. A SongSort is
 * encoded as a single value. Album artists and artists share Artist's serializer, so their bytes
 * have one format.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.kyant.vanilla.data.song

import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre
import com.kyant.vanilla.data.source.MediaStore
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

internal val genreName = { genre: Genre -> genre.name }

internal val artistName = { artist: Artist -> artist.name }

/**
 * Its body matches artistName; which artists it names depends on the list it is applied to.
 */
internal val albumArtistName = { artist: Artist -> artist.name }

/**
 * These has-songs checks are true for a node with at least one song, so an empty songs list gives
 * false.
 */
internal val artistHasSongs = { artist: Artist -> artist.songs.isNotEmpty() }

internal val albumHasSongs = { album: Album -> album.songs.isNotEmpty() }

internal val albumArtistHasSongs = { artist: Artist -> artist.songs.isNotEmpty() }

internal val folderHasSongs = { folder: Folder -> folder.songs.isNotEmpty() }

internal val genreHasSongs = { genre: Genre -> genre.songs.isNotEmpty() }

/**
 * Compares the song's folder path, the text before the last '/' of its path (e.g. /music/a for
 * /music/a/x.mp3), against the excluded folders.
 */
internal val isInExcludedFolder = { song: Song -> MediaStore.excludedFolders.contains(song.folder.path) }

/**
 * Keyed by song id; songs built from a bare URI get their id from the URI string's hash, so they
 * match only through that value.
 */
internal val isExcludedSong = { song: Song -> MediaStore.excludedSongs.contains(song.id) }

/**
 * Nothing here catches ProtoBuf failures on malformed bytes, so they propagate to the caller.
 */
internal val decodeGenres = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Genre.Companion.serializer()), bytes)
}

internal val encodeFolders = { folders: List<Folder> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Folder.serializer()), folders)
}

internal val decodeFolders = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Folder.serializer()), bytes)
}

internal val encodeSongs = { songs: List<Song> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Song.serializer()), songs)
}

internal val decodeSongs = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Song.serializer()), bytes)
}

internal val encodeAlbums = { albums: List<Album> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Album.Companion.serializer()), albums)
}

internal val decodeAlbums = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Album.Companion.serializer()), bytes)
}

internal val encodeArtists = { artists: List<Artist> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Artist.Companion.serializer()), artists)
}

internal val decodeArtists = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Artist.Companion.serializer()), bytes)
}

/**
 * Writes the same format as encodeArtists, so either decoder can read bytes from either encoder.
 */
internal val encodeAlbumArtists = { artists: List<Artist> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Artist.Companion.serializer()), artists)
}

internal val decodeAlbumArtists = { bytes: ByteArray ->
    ProtoBuf.decodeFromByteArray(ListSerializer(Artist.Companion.serializer()), bytes)
}

internal val encodeGenres = { genres: List<Genre> ->
    ProtoBuf.encodeToByteArray(ListSerializer(Genre.Companion.serializer()), genres)
}

internal val songAlbum = { song: Song -> song.album }

internal val songArtists = { song: Song -> song.artists }

internal val songAlbumArtists = { song: Song -> song.albumArtists }

internal val songGenres = { song: Song -> song.genres }

internal val songFolder = { song: Song -> song.folder }

/**
 * A single value is encoded, so the serializer comes from the reified SongSort type rather than
 * from ListSerializer.
 */
internal val encodeSongSort = { sort: SongSort -> ProtoBuf.encodeToByteArray(sort) }

internal val decodeSongSort = { bytes: ByteArray -> ProtoBuf.decodeFromByteArray<SongSort>(bytes) }

// True when the lowercased title begins with a Han (CJK) character
internal val startsWithHan = { song: Song ->
    song.title.lowercase().firstOrNull()
        ?.let { char -> Character.UnicodeScript.of(char.code) == Character.UnicodeScript.HAN }
        ?: false
}
