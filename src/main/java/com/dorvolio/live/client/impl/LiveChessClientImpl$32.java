/*
 * Task tied to a Chat entity that puts a chat listener on the client's systemUser in onSchedule
 * and enters the target chat in execute; both steps do nothing while systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ChatListener;

class LiveChessClientImpl$32 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final ChatListener val$listener;
   final Chat val$target;

   LiveChessClientImpl$32(LiveChessClientImpl client, String name, Chat entity, ChatListener listener, Chat target) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$listener = listener;
      this.val$target = target;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // The listener is set in its own hook, apart from the enter request in execute, so the
         // two steps stay separate.
         this.this$0.systemUser.setChatListener(this.val$listener);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         this.this$0.systemUser.enterChat(this.val$target);
      }

   }
}
