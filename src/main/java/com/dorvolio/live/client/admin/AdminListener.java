package com.dorvolio.live.client.admin;

import com.dorvolio.live.client.ClientListener;

/**
 * Admin Listener is used to get notifications about admin actions.
 * <p/>
 * To set the listener use: {@link AdminManager#addListener(ClientListener)} method.
 */
public interface AdminListener extends ClientListener {

    /**
     * Callbacks carry no arguments.
     */
    void onMaintenanceChanged();

    void onServerShutdown();

    void onHotConfigChanged();

    void onAdminMessage();

    void onAdminKicked();

    void onShutdownHashRequired();
}
