/*
 * Task that passes a boolean rights flag to the client's systemUser.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$48 extends LiveChessClientImpl.GenericEntityTask<Boolean> {

   final LiveChessClientImpl this$0;
   final boolean val$rights;

   LiveChessClientImpl$48(LiveChessClientImpl client, String name, Boolean entity, boolean rights) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$rights = rights;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The primitive flag is used here, apart from the boxed entity; when systemUser is null
         // nothing is set.
         this.this$0.systemUser.setRights(this.val$rights);
      }

   }
}
