package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.impl.SystemUserImpl;

/**
 * <code>ChannelHandler</code> is used for handling incoming Bayeux messages,
 * received by connected user.
 */
public interface ChannelHandler {
	
    /**
     * Handles Message received on specified channel by some user<br/>
     *  
     * @param channelName channel name
     * @param user user that handles message
     * @param data message data 
     */
	public void handleChannel(String channelName, SystemUserImpl user, Object data);
}
