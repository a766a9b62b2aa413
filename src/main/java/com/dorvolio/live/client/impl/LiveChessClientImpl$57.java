/*
 * Task tied to an ExamineBoard entity that puts an examine-board listener on the client's
 * systemUser in onSchedule and creates the given board in execute.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineBoardListener;

class LiveChessClientImpl$57 extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

   final LiveChessClientImpl this$0;
   final ExamineBoardListener val$listener;
   final ExamineBoard val$board;

   LiveChessClientImpl$57(LiveChessClientImpl client, String name, ExamineBoard entity, ExamineBoardListener listener, ExamineBoard board) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$listener = listener;
      this.val$board = board;
   }

   @Override
   public void onSchedule() {
      if(this.this$0.systemUser != null) {
         // The board listener slot is shared with the join and observe tasks, so each of them
         // replaces the listener set here.
         this.this$0.systemUser.setExamineBoardListener(this.val$listener);
      }

   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The board sent is the stored board field, not the entity handed to the parent; when
         // systemUser is null nothing is created.
         this.this$0.systemUser.createExamineBoard(this.val$board);
      }

   }
}
