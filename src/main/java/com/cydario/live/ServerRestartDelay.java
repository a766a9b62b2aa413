/*
 * Exposes a restart delay as an int with a getter and a setter.
 */
package com.cydario.live;

public interface ServerRestartDelay {
    int getRestartDelay();

    void setRestartDelay(int delay);
}
