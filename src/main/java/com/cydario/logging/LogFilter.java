package com.cydario.logging;

import androidx.annotation.NonNull;

/**
 * Only exceptions are checked here; plain log lines are never filtered.
 */
public interface LogFilter {
  /**
   * Return true if throwable should be dumped to crashlytics log.
   *
   * @param throwable to filter
   * @return true/false
   */
  boolean filter(@NonNull Throwable throwable);
}
