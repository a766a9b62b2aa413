package com.cydario.puzzles.worldmap.model

/**
 * Extracts the theme code from the path segment that follows "puzzle_world".
 *
 * A trailing "-theme" is removed, so ".../puzzle_world/halloween-theme" gives "halloween".
 * A missing or empty segment, or the code "basic", gives "default".
 */
fun themeFromAssetUrl(assetUrl: String): String {
    // indexOf gives -1 when "puzzle_world" is absent, so the index becomes 0 and would pick the
    // first segment. The contains check rejects that.
    return assetUrl
        .split('/')
        .getOrNull(
            assetUrl.split('/')
                .indexOf("puzzle_world") + 1,
        )
        ?.takeIf { assetUrl.split('/').contains("puzzle_world") && it.isNotEmpty() }
        ?.removeSuffix("-theme")
        ?.takeIf { it != "basic" }
        ?: "default"
}
