/*
 * Tracks whether the CometD client session is live by watching incoming messages and meta replies,
 * and reports each change to the owning user. Both receive hooks share one volatile flag. A failed
 * /meta/connect reply clears it and calls handleConnectionError. A successful non-handshake meta
 * reply, or any regular message not marked as failed, sets it and calls handleReconnect. When the
 * flag and the user's ClientState disagree but no switch happens, the mismatch is only logged, and
 * every hook lets the message through.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.util.LogDebug;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

public class ConnectExtension extends ClientSession.Extension.Adapter {
    private final SystemUserImpl user;
    /**
     * Starts false, so the first qualifying message after construction counts as a reconnect.
     * Volatile so that a value written by the receive hooks is seen by threads calling
     * isConnected.
     */
    private volatile boolean connected;

    public ConnectExtension(SystemUserImpl user) {
        this.user = user;
    }

    public boolean isConnected() {
        return connected;
    }

    // The auth key is a credential, so logs only show whether one is set.
    private String authKeyForLog() {
        return user.getFullName() != null ? "***" : null;
    }

    @Override
    public boolean rcv(ClientSession session, Message.Mutable message) {
            LogDebug.debug("ConnectExtension.rcv: user=" + user.getName() + ", authKey=" + authKeyForLog()
                    + ", userState=" + user.getClientState() + ", connected=" + connected
                    + ", sessionId=" + session.getId() + ", channel=" + message.getChannel()
                    + ", message=" + message + ", json=" + message.getJSON());

        boolean strangeState = false;
        if (!connected) {
            // Only an explicit false keeps the session disconnected; a message with no successful
            // field at all is taken as proof the link works and marks it connected.
            if (!Boolean.FALSE.equals((Boolean) message.get(Message.SUCCESSFUL_FIELD))) {
                    LogDebug.debug("ConnectExtension.rcv: DISCONNECTED -> CONNECTED: user=" + user.getName()
                            + ", authKey=" + authKeyForLog() + ", userState=" + user.getClientState()
                            + ", connected=" + connected + ", sessionId=" + session.getId()
                            + ", channel=" + message.getChannel() + ", message=" + message
                            + ", json=" + message.getJSON());

                connected = true;
                // Called only on the false-to-true edge, so further messages while connected do
                // not call it again.
                user.handleReconnect();

            } else if (user.getClientState() == ClientState.Connected) {
                // Still disconnected here while the user already reports Connected; the flag only
                // triggers the log below and changes no state.
                strangeState = true;
            }
        } else {
            if (user.getClientState() == ClientState.Disconnected) {
                // The local flag says connected but the user is Disconnected; this too is only
                // logged.
                strangeState = true;
            }
        }

        if (strangeState) {
                LogDebug.debug("ConnectExtension.rcv: State not switched as expected: user=" + user.getName()
                        + ", authKey=" + authKeyForLog() + ", userState=" + user.getClientState()
                        + ", connected=" + connected + ", sessionId=" + session.getId()
                        + ", channel=" + message.getChannel() + ", message=" + message
                        + ", json=" + message.getJSON());
        }
        // Returning true lets the message continue to the session's listeners, whatever the state
        // checks found.
        return true;
    }

    @Override
    public boolean rcvMeta(ClientSession session, Message.Mutable message) {
            LogDebug.debug("ConnectExtension.rcvMeta: user=" + user.getName() + ", authKey=" + authKeyForLog()
                    + ", userState=" + user.getClientState() + ", connected=" + connected
                    + ", sessionId=" + session.getId() + ", channel=" + message.getChannel()
                    + ", message=" + message + ", json=" + message.getJSON());

        boolean strangeState = false;
        if (connected) {
            // Only a failed /meta/connect counts as a drop; failed replies on other meta channels,
            // such as subscribe, leave the flag set.
            if (!message.isSuccessful() && Channel.META_CONNECT.equals(message.getChannel())) {
                    LogDebug.debug("ConnectExtension.rcvMeta: CONNECTED -> DISCONNECTED: user=" + user.getName()
                            + ", authKey=" + authKeyForLog() + ", userState=" + user.getClientState()
                            + ", connected=" + connected + ", sessionId=" + session.getId()
                            + ", channel=" + message.getChannel() + ", message=" + message
                            + ", json=" + message.getJSON());

                connected = false;
                // If the reply carries no exception field, null is passed on.
                user.handleConnectionError((Throwable) message.get("exception"));

            } else if (user.getClientState() == ClientState.Disconnected) {
                strangeState = true;
            }
        } else {
            // A successful handshake alone does not count; the session is treated as back only
            // once another meta reply, such as a /meta/connect, succeeds.
            if (message.isSuccessful() && !Channel.META_HANDSHAKE.equals(message.getChannel())) {
                    LogDebug.debug("ConnectExtension.rcvMeta: DISCONNECTED -> CONNECTED: user="
                            + user.getName() + ", authKey=" + authKeyForLog()
                            + ", userState=" + user.getClientState() + ", connected=" + connected
                            + ", sessionId=" + session.getId() + ", channel=" + message.getChannel()
                            + ", message=" + message + ", json=" + message.getJSON());

                connected = true;
                user.handleReconnect();

            } else if (user.getClientState() == ClientState.Connected) {
                strangeState = true;
            }
        }

        if (strangeState) {
                LogDebug.debug("ConnectExtension.rcvMeta: State not switched as expected: user="
                        + user.getName() + ", authKey=" + authKeyForLog()
                        + ", userState=" + user.getClientState() + ", connected=" + connected
                        + ", sessionId=" + session.getId() + ", channel=" + message.getChannel()
                        + ", message=" + message + ", json=" + message.getJSON());
        }
        return true;
    }

    @Override
    public boolean sendMeta(ClientSession session, Message.Mutable message) {
            LogDebug.debug("ConnectExtension.sendMeta: user=" + user.getName() + ", authKey=" + authKeyForLog()
                    + ", userState=" + user.getClientState() + ", connected=" + connected
                    + ", sessionId=" + session.getId() + ", channel=" + message.getChannel()
                    + ", message=" + message + ", json=" + message.getJSON());

        // Outgoing meta messages are only logged and always sent on unchanged.
        return true;
    }
}
