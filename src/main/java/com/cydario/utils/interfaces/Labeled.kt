package com.cydario.utils.interfaces

/**
 * Both label and description are declared non-null.
 */
interface Labeled {
    /**
     * Gets the label associated with the object.
     *
     * @return label.
     */
    val baseVideoUrl: String

    /**
     * Gets the description associated with the object.
     *
     * @return description.
     */
    val baseVideoThumbnailUrl: String
}
