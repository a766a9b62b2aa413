/*
 * Contract with a boolean isActive2 query and a dismiss command.
 */
package com.cydario.notifications;

public interface NotificationActions {

    boolean isActive2();

    void dismiss();
}
