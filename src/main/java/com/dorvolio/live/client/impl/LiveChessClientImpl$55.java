/*
 * Task that clears the friend-status listener in onSchedule and unsubscribes from friend status in
 * execute.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$55 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;

   LiveChessClientImpl$55(LiveChessClientImpl client, String name, String entity) {
      client.super(name, entity);
      this.this$0 = client;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // Setting null removes the listener that the subscribe and request tasks install.
         this.this$0.systemUser.setFriendStatusListener(null);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // When systemUser is null the unsubscribe is skipped, as is the clearing in onSchedule.
         this.this$0.systemUser.unsubscribeFriendStatus();
      }

   }
}
