/*
 * Subscribe task for the seek list that picks one of two seek channels according to systemUser,
 * subscribes with a sort order and a start index, and then puts the seek-list listener in place.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.SeekListListener;

class LiveChessClientImpl$6 extends LiveChessClientImpl.GenericSubscribeTask {

   final LiveChessClientImpl this$0;
   final LiveChessClient.SeekListOrderBy val$orderBy;
   final int val$index;
   final SeekListListener val$listener;

   LiveChessClientImpl$6(LiveChessClientImpl client, String name, LiveChessClient.SeekListOrderBy orderBy, int index, SeekListListener listener) {
      client.super(name);
      this.this$0 = client;
      this.val$orderBy = orderBy;
      this.val$index = index;
      this.val$listener = listener;
   }

   @Override
   public void onSchedule() {
      // With no systemUser, no subscription is made and no listener is set.
      if(this.this$0.systemUser != null) {
         // subscribe to the full seek channel or to the fast one
         if(this.this$0.systemUser.isFullSeekListEnabled()) {
            // Both branches pass the same parameter from the shared seekListOrderBy mapping and
            // the same index; only the channel differs.
            this.subscription = this.this$0.systemUser.subscribe(ChannelDefinition.Seeks, LiveChessClientImpl.seekListOrderBy.toParameter(this.val$orderBy), this.val$index);
         } else {
            this.subscription = this.this$0.systemUser.subscribe(ChannelDefinition.FastSeeks, LiveChessClientImpl.seekListOrderBy.toParameter(this.val$orderBy), this.val$index);
         }

         // The listener is set after whichever subscription was made, and the handle is kept in
         // the inherited subscription field.
         this.this$0.systemUser.setSeekListListener(this.val$listener);
      }

   }
}
