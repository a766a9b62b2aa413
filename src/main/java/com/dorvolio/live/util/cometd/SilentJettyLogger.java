/*
 * Provides a Jetty Logger that discards every message. All logging methods have empty bodies, and
 * debug is reported as disabled and cannot be turned on. getLogger hands back this same instance
 * for any name, so child loggers stay silent too.
 */
package com.dorvolio.live.util.cometd;

import org.eclipse.jetty.util.log.Logger;

public class SilentJettyLogger implements Logger {

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void warn(String msg, Object... args) {
    }

    @Override
    public void warn(Throwable thrown) {
    }

    @Override
    public void warn(String msg, Throwable thrown) {
    }

    @Override
    public void info(String msg, Object... args) {
    }

    @Override
    public void info(Throwable thrown) {
    }

    @Override
    public void info(String msg, Throwable thrown) {
    }

    @Override
    public boolean isDebugEnabled() {
        // Always false, so Jetty code that checks it first skips building debug messages.
        return false;
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
    }

    @Override
    public void debug(String msg, Object... args) {
    }

    @Override
    public void debug(Throwable thrown) {
    }

    @Override
    public void debug(String msg, Throwable thrown) {
    }

    @Override
    public Logger getLogger(String name) {
        return this;
    }

    @Override
    public void ignore(Throwable ignored) {
    }

    @Override
    public void debug(String s, long l) {

    }

}
