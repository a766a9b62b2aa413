/*
 * Joins board event listeners to AnimationListener's callbacks without adding any of its own.
 */
package com.dorvolio.chessboard.v2;

public interface BoardEventListener extends AnimationListener {}
