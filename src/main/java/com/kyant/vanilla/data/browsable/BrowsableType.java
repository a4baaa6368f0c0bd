/*
 * Three kinds of browsable entry: Songs, Album and Artist.
 */
package com.kyant.vanilla.data.browsable;

public enum BrowsableType {
    Songs, Album, Artist
}
