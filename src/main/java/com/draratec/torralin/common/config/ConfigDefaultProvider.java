/*
 * Zero-argument function whose result depends on the type code fixed at construction. Code 0 reads
 * the Long registry entry "invite_dialog_type", codes 1 and 2 return Unit, and any other code
 * creates a new SuperAIReadyDialog.
 */
package com.draratec.torralin.common.config;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.registry.RegistryKt;

import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog;
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView;

public final class ConfigDefaultProvider implements Function0 {
   public final int type;

   public ConfigDefaultProvider(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      // Negative codes and codes above 2 fall to the default branch, so new
      // ConfigDefaultProvider(7).invoke() yields a dialog, not Unit.
      switch (type) {
         case 0:
            return RegistryKt.getRegistry().getLong("invite_dialog_type");
         case 1:
            return Unit.INSTANCE;
         case 2:
            return Unit.INSTANCE;
         default:
            {
               int stability = StudyGroupBottomView.$stable;
               return new SuperAIReadyDialog();
            }
      }
   }
}
