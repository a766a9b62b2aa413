/*
 * Task that asks the client's systemUser for the item with the given id.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$51 extends LiveChessClientImpl.GenericEntityTask<Long> {

   final LiveChessClientImpl this$0;
   final long val$id;

   LiveChessClientImpl$51(LiveChessClientImpl client, String name, Long entity, long id) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$id = id;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The primitive id is used, so it can never be null here; when systemUser is null the
         // request is skipped.
         this.this$0.systemUser.requestById(this.val$id);
      }

   }
}
