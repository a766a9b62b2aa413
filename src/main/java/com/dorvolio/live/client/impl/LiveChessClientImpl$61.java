/*
 * Task tied to an ExamineBoard entity that sends a set of board settings to the client's
 * systemUser in one update call.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

import java.util.List;

class LiveChessClientImpl$61 extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

   final LiveChessClientImpl this$0;
   final ExamineBoard val$board;
   final String val$fen;
   /**
    * Settings use boxed types, so each of them may be null and is passed on unchanged.
    */
   final Boolean val$observable;
   final Integer val$maxMembers;
   final Boolean val$showCoordinates;
   final Boolean val$showArrows;
   final Boolean val$showRecord;
   final String val$imageBackgroundUrl;
   final String val$comment;
   /**
    * memberIds is a raw List that is handed on as given, with no check on its element type.
    */
   final List val$memberIds;

   LiveChessClientImpl$61(LiveChessClientImpl client, String name, ExamineBoard entity, ExamineBoard board, String fen, Boolean observable, Integer maxMembers, Boolean showCoordinates, Boolean showArrows, Boolean showRecord, String imageBackgroundUrl, String comment, List memberIds) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$board = board;
      this.val$fen = fen;
      this.val$observable = observable;
      this.val$maxMembers = maxMembers;
      this.val$showCoordinates = showCoordinates;
      this.val$showArrows = showArrows;
      this.val$showRecord = showRecord;
      this.val$imageBackgroundUrl = imageBackgroundUrl;
      this.val$comment = comment;
      this.val$memberIds = memberIds;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The arguments go out in the order the constructor took them, after the board; if two of
         // the same type were swapped, such as showArrows and showRecord, it would still compile
         // but send the wrong setting.
         this.this$0.systemUser.updateExamineBoard(this.val$board, this.val$fen, this.val$observable, this.val$maxMembers, this.val$showCoordinates, this.val$showArrows, this.val$showRecord, this.val$imageBackgroundUrl, this.val$comment, this.val$memberIds);
      }

   }
}
