/*
 * Admin operations of a client component, covering maintenance mode, admin actions, shutdown
 * alerts and config properties, with AdminListener as its listener type.
 */
package com.dorvolio.live.client.admin;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.user.AdminAction;

public interface AdminManager extends ClientComponentManager<AdminListener> {

    void enableMaintenance(boolean enable);

	void sendAdminMessage(AdminAction action, ChatId chatId, Long targetId, String reason, String text, Long period);

    void sendServerShutdownAlert(int minutes, String reason);

    void setHotConfigProperty(String prop, String value);
}
