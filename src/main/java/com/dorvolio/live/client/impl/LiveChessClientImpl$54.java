/*
 * Task that puts a friend-status listener on the client's systemUser in onSchedule and subscribes
 * to friend status in execute.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.FriendStatusListener;

class LiveChessClientImpl$54 extends LiveChessClientImpl.GenericEntityTask<String> {

   final LiveChessClientImpl this$0;
   final FriendStatusListener val$listener;

   LiveChessClientImpl$54(LiveChessClientImpl client, String name, String entity, FriendStatusListener listener) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$listener = listener;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // This replaces any friend-status listener set before, including the null set by the
         // unsubscribe task.
         this.this$0.systemUser.setFriendStatusListener(this.val$listener);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The subscribe call takes no arguments; when systemUser is null it is skipped.
         this.this$0.systemUser.subscribeFriendStatus();
      }

   }
}
