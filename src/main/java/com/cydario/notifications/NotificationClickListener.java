/*
 * Single-method callback with no arguments and no return value.
 */
package com.cydario.notifications;

public interface NotificationClickListener {
    void onClick();
}
