/*
 * Task tied to a Chat entity that sends the given text to the target chat through the client's
 * systemUser.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;

class LiveChessClientImpl$35 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;
   final String val$text;

   LiveChessClientImpl$35(LiveChessClientImpl client, String name, Chat entity, Chat target, String text) {
      // The entity goes to the parent task, while target and text are kept here for the send in
      // execute.
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
      this.val$text = text;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         this.this$0.systemUser.sendChatMessage(this.val$target, this.val$text);
      }

   }
}
