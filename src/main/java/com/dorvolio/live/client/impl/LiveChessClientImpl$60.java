/*
 * Task tied to a board id that asks the client's systemUser to leave that examine board.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$60 extends LiveChessClientImpl.GenericEntityTask<Long> {

   final LiveChessClientImpl this$0;
   final Long val$id;

   LiveChessClientImpl$60(LiveChessClientImpl client, String name, Long entity, Long id) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$id = id;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The boxed id is passed on as it is; when systemUser is null the call is skipped.
         this.this$0.systemUser.leaveExamineBoard(this.val$id);
      }

   }
}
