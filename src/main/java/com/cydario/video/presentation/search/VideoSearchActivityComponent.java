/*
 * Empty component interface that the search activity's generated component is cast to during
 * injection.
 */
package com.cydario.video.presentation.search;

public interface VideoSearchActivityComponent {
}
