/*
 * Task that sends an admin message through the client's systemUser, carrying a message type, the
 * text, a key and a timeout.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.LiveChessClient;

class LiveChessClientImpl$45 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;
   final LiveChessClient.AdminMessageType val$type;
   final String val$message;
   final String val$key;
   final Long val$timeout;

   LiveChessClientImpl$45(LiveChessClientImpl client, String name, String entity, LiveChessClient.AdminMessageType type, String message, String key, Long timeout) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$type = type;
      this.val$message = message;
      this.val$key = key;
      // The timeout is a boxed Long, so null can be stored here and is passed on as is.
      this.val$timeout = timeout;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // All four values go out in the order they were given to the constructor; when systemUser
         // is null nothing is sent.
         this.this$0.systemUser.sendAdminMessage(this.val$type, this.val$message, this.val$key, this.val$timeout);
      }

   }
}
