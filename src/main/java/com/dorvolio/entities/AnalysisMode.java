/*
 * Lists analysis modes, each with an enabled flag: false for DISABLED and PARTIAL, true for SINGLE
 * and MULTI.
 */
package com.dorvolio.entities;

public enum AnalysisMode {
    DISABLED(false),
    PARTIAL(false),
    SINGLE(true),
    MULTI(true);

    private final boolean enabled;
    private AnalysisMode(boolean enabled) { this.enabled = enabled; }
}
