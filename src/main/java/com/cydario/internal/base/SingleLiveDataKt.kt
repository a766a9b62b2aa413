/*
 * Log tag that SingleLiveData passes to Logger.warn for extra observers.
 */
package com.cydario.internal.base

import androidx.annotation.VisibleForTesting

@VisibleForTesting
const val TAG = "SingleLiveData"
