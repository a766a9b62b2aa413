package com.cydario.utils.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * Both label and description are declared non-null.
 */
public interface Labeled {

    /**
     * Gets the label associated with the object.
     *
     * @return label.
     */
    @NotNull
    String getLabel();

    /**
     * Gets the description associated with the object.
     *
     * @return description.
     */
    @NotNull
    String getDescription();
}
