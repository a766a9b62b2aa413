/*
 * Task tied to a board id that puts an examine-board listener on the client's systemUser and then
 * observes that board.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoardListener;

class LiveChessClientImpl$59 extends LiveChessClientImpl.GenericEntityTask<Long> {

   final LiveChessClientImpl this$0;
   final ExamineBoardListener val$listener;
   final Long val$id;

   LiveChessClientImpl$59(LiveChessClientImpl client, String name, Long entity, ExamineBoardListener listener, Long id) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$listener = listener;
      this.val$id = id;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // This replaces any examine-board listener set by the create or join tasks.
         this.this$0.systemUser.setExamineBoardListener(this.val$listener);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The boxed id is passed on as it is; when systemUser is null the call is skipped.
         this.this$0.systemUser.observeExamineBoard(this.val$id);
      }

   }
}
