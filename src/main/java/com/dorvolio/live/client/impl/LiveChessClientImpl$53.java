/*
 * Task tied to a UserSettings entity that sends the stored settings to the client's systemUser for
 * update.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.UserSettings;

class LiveChessClientImpl$53 extends LiveChessClientImpl.GenericEntityTask<UserSettings> {

   final LiveChessClientImpl this$0;
   final UserSettings val$settings;

   LiveChessClientImpl$53(LiveChessClientImpl client, String name, UserSettings entity, UserSettings settings) {
      client.super(name, entity);
      this.this$0 = client;
      this.val$settings = settings;
   }

   @Override
   public void execute() {
      if(this.this$0.systemUser != null) {
         // The settings are kept in their own field, apart from the entity handed to the parent;
         // when systemUser is null the call is skipped.
         this.this$0.systemUser.updateUserSettings(this.val$settings);
      }

   }
}
