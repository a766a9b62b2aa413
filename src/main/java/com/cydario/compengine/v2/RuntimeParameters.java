/*
 * Immutable value that holds a total core count. Equality and hashing use only that count, and the
 * hash equals the count itself, so 8 cores hash to 8 and print as
 * RuntimeParameters(totalCoresNumber=8).
 */
package com.cydario.compengine.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RuntimeParameters {
  private final int totalCoresNumber;

  /**
   * There is no range check, so zero or negative counts are stored as given.
   */
  public RuntimeParameters(int totalCoresNumber) {
    this.totalCoresNumber = totalCoresNumber;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof RuntimeParameters)) return false;
    RuntimeParameters that = (RuntimeParameters) other;
    return this.totalCoresNumber == that.totalCoresNumber;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.totalCoresNumber);
  }

  @Override
  @NotNull
  public final String toString() {
    return "RuntimeParameters(" + "totalCoresNumber=" + this.totalCoresNumber + ")";
  }

  public final int getTotalCoresNumber() {
    return totalCoresNumber;
  }
}
