/*
 * Task that reports an error through the client's systemUser, sending an error type and a message.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.LiveChessClient;

class LiveChessClientImpl$50 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;
   final LiveChessClient.ErrorType val$errorType;
   final String val$message;

   LiveChessClientImpl$50(LiveChessClientImpl client, String name, String entity, LiveChessClient.ErrorType errorType, String message) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$errorType = errorType;
      // errorType must not be null, since execute calls toString on it.
      this.val$message = message;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // the error type is passed on as its lower-case name
         this.this$0.systemUser.reportError(this.val$errorType.toString().toLowerCase(), this.val$message);
      }

   }
}
