package com.kyant.vanilla.data.browsable;

import com.kyant.m3color.score.Score$ScoredComparator;
import com.kyant.vanilla.config.MutableConfigListState;
import com.kyant.vanilla.data.song.Song;
import com.kyant.vanilla.data.song.SongLibrary;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.UnsignedKt;
import kotlin.collections.AbstractMap$toString$1;
import kotlin.coroutines.Continuation;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.KSerializer;

/**
 * A browsable album identified only by its name, because equality and hashing ignore the type
 * field.
 */
public final class Album implements Browsable {
    public static final AlbumCompanion Companion = new AlbumCompanion();
    public static final KSerializer[] childSerializers = {null, TuplesKt.createSimpleEnumSerializer("com.kyant.vanilla.data.browsable.BrowsableType", BrowsableType.values())};
    /**
     * Shared instance named "Unknown Album", equal to any Album with that name.
     */
    public static final Album Unknown = new Album("Unknown Album");
    public final String name;
    public final BrowsableType type;

    /**
     * Called by the serializer. Bit 1 of i marks name as present and is required; bit 2 marks
     * type, which falls back to Album when clear. Example: i = 1 gives type Album, and i = 2 fails
     * the name check.
     */
    public Album(int i, String name, BrowsableType browsableType) {
        if (1 != (i & 1)) {
            TuplesKt.throwMissingFieldException(i, 1, AlbumSerializer.descriptor);
            throw null;
        }
        this.name = name;
        if ((i & 2) == 0) {
            this.type = BrowsableType.Album;
        } else {
            this.type = browsableType;
        }
    }

    /**
     * Direct constructor, where type is always Album.
     */
    public Album(String name) {
        this.name = name;
        this.type = BrowsableType.Album;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final SimpleBrowsable copy(String name, BrowsableType browsableType, List list) {
        return UnsignedKt.copy(name, browsableType, list);
    }

    /**
     * Compares names only, so two albums with the same name but different types are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        if (!UnsignedKt.areEqual(this.name, album.name)) {
            return false;
        }
        return true;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List getAlbums() {
        return UnsignedKt.getAlbums(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List getArtists() {
        return UnsignedKt.getArtists(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List getFolders() {
        return UnsignedKt.getFolders(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List getGenres() {
        return UnsignedKt.getGenres(this);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final String getName() {
        return this.name;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final int getSongCount() {
        // Rebuilds the full filtered and sorted list on every call, so the cost grows with library
        // size.
        return getSongs().size();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List getSongs() {
        MutableConfigListState mutableConfigListState = SongLibrary.baseSongs;
        // Library songs filtered to this album, then sorted in two passes
        Sequence songs = SongLibrary.getSongs();
        Sequence filter = SequencesKt.filter(songs, new AbstractMap$toString$1(9, this));
        Sequence sortedWith = SequencesKt.sortedWith(filter, new Score$ScoredComparator(4));
        // sortedWith is stable, so comparator 5 sets the main order and comparator 4 only orders
        // songs that 5 ranks equal. Swapping the two passes changes the result.
        return SequencesKt.toList(SequencesKt.sortedWith(sortedWith, new Score$ScoredComparator(5)));
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final BrowsableType getType() {
        return this.type;
    }

    /**
     * Uses name only, to stay consistent with equals.
     */
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object play(Continuation continuation) {
        return UnsignedKt.play(this, continuation);
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object playWith(Song song, Continuation continuation) {
        return UnsignedKt.playWith(this, song, continuation);
    }

    public final String toString() {
        // Shows only the name, matching what equals compares.
        return "Album(name=" + this.name + ")";
    }
}
