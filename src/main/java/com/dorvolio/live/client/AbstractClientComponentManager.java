/*
 * Base for component managers: it keeps the listener registry and gives empty defaults for every
 * event hook that AbstractClient calls, so a subclass overrides only the events it handles.
 * Listeners sit in a concurrent map where each one maps to itself, so an equal listener added
 * twice is stored once. notifyOnSubscribe hands back the entry unchanged, which AbstractClient
 * reads as "no replacement".
 */
package com.dorvolio.live.client;

import com.dorvolio.live.client.admin.AdminMessage;
import com.dorvolio.live.client.connection.ConnectionFailure;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.server.ServerStats;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractClientComponentManager<CFL extends ClientListener> implements ClientComponentManager<CFL>,
        ClientLogger {

    /**
     * Used as a concurrent set, matched by equals and hashCode.
     */
    private final ConcurrentMap<CFL, CFL> listeners = new ConcurrentHashMap<CFL, CFL>();

    private final Client client;

    protected AbstractClientComponentManager(Client client) {
        this.client = client;
    }

    @Override
    public void addListener(CFL listener) {
        // Null is skipped because ConcurrentHashMap rejects null keys with a NullPointerException.
        if (listener != null) {
            listeners.put(listener, listener);
        }
    }

	public void clearData() {  }

	@Override
	public Client getClient() {
        return client;
    }

    @Override
    public Collection<CFL> getListeners() {
        // A live, weakly consistent view: loops over it keep working while listeners are added or
        // removed.
        return listeners.values();
    }

    protected String getUserInfo() {
        return client.getUserInfo();
    }

    protected String getUsername() {
        return client.getUsername();
    }

    protected void notifyOnAuthentication(ClientState status) {  }

    protected void notifyOnAuthenticationFailed(ClientState status, ConnectionFailure failureCode,
                                                Throwable cause, boolean wrongUsernamePassword) {
    }

    protected void notifyOnConnection(ClientState status) {
    }

	public void notifyOnConnectionEstablished(ClientState status, UserRelations userRelations, ServerStats serverStats) {  }

    protected void notifyOnConnectionFailed(ClientState status, Throwable cause) {
    }

	public void notifyOnKicked(ClientState clientState, AdminMessage message) {  }

	public void notifyOnOtherClientEntered(ClientState clientState) {  }

	protected void notifyOnReauthentication(ClientState clientState) {  }

	/**
	 * Returning the same instance tells AbstractClient that this manager does not replace the
	 * entry.
	 */
	public PageableEntry notifyOnSubscribe(PageableEntry entry) {
        return entry;
    }

	@Override
	public void removeListener(CFL listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

	@Override
	public void resetListeners() {
        listeners.clear();
    }
}
