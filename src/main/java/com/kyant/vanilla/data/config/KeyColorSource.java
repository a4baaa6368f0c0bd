/*
 * Three sources for the key color: Wallpaper, AlbumArt and Customized.
 */
package com.kyant.vanilla.data.config;

public enum KeyColorSource {
    Wallpaper, AlbumArt, Customized
}
