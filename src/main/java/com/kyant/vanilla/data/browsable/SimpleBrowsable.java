/*
 * Holds a fixed name, type and song list and answers song queries from that stored list, unlike
 * Genre, which searches the library. The three-argument constructor takes the type as given; the
 * two-argument one derives it from the current song sort order. Every other Browsable operation is
 * passed to Browsable.DefaultImpls with this instance, and constructorId records which constructor
 * was used.
 */
package com.kyant.vanilla.data.browsable;

import com.kyant.vanilla.data.song.Song;
import com.kyant.vanilla.data.song.SongSort;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class SimpleBrowsable implements Browsable {
    /**
     * Read only by the switch statements in this class.
     */
    public final int constructorId;
    public final String name;
    public final List<Song> songs;
    public final BrowsableType type;

    public SimpleBrowsable(String name, BrowsableType type, List<Song> songs) {
        this.constructorId = 0;
        this.name = name;
        this.type = type;
        // The list is stored by reference, so later changes made through the caller's list show up
        // in getSongs and getSongCount.
        this.songs = songs;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final SimpleBrowsable copy(String name, BrowsableType browsableType, List<Song> list) {
        // Both branches make the same call, so the value of constructorId never changes what these
        // methods return.
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.copy(this, name, browsableType, list);
            default:
                return Browsable.DefaultImpls.copy(this, name, browsableType, list);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getAlbums() {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.getAlbums(this);
            default:
                return Browsable.DefaultImpls.getAlbums(this);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getArtists() {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.getArtists(this);
            default:
                return Browsable.DefaultImpls.getArtists(this);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getFolders() {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.getFolders(this);
            default:
                return Browsable.DefaultImpls.getFolders(this);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Browsable> getGenres() {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.getGenres(this);
            default:
                return Browsable.DefaultImpls.getGenres(this);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final String getName() {
        return name;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final int getSongCount() {
        // The count is the stored list's size, with no library scan.
        int i = this.constructorId;
        List list = this.songs;
        switch (i) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final List<Song> getSongs() {
        // Returns the stored list itself, not a copy.
        return songs;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final BrowsableType getType() {
        return type;
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object play(Continuation continuation) {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.play(this, continuation);
            default:
                return Browsable.DefaultImpls.play(this, continuation);
        }
    }

    @Override // com.kyant.vanilla.data.browsable.Browsable
    public final Object playWith(Song song, Continuation continuation) {
        switch (this.constructorId) {
            case 0:
                return Browsable.DefaultImpls.playWith(this, song, continuation);
            default:
                return Browsable.DefaultImpls.playWith(this, song, continuation);
        }
    }

    /**
     * Sets constructorId to 1, while the three-argument constructor sets 0.
     */
    public SimpleBrowsable(String name, List<Song> songs) {
        this.constructorId = 1;
        this.name = name;
        // The type follows the current song sort order
        int ordinal = SongSort.Companion.getSort().ordinal();
        this.type = ordinal != 4
                ? ordinal != 5 ? ordinal != 6 ? BrowsableType.Songs : BrowsableType.Artist : BrowsableType.Artist
                : BrowsableType.Album;
        this.songs = songs;
    }
}
