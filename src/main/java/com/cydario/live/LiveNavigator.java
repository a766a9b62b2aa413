/*
 * Extends Navigator with a single dismiss operation.
 */
package com.cydario.live;

import com.cydario.utils.navigation.Navigator;

public interface LiveNavigator extends Navigator {
    void dismiss();
}
