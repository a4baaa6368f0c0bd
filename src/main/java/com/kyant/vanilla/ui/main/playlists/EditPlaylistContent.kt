/*
 * Shows the edit sheet for one playlist: a surface holding a handle and a single delete menu item.
 * The playlist id and navigation controller are fixed at construction, and the delete action uses
 * both in order, deleting by id before popping back.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.kyant.vanilla.R

/**
 * Keeps no state of its own, so calling the instance composes the sheet afresh from the two
 * constructor values.
 */
class EditPlaylistContent(
    private val playlistId: Long,
    private val navController: NavHostController
) {
	@Composable
	operator fun invoke() {
		// The outer column pads for the navigation bar plus 24dp top and bottom, while the inner
		// column insets 24dp and clips its items to one rounded 24dp shape with 2dp gaps.
		Surface(
			contentColor = MaterialTheme.colorScheme.onSurface,
			content = {
				Column(
					modifier = Modifier
						.navigationBarsPadding()
						.padding(vertical = 24.dp),
					verticalArrangement = Arrangement.spacedBy(16.dp),
					content = {
						BottomSheetHandle()
						Column(
							modifier = Modifier
								.fillMaxWidth()
								.padding(horizontal = 24.dp)
								.clip(shape = SmoothRoundedCornerShape(24.dp)),
							verticalArrangement = Arrangement.spacedBy(2.dp),
							content = {
								MenuItem(
									onClick = {
										// Removes the playlist and leaves the edit sheet
										deletePlaylist(playlistId)
										navController.popBackStack()
									},
									icon = Icons.Rounded.DeleteForever,
									text = stringResource(R.string.delete)
								)
							}
						)
					}
				)
			}
		)
	}
}
