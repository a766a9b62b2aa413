/*
 * Listener contract with three no-argument callbacks for when a public user list is updated,
 * cleared or subscribed.
 */
package com.dorvolio.live.client.user;

import com.dorvolio.live.client.ClientListener;

/**
 * Listener for public Users lists.
 */
public interface PublicUserListListener extends ClientListener {

    void onPublicUserListUpdated();

    void onPublicUserListCleared();

    void onPublicUserListSubscribed();
}
