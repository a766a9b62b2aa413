/*
 * Holds the client's component managers, one per interface class, creates them through the
 * injected factory, and passes each connection and login event on to every registered manager.
 * State, session and user are read from the registered ConnectionManager, so that manager has to
 * be registered first: the getters that use it, and feature handling, depend on it. Each event
 * method reads the state once and hands the same value to every manager. When kicked,
 * failed-authentication or other-client events leave the state Invalid, the listeners of all
 * managers are cleared. Building any client also makes sure the shared tick thread is running.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.client.admin.AdminMessage;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.client.connection.ConnectionFailure;
import com.dorvolio.live.client.connection.ConnectionManager;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.error.ClientErrorCode;
import com.dorvolio.live.client.error.ErrorListener;
import com.dorvolio.live.client.error.ErrorManager;
import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.server.ServerStats;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.util.TickClock;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractClient implements Client, ClientLogger {

    /**
     * One counter for the whole class, so ids are unique within the JVM and count up from 1 as
     * clients are built.
     */
    private static final AtomicLong ID_GEN = new AtomicLong();

    /**
     * Keyed by the exact interface class passed at registration, so registering the same interface
     * again replaces the earlier manager. Iteration order is not defined, so no event method can
     * rely on which manager is notified first.
     */
    private final Map<Class<?>, ClientComponentManager<?>> componentManagers = new ConcurrentHashMap<Class<?>, ClientComponentManager<?>>();

    private final Long id = ID_GEN.incrementAndGet();

    private final ComponentManagerFactory componentManagerFactory;

	protected AbstractClient(ComponentManagerFactory compManagerFactory) {
        componentManagerFactory = compManagerFactory;
		Thread ticker = TickClock.tickThread;
		// start the shared ticker thread once, checked again under the lock
		if (!ticker.isAlive() && !ticker.isInterrupted()) {
			// Locking on the TickClock class means that when clients are built at once on several
			// threads, only one of them reaches start, which a Thread object allows just once.
			synchronized (TickClock.class) {
				if (!ticker.isAlive() && !ticker.isInterrupted()) {
					ticker.start();
				}
			}
		}
    }

	/**
	 * Every registered manager must extend AbstractClientComponentManager, or the cast throws
	 * ClassCastException; the base clearData does nothing.
	 */
	public void clearData() {
		for (ClientComponentManager<?> cm : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)cm).clearData();
		}
	}

	/**
	 * Returns null until an authenticated user is present.
	 */
	public String getAuthKey() {
        AuthenticatedUser user = getUser();
        return user != null ? user.getAuthKey() : null;
    }

    @Override
    public ClientState getClientState() {
        return getConnectionManager().getClientState();
    }

    /**
     * The lookup matches the key class exactly, not a subtype, and gives null for an unregistered
     * interface. The cast is unchecked, so a wrong target type only fails where the caller uses
     * the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> CCM getComponentManager(
            Class<CCM> comManagerIface) {
        return (CCM) componentManagers.get(comManagerIface);
    }

    /**
     * Returns the live map, not a copy, so subclasses see and affect registrations directly.
     */
    protected Map<Class<?>, ClientComponentManager<?>> getComponentManagers() {
        return componentManagers;
    }

    @Override
    public ConnectionManager getConnectionManager() {
        // Returns null until a ConnectionManager has been registered, and every getter here that
        // goes through it then throws NullPointerException.
        return getComponentManager(ConnectionManager.class);
    }

    @Override
    public Long getId() {
        return id;
    }

	public String getSessionId() {
		return getConnectionManager().getSessionId();
	}

	@Override
	public AuthenticatedUser getUser() {
        return getConnectionManager().getUser();
    }

    @Override
    public String getUserInfo() {
        // With no user, this yields "username=null, authKey=null".
        AuthenticatedUser user = getUser();
        return "username=" + (user != null ? user.getUsername() : null) + ", authKey=" +
                (user != null ? user.getAuthKey() : null);
    }

	@Override
	public String getUsername() {
        User user = getUser();
        return user != null ? user.getUsername() : null;
    }

    public boolean isConnected() {
        return getConnectionManager().isConnected();
    }

    public void notifyOnAuthentication() {
        // The state is captured before the loop, so a manager that changes state while handling
        // the event does not change what later managers receive.
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnAuthentication(state);
        }
    }

    public void notifyOnAuthenticationFailed(ConnectionFailure failureCode, Throwable cause,
                                             boolean wrongUsernamePassword) {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnAuthenticationFailed(state, failureCode,
                    cause, wrongUsernamePassword);
        }
        // The state is read again after the managers have run: listeners hear the failure first
        // and are cleared only afterwards.
        if (getClientState() == ClientState.Invalid) {
            resetListeners();
        }
    }

    public void notifyOnConnection() {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnConnection(state);
        }
    }

    public void notifyOnConnectionEstablished(UserRelations userRelations, ServerStats serverStats) {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnConnectionEstablished(state, userRelations, serverStats);
        }
    }

    public void notifyOnConnectionFailed(Throwable cause) {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnConnectionFailed(state, cause);
        }
    }

    @SuppressWarnings("rawtypes")
    public void notifyOnInternalError(String txt, Throwable error) {
        // Only listeners of an ErrorManager get internal errors; if none is registered, the error
        // is dropped.
        ErrorManager errorManager = getComponentManager(ErrorManager.class);
        if (errorManager != null) {
            for (ErrorListener errorListener : (Collection<ErrorListener>) errorManager.getListeners()) {
                errorListener.onError(txt, error);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public void notifyOnInternalWarning(ClientErrorCode errorCode, String message, Throwable error) {
        ErrorManager errorManager = getComponentManager(ErrorManager.class);
        if (errorManager != null) {
            for (@SuppressWarnings("unchecked")
			ErrorListener errorListener : (Collection<ErrorListener>) errorManager.getListeners()) {
                errorListener.onErrorMessage(errorCode, message);
            }
        }
    }

    public void notifyOnKicked(AdminMessage msg) {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnKicked(state, msg);
        }
        if (getClientState() == ClientState.Invalid) {
            resetListeners();
        }
    }

    public void notifyOnOtherClientEntered() {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnOtherClientEntered(state);
        }
        if (getClientState() == ClientState.Invalid) {
            resetListeners();
        }
    }

    public void notifyOnReauthentication() {
        ClientState state = getClientState();
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			((AbstractClientComponentManager<?>)componentManager).notifyOnReauthentication(state);
        }
    }

    /**
     * Each manager receives the original entry, not the previous manager's result. The last
     * manager, in map order, that returns a different object wins. If A returns the entry, B
     * returns X and C returns Y, the result is Y; if all return the entry, the entry comes back.
     */
    public PageableEntry notifyOnSubscribe(PageableEntry entry) {
        PageableEntry result = entry;
        for (ClientComponentManager<?> componentManager : getComponentManagers().values()) {
			PageableEntry pe = ((AbstractClientComponentManager<?>)componentManager).notifyOnSubscribe(entry);
            if (pe != entry) {
                result = pe;
            }
        }
        return result;
    }

    /**
     * Features are accepted only while the connection state's enum position is before LoggingIn,
     * and only Boolean-typed ones, each switched on. They are set one at a time, so a bad feature
     * later in the array throws after the earlier ones are already on. The ConnectionManager
     * itself must be registered with no features, since none exists yet to hold them.
     */
    @SuppressWarnings("unchecked")
    public <CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> CCM registerComponentManager(
            Class<CCM> comManagerIface, CCL comListener, ClientFeature... features) {
        if (features != null && features.length > 0) {
            ConnectionManager connectionManager = getConnectionManager();
            if (connectionManager == null)
				throw new IllegalStateException("A ConnectionManager should be registered first");
            if (connectionManager.getClientState().compareTo(ClientState.LoggingIn) >= 0) {
                throw new IllegalStateException("The current protocol allows to provide the Client Features only before " +
                		"connection");
            }
            for (ClientFeature f : features) {
                if (f.getType() != Boolean.class) 
                	throw new IllegalArgumentException("Non-Boolean Client Features not allowed: "+f+".type="+f.getType());
                connectionManager.setClientFeature(f, true);
            }
        }
        ClientComponentManager<CCL> componentManager = (ClientComponentManager<CCL>) componentManagerFactory
                .createComponentManager(comManagerIface, this);
        if (comListener != null) {
            componentManager.addListener(comListener);
        }
        componentManagers.put(comManagerIface, componentManager);
        return (CCM) componentManager;
    }

    @Override
    public void resetListeners() {
        // Managers stay registered; only their listener sets are emptied.
        for (ClientComponentManager<?> componentManager : componentManagers.values()) {
            componentManager.resetListeners();
        }
    }

    public <CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> void unregisterComponentManager(
            Class<CCM> comManagerIface) {
        // The removed manager keeps its listeners; nothing here resets it.
        componentManagers.remove(comManagerIface);
    }
}
