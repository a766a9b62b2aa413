package com.dorvolio.live.client;

/**
 * Listener for bughouse partner events.
 */
public interface BughouseListener {
    /**
     * Partner of the user requested.
     *
     * @param user    notified user
     * @param partner potential partner
     */
    void onPartnerRequested(User user, User partner);

    /**
     * Partner of the user accepted.
     *
     * @param user    notified user
     * @param partner accepted partner
     */
    void onPartnerAccepted(User user, User partner);

    /**
     * Partner of the user declined.
     *
     * @param user    notified user
     * @param partner declined partner
     */
    void onPartnerDeclined(User user, User partner);

    /**
     * Partner available before has been removed.
     *
     * @param user    notified user
     * @param partner excluded/removed partner
     */
    void onPartnerRemoved(User user, User partner);
}
