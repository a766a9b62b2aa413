/*
 * Admin channel dispatcher whose constructor supplies no message handlers to its superclass.
 */
package com.dorvolio.live.client.admin.cometd;

import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;

public class ServiceAdminChannelHandler extends AbstractMessageDispatcher {
    public ServiceAdminChannelHandler() {
    }
}
