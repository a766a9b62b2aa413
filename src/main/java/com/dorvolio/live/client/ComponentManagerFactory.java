/*
 * Builds the manager for a requested interface, bound to the given client.
 */
package com.dorvolio.live.client;

public interface ComponentManagerFactory {

	<CCMI extends CCM, CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> CCMI createComponentManager(
			Class<CCM> comManagerIface, Client client);
}
