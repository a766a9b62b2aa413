/*
 * Task tied to a Chat entity that asks the client's systemUser to delete the message with the
 * given id from the target chat.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;

class LiveChessClientImpl$36 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;
   final Long val$id;

   LiveChessClientImpl$36(LiveChessClientImpl client, String name, Chat entity, Chat target, Long id) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
      this.val$id = id;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The boxed id is passed on as it is, null included, and nothing is sent when systemUser
         // is null.
         this.this$0.systemUser.deleteChatMessage(this.val$target, this.val$id);
      }

   }
}
