/*
 * Task tied to a Chat entity that asks the client's systemUser to update the target chat.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;

class LiveChessClientImpl$34 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;

   LiveChessClientImpl$34(LiveChessClientImpl client, String name, Chat entity, Chat target) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
   }

   @Override
   public void execute() {
      // When systemUser is null the call is skipped and nothing is reported.
      if(this.this$0.systemUser != null) {
         this.this$0.systemUser.updateChat(this.val$target);
      }

   }
}
