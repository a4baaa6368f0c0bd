/*
 * Represents one music genre as a browsable item whose songs are not stored but found on each
 * call, by filtering the whole song library for songs whose genre list contains an equal Genre.
 * Equality and hashing use only the name, so that filter matches by name whatever the type is.
 * Instances are built directly from a name, or by GenreSerializer through the bit-mask
 * constructor. The remaining Browsable operations are passed to Browsable.DefaultImpls with this
 * instance.
 */
package com.kyant.vanilla.data.browsable;

import com.kyant.vanilla.data.song.Song;
import com.kyant.vanilla.data.song.SongLibrary;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Genre implements Browsable {
    public static final GenreCompanion Companion = new GenreCompanion();
    public static final Genre Unknown;
    /**
     * Slot 0 is null because GenreSerializer.childSerializers supplies StringSerializer for the
     * name itself; slot 1 serializes the BrowsableType enum.
     */
    public static final KSerializer[] childSerializers;
    public final String name;
    public final BrowsableType type;

    static {
        BrowsableType[] values = BrowsableType.values();
        // The enum serializer is built from BrowsableType.values() in declaration order.
        childSerializers = new KSerializer[]{null, EnumsKt.createSimpleEnumSerializer("com.kyant.vanilla.data.browsable.BrowsableType", values)};
        // Built with the one-argument constructor, so its type is Songs.
        Unknown = new Genre("Unknown Genre");
    }

    // Bit 0 of seenFields marks the name as present, bit 1 the type
    public Genre(int seenFields, String name, BrowsableType type) {
        // A mask without bit 0 means no name was decoded, and this call raises a missing-field
        // error; for example seenFields 2 (type only) fails here.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, GenreSerializer.descriptor);
            throw null;
        }
        this.name = name;
        // With seenFields 1 the type falls back to Songs; with 3 the decoded value is kept.
        if ((seenFields & 2) == 0) {
            this.type = BrowsableType.Songs;
        } else {
            this.type = type;
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final SimpleBrowsable copy(String name, BrowsableType browsableType, List<Song> list) {
        return Browsable.DefaultImpls.copy(this, name, browsableType, list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Genre)) {
            return false;
        }
        Genre genre = (Genre) obj;
        // Only the name is compared, so two genres that differ only in type are equal.
        if (!Intrinsics.areEqual(this.name, genre.name)) {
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
        // Rescans the library through getSongs on every call rather than caching a count.
        return getSongs().size();
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Song> getSongs() {
        // The contains check relies on equals above, and the filtered sequence is copied into a
        // new list each time.
        return SequencesKt.toList(SequencesKt.filter(SongLibrary.INSTANCE.getSongs(), (Function1<Song, Boolean>) song -> song.getGenres().contains(this)));
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final BrowsableType getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        // Hashes the name alone, matching equals.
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

    @Override
    public final String toString() {
        return "Genre(name=" + this.name + ")";
    }

    public Genre(String name) {
        // A null name is rejected here; the type is always Songs for this constructor.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.type = BrowsableType.Songs;
    }
}
