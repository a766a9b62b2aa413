/*
 * Three move classifications, each mapped by Moshi to a lowercase JSON name.
 */
package com.cydario.api.model;

import com.squareup.moshi.Json;

public enum MoveType {
    @Json(name="default")
    DEFAULT,
    @Json(name="alternate")
    ALTERNATE,
    @Json(name="wrong")
    WRONG
}
