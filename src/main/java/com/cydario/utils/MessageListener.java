/*
 * Callback that receives a non-null message string together with an int length.
 */
package com.cydario.utils;

import org.jetbrains.annotations.NotNull;

public interface MessageListener {
  void onMessage(int length, @NotNull String message);
}
