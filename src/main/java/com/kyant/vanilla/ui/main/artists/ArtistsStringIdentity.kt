/*
 * Returns each artist string unchanged, for use as its key.
 */
package com.kyant.vanilla.ui.main.artists

val ArtistsStringIdentity: (String) -> Any = { it }
