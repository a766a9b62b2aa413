/*
 * Creates client component managers by reflection, turning an interface into its CometD
 * implementation's class name and calling that class's constructor with the client. Any lookup or
 * construction failure surfaces as a ClientException naming the requested interface.
 */
package com.dorvolio.live.client.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.ClientException;
import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ComponentManagerFactory;

import java.lang.reflect.Constructor;

/**
 * Finds implementations by naming convention instead of a registry. The interface
 * com.dorvolio.live.client.chessgroup.ChessGroupManager resolves to
 * com.dorvolio.live.client.chessgroup.cometd.CometDChessGroupManager.
 */
public class CometDClientComponentManagerFactory implements ComponentManagerFactory {
    private static final String IMPL_PACKAGE_SUFFIX = ".cometd";
    private static final String IMPL_CLASS_PREFIX = "CometD";

    /**
     * Example: ConnectionManager in com.dorvolio.live.client.connection yields
     * com.dorvolio.live.client.connection.cometd.CometDConnectionManager. The target needs a
     * public constructor taking exactly CometDLiveChessClient, and client must be of that type, or
     * the reflective call fails and the error is wrapped.
     */
    @Override
    public <CCMI extends CCM, CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> CCMI createComponentManager(Class<CCM> clientComponentManagerClass, Client client) {
        if (clientComponentManagerClass == null) {
            throw new NullPointerException("Class expected");
        }
        String packageName = clientComponentManagerClass.getPackage().getName();
        // The implementation lives in the ".cometd" subpackage and carries the "CometD" prefix
        String targetClassName = packageName + IMPL_PACKAGE_SUFFIX + '.' + IMPL_CLASS_PREFIX + clientComponentManagerClass.getSimpleName();
        try {
            // Unchecked cast: the loaded class is not checked against the requested interface at
            // this point.
            Class<CCMI> targetClass = (Class<CCMI>) Class.forName(targetClassName);
            Constructor<CCMI> componentConstructor = targetClass.getConstructor(CometDLiveChessClient.class);
            return componentConstructor.newInstance(client);
        } catch (Exception e) {
            throw new ClientException("ClientComponentManager creation error for " + clientComponentManagerClass.getName(), e);
        }
    }
}
