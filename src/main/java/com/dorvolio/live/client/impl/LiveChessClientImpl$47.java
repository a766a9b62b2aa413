/*
 * Task that asks the client's systemUser for the page at the given index.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$47 extends LiveChessClientImpl.GenericEntityTask<Integer> {

   final LiveChessClientImpl this$0;
   final int val$index;

   LiveChessClientImpl$47(LiveChessClientImpl client, String name, Integer entity, int index) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$index = index;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The request uses the primitive index, not the boxed entity handed to the parent task.
         this.this$0.systemUser.requestPage(this.val$index);
      }

   }
}
