/*
 * Subscribe task that opens a subscription on the Users channel with a sort order and a start
 * index, then puts the user-list listener on the client's systemUser.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.UserListListener;

class LiveChessClientImpl$4 extends LiveChessClientImpl.GenericSubscribeTask {

   final LiveChessClientImpl this$0;
   final LiveChessClient.UserListOrderBy val$orderBy;
   final int val$index;
   final UserListListener val$listener;

   LiveChessClientImpl$4(LiveChessClientImpl client, String name, LiveChessClient.UserListOrderBy orderBy, int index, UserListListener listener) {
      client.super(name);
      this.this$0 = client;
      this.val$orderBy = orderBy;
      this.val$index = index;
      this.val$listener = listener;
   }

   @Override
   public void onSchedule() {
      // With no systemUser, no subscription is made and the inherited subscription field is left
      // untouched.
      if(this.this$0.systemUser != null) {
         // The shared userListOrderBy mapping turns orderBy into the channel parameter, and the
         // returned handle goes into the inherited subscription field.
         this.subscription = this.this$0.systemUser.subscribe(ChannelDefinition.Users, LiveChessClientImpl.userListOrderBy.toParameter(this.val$orderBy), this.val$index);
         this.this$0.systemUser.setUserListListener(this.val$listener);
      }

   }
}
