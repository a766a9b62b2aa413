/*
 * Task that sends a broadcast message with the stored text through the client's systemUser.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$46 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;
   final String val$message;

   LiveChessClientImpl$46(LiveChessClientImpl client, String name, String entity, String message) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$message = message;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The message is passed on unchanged; when systemUser is null the call is skipped.
         this.this$0.systemUser.sendBroadcastMessage(this.val$message);
      }

   }
}
