/*
 * Task tied to a Chat entity that asks the client's systemUser to mute in the target chat, passing
 * the stored text along.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;

class LiveChessClientImpl$41 extends LiveChessClientImpl.GenericEntityTask<Chat> {

   final LiveChessClientImpl this$0;
   final Chat val$target;
   final String val$text;

   LiveChessClientImpl$41(LiveChessClientImpl client, String name, Chat entity, Chat target, String text) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$target = target;
      this.val$text = text;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The text is passed through unchanged; when systemUser is null the call is skipped.
         this.this$0.systemUser.muteInChat(this.val$target, this.val$text);
      }

   }
}
