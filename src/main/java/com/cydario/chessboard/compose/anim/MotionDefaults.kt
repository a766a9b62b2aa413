package com.cydario.chessboard.compose.anim

/** Defaults of the board's motions; [motionDefaults] holds the one instance. */
class MotionDefaults
