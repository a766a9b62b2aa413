/*
 * Task tied to a Chat entity that asks the client's systemUser to set the given voice role in the
 * target chat.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.VoiceRole;

class LiveChessClientImpl$43 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;
   final VoiceRole val$role;

   LiveChessClientImpl$43(LiveChessClientImpl client, String name, Chat entity, Chat target, VoiceRole role) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
      this.val$role = role;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The role is passed on as it is, null included, and nothing happens when systemUser is
         // null.
         this.this$0.systemUser.setVoiceRole(this.val$target, this.val$role);
      }

   }
}
