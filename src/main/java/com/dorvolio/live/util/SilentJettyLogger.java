/*
 * Jetty Logger implementation that drops every message, for installing where Jetty's own log
 * output is not wanted.
 */
package com.dorvolio.live.util;

import org.eclipse.jetty.util.log.Logger;

public class SilentJettyLogger implements Logger {

    public SilentJettyLogger() {
    }

    @Override
    public String getName() {
        // Returns null rather than a name.
        return null;
    }

    @Override
    public void warn(String msg, Object... args) {
    }

    @Override
    public void warn(Throwable throwable) {
    }

    @Override
    public void warn(String msg, Throwable throwable) {
    }

    @Override
    public void info(String msg, Object... args) {
    }

    @Override
    public void info(Throwable throwable) {
    }

    @Override
    public void info(String msg, Throwable throwable) {
    }

    @Override
    public void debug(String msg, Throwable throwable) {
    }

    @Override
    public void debug(Throwable throwable) {
    }

    @Override
    public void debug(String msg, Object... args) {
    }

    @Override
    public void ignore(Throwable ignored) {
    }

    @Override
    public Logger getLogger(String name) {
        // Any name Jetty asks for gets this same instance, so every Jetty logger it hands out
        // stays silent.
        return this;
    }

    @Override
    public boolean isDebugEnabled() {
        // Returns false, so callers that check it can skip building debug messages.
        return false;
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
    }
}
