package com.kyant.vanilla.data.browsable;

import com.kyant.vanilla.data.song.Song;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Serializable, so implementations are expected to hold only fields that can be serialized.
 */
public abstract interface Browsable extends Serializable {
    public abstract SimpleBrowsable copy(String name, BrowsableType type, List songs);

    public abstract List getAlbums();

    public abstract List getArtists();

    public abstract List getFolders();

    public abstract List getGenres();

    public abstract String getName();

    public abstract int getSongCount();

    public abstract List getSongs();

    public abstract BrowsableType getType();

    /**
     * Suspending call in Kotlin form: the returned object may be the suspended marker, with the
     * outcome delivered through the continuation.
     */
    public abstract Object play(Continuation continuation);

    public abstract Object playWith(Song song, Continuation continuation);
}
