/*
 * Task that asks the client's systemUser for the server status; it keeps no state beyond its name
 * and entity.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$44 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;

   LiveChessClientImpl$44(LiveChessClientImpl client, String name, String entity) {
      client.super(name, entity);
      this.this$0 = client;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The request takes no arguments, and it is skipped when systemUser is null.
         this.this$0.systemUser.requestServerStatus();
      }

   }
}
