package com.cydario.lcc.newlcc.presentation.incomingchallenge

/**
 * Log tag string, equal to the name of this file.
 */
private const val TAG = "LiveChessMultipleChallengesDialogViewModel"
