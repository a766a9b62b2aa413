/*
 * Draws one level node on the world map as a single image that fills the box sized by the caller's
 * modifier. It uses the locked artwork while the level is locked.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cydario.R

@Composable
fun LevelNode(
    locked: Boolean,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        val painter = painterResource(
            if (locked) R.drawable.worldmap_level_node_locked else R.drawable.worldmap_level_node,
        )

        // The image has no content description, so screen readers treat it as decorative.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
