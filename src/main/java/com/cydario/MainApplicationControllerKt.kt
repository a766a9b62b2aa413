/*
 * Holds the log tag used by MainApplicationController when it reports failed requests.
 */
package com.cydario

internal const val TAG = "ApplicationController"
