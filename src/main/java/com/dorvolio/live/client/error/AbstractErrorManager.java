package com.dorvolio.live.client.error;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * <code>AbstractErrorManager</code> is an abstract ancestor for
 * {@link ErrorManager} component managers.
 *
 * @see ErrorManager
 */
public abstract class AbstractErrorManager
        extends AbstractClientComponentManager<ErrorListener> implements ErrorManager {
    public AbstractErrorManager(Client client) {
        super(client);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendErrorMessage(String errorMessage) {
        // Single-argument messages are always sent with type Error; the two-argument overload is
        // left to subclasses.
        sendErrorMessage(ErrorManager.ErrorLevel.Error, errorMessage);
    }
}
