/*
 * Task that asks the client's systemUser to link two users, given by name.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$49 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;
   final String val$userName1;
   final String val$userName2;

   LiveChessClientImpl$49(LiveChessClientImpl client, String name, String entity, String userName1, String userName2) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$userName1 = userName1;
      this.val$userName2 = userName2;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The names keep their order, userName1 first and userName2 second; when systemUser is
         // null the call is skipped.
         this.this$0.systemUser.linkUsers(this.val$userName1, this.val$userName2);
      }

   }
}
