/*
 * Empty interface; HiltFriendFragment casts its generated component to it when injecting.
 */
package com.cydario.profile.friend;

public interface ChessboardThemeResponseA {}
