/*
 * Task tied to a board id that puts an examine-board listener on the client's systemUser and then
 * joins that board, passing the join flag.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoardListener;

class LiveChessClientImpl$58 extends LiveChessClientImpl.GenericEntityTask<Long> {

   final LiveChessClientImpl this$0;
   final ExamineBoardListener val$listener;
   final Long val$id;
   /**
    * The join flag is a primitive that goes to the server call unchanged alongside the id.
    */
   final boolean val$join;

   LiveChessClientImpl$58(LiveChessClientImpl client, String name, Long entity, ExamineBoardListener listener, Long id, boolean join) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$listener = listener;
      this.val$id = id;
      this.val$join = join;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // This replaces any examine-board listener set by the create, join or observe tasks.
         this.this$0.systemUser.setExamineBoardListener(this.val$listener);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The boxed id is passed on as it is, null included; when systemUser is null the call is
         // skipped.
         this.this$0.systemUser.joinExamineBoard(this.val$id, this.val$join);
      }

   }
}
