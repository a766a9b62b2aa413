/*
 * Extra sink that Logger feeds with formatted debug messages and warned throwables.
 */
package com.cydario.logging;

import androidx.annotation.NonNull;

public interface LiveLogger {
  void dl(@NonNull String tag, @NonNull String message);

  void dl(@NonNull String tag, @NonNull Throwable throwable);
}
