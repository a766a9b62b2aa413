/*
 * Builds a composable that renders one author as an AuthorCard and forwards clicks on that card
 * with the clicked author.
 */
package com.cydario.video.presentation.browse

import androidx.compose.runtime.Composable
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.presentation.browse.composables.AuthorCard

fun authorItemLambda(
    onAuthorClick: (AuthorDisplayItem) -> Unit,
): @Composable (author: AuthorDisplayItem) -> Unit = { author ->
    AuthorCard(author = author, modifier = null, onClick = { onAuthorClick(author) })
}
