/*
 * Models an artist as a browsable item identified only by its name, whose song list is rebuilt
 * from the song library on every call. A song belongs to the artist when the artist appears among
 * either its artists or its album artists, and the matches are sorted in three stable passes. The
 * mask constructor is the decoding path used by ArtistSerializer, and the one-argument constructor
 * rejects a null name. Equality and hashing use the name alone, and most Browsable operations are
 * delegated to Browsable.DefaultImpls.
 */
package com.kyant.vanilla.data.browsable;

import com.kyant.vanilla.data.song.LowercaseKeyComparator;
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

public final class Artist implements Browsable {
    public static final ArtistCompanion Companion = new ArtistCompanion();
    /**
     * Slot 1 is the enum serializer that ArtistSerializer uses for the type field; slot 0 stays
     * null because the name uses the string element calls.
     */
    public static final KSerializer[] childSerializers = {null, EnumsKt.createSimpleEnumSerializer("com.kyant.vanilla.data.browsable.BrowsableType", BrowsableType.values())};
    /**
     * Any Artist named "Unknown Artist" equals this shared instance, as only names are compared.
     */
    public static final Artist Unknown = new Artist("Unknown Artist");
    public final String name;
    public final BrowsableType type;

    /**
     * Bit 0 of the mask marks the name as read and bit 1 the type; mask 1 keeps the name and sets
     * the type to Artist, and a mask without bit 0 throws the missing-field exception.
     */
    public Artist(int i, String name, BrowsableType browsableType) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ArtistSerializer.descriptor);
            throw null;
        }
        this.name = name;
        if ((i & 2) == 0) {
            this.type = BrowsableType.Artist;
        } else {
            this.type = browsableType;
        }
    }

    public Artist(String name) {
        // Throws before any field is set when name is null, so hashCode never meets a null name on
        // artists built here.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.type = BrowsableType.Artist;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final SimpleBrowsable copy(String name, BrowsableType browsableType, List<Song> list) {
        return Browsable.DefaultImpls.copy(this, name, browsableType, list);
    }

    /**
     * Type is ignored, keeping equals consistent with the name-only hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Artist)) {
            return false;
        }
        Artist artist = (Artist) obj;
        if (!Intrinsics.areEqual(this.name, artist.name)) {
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
        // Counting builds the full sorted list, repeating the library scan and all three sorts.
        return getSongs().size();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Song> getSongs() {
        // Library songs filtered to this artist, then sorted in three passes
        Sequence songs = SongLibrary.INSTANCE.getSongs();
        // The || test keeps a song once even when the artist is in both lists; contains compares
        // through equals, so an Artist with the same name matches.
        Sequence artistSongs = SequencesKt.filter(songs, (Function1<Song, Boolean>) song -> song.getArtists().contains(this) || song.getAlbumArtists().contains(this));
        // Example: disc/track (1,2), (2,1), (1,1) become (2,1), (1,1), (1,2) after this pass and
        // (1,1), (1,2), (2,1) after the disc pass; the last pass keeps that order among songs it
        // ranks equal.
        Sequence byTrack = SequencesKt.sortedWith(artistSongs, (Comparator<Song>) (a, b) -> Integer.compare(a.getTrackNumber(), b.getTrackNumber()));
        Sequence byDisc = SequencesKt.sortedWith(byTrack, (Comparator<Song>) (a, b) -> Integer.compare(a.getDiscNumber(), b.getDiscNumber()));
        // sortedWith is stable, so the album name sets the main order, the disc number breaks its
        // ties and the track number breaks any ties left. Reordering the passes changes the result.
        return SequencesKt.toList(SequencesKt.sortedWith(byDisc, new LowercaseKeyComparator(1)));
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
        return "Artist(name=" + this.name + ")";
    }
}
