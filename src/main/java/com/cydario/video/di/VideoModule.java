/*
 * Declares an empty final class with no members, constructors or annotations.
 */
package com.cydario.video.di;

public final class VideoModule {}
