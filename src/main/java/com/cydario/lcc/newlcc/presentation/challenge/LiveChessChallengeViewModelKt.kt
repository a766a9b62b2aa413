/*
 * Declares a file-private log tag named after the challenge view model.
 */
package com.cydario.lcc.newlcc.presentation.challenge

private const val TAG = "LiveChessChallengeViewModel"
