/*
 * Three position kinds, each mapped by Moshi to a snake_case JSON name.
 */
package com.cydario.api.model;

import com.squareup.moshi.Json;

public enum PositionType {
    @Json(name="free_move")
    FREE_MOVE,
    @Json(name="standard_move")
    STANDARD_MOVE,
    @Json(name="comment_only_move")
    COMMENT_ONLY_MOVE
}
