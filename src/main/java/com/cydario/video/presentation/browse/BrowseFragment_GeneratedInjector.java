/*
 * Declares an interface with no members; HiltBrowseFragment casts its generated component to this
 * type.
 */
package com.cydario.video.presentation.browse;

public interface BrowseFragment_GeneratedInjector {}
