/*
 * Empty type that the base fragment casts its Hilt component to before injecting.
 */
package com.cydario.profile.user;

public interface UserProfileComponent {

}
