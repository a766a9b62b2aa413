/*
 * Task tied to a Chat entity that asks the client's systemUser to invite a user into the target
 * chat.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.User;

class LiveChessClientImpl$37 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;
   final User val$user;

   LiveChessClientImpl$37(LiveChessClientImpl client, String name, Chat entity, Chat target, User user) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
      this.val$user = user;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The target chat comes first in the call and the invited user second; when systemUser is
         // null the call is skipped.
         this.this$0.systemUser.inviteToChat(this.val$target, this.val$user);
      }

   }
}
