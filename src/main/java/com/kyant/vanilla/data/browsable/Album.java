/*
 * Models an album as a browsable item identified only by its name, whose song list is rebuilt from
 * the song library on every call by filtering and sorting. The mask constructor is the decoding
 * path that AlbumSerializer calls with a bitmask of the fields it read, while the one-argument
 * constructor builds an album directly. Equality and hashing use the name alone, and most
 * Browsable operations are delegated to Browsable.DefaultImpls with this album as the receiver.
 */
package com.kyant.vanilla.data.browsable;

import com.kyant.vanilla.data.song.Song;
import com.kyant.vanilla.data.song.SongLibrary;

import java.util.Comparator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Album implements Browsable {
    public static final AlbumCompanion Companion = new AlbumCompanion();
    /**
     * Slot 1 holds the enum serializer for the type field and is read by AlbumSerializer when
     * encoding and decoding; slot 0 stays null because the name goes through the string element
     * calls.
     */
    public static final KSerializer[] childSerializers = {null, EnumsKt.createSimpleEnumSerializer("com.kyant.vanilla.data.browsable.BrowsableType", BrowsableType.values())};
    /**
     * Because equality uses only the name, any Album named "Unknown Album" equals this shared
     * instance.
     */
    public static final Album Unknown = new Album("Unknown Album");
    public final String name;
    public final BrowsableType type;

    /**
     * Bit 0 of the mask marks that the name was read and bit 1 the type; for example mask 1 keeps
     * the decoded name and sets the type to Album, while mask 0 or 2 throws the missing-field
     * exception.
     */
    public Album(int i, String name, BrowsableType browsableType) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, AlbumSerializer.descriptor);
            throw null;
        }
        this.name = name;
        if ((i & 2) == 0) {
            this.type = BrowsableType.Album;
        } else {
            this.type = browsableType;
        }
    }

    public Album(String name) {
        this.name = name;
        this.type = BrowsableType.Album;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final SimpleBrowsable copy(String name, BrowsableType browsableType, List<Song> list) {
        return Browsable.DefaultImpls.copy(this, name, browsableType, list);
    }

    /**
     * Type is not compared, so albums with the same name but different types are equal, which
     * keeps this consistent with hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        if (!Intrinsics.areEqual(this.name, album.name)) {
            return false;
        }
        return true;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getAlbums() {
        return Browsable.DefaultImpls.getAlbums(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getArtists() {
        return Browsable.DefaultImpls.getArtists(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getFolders() {
        return Browsable.DefaultImpls.getFolders(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getGenres() {
        return Browsable.DefaultImpls.getGenres(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final String getName() {
        return this.name;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final int getSongCount() {
        // Builds the full sorted list just to count it, so each call scans the library and sorts
        // again.
        return getSongs().size();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Song> getSongs() {
        // Library songs filtered to this album, then sorted in two passes
        Sequence songs = SongLibrary.INSTANCE.getSongs();
        // Matching goes through equals on the song's album, so an Album with the same name matches
        // even if it is a different instance.
        Sequence albumSongs = SequencesKt.filter(songs, (Function1<Song, Boolean>) song -> song.getAlbum().equals(this));
        // Example: songs with disc/track (2,1), (1,2), (1,1) become (2,1), (1,1), (1,2) here and
        // (1,1), (1,2), (2,1) after the disc pass.
        Sequence byTrack = SequencesKt.sortedWith(albumSongs, (Comparator<Song>) (a, b) -> Integer.compare(a.getTrackNumber(), b.getTrackNumber()));
        // sortedWith is stable, so the disc number sets the main order and the track number only
        // orders songs on the same disc. Swapping the two passes changes the result.
        return SequencesKt.toList(SequencesKt.sortedWith(byTrack, (Comparator<Song>) (a, b) -> Integer.compare(a.getDiscNumber(), b.getDiscNumber())));
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final BrowsableType getType() {
        return this.type;
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object play(Continuation continuation) {
        return Browsable.DefaultImpls.play(this, continuation);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object playWith(Song song, Continuation continuation) {
        return Browsable.DefaultImpls.playWith(this, song, continuation);
    }

    public final String toString() {
        return "Album(name=" + this.name + ")";
    }
}
