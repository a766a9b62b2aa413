/*
 * Two function objects. HomeContentLambda is invoked with a LazyListScope, adds one
 * LevelPreviewItem per level and passes the clicked level to onLevelClick. CredentialsArgsWriter
 * writes its two strings into a Bundle under the keys "username" and "password".
 */
package com.cydario.lessons.presentation.home.composables

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem

class HomeContentLambda(
    private val levels: List<LevelPreviewDisplayItem>,
    private val onLevelClick: (LevelPreviewDisplayItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // Keys come from each level's piece, so levels must have distinct pieces, because
        // LazyColumn rejects duplicate keys.
        LazyColumn.items(levels, key = ItemKeyMapper()) { level ->
            LevelPreviewItem(level, onClick = { onLevelClick(level) })
        }
    }
}

class CredentialsArgsWriter(
    private val username: String,
    private val password: String,
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("username", username)
        bundle.putString("password", password)
    }
}
