/*
 * Empty marker interface; Hilt_AvatarShopFragment casts its generated component to this type.
 */
package com.cydario.avatar.presentation;

public interface AvatarMarker {
}
