/*
 * Empty interface; HiltFriendDialogFragment casts its generated component to it when injecting.
 */
package com.cydario.profile.friend;

public interface FriendFragmentComponent {}
