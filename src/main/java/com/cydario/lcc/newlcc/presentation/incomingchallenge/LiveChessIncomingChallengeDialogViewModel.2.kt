package com.cydario.lcc.newlcc.presentation.incomingchallenge

/**
 * Log tag; private, so it stays local to this file.
 */
private const val TAG = "LiveChessIncomingChallengeDialogViewModel"
