/*
 * Supplies one object chosen by kind: 0 builds a GeometryModeDialog, 1 returns the capture
 * directory path, and any other value builds a SuperAIReadyDialog. The return type is Object, so
 * callers cast according to the kind they built it with.
 */
package com.draratec.torralin.home.orc;

import app.actions.AppUtils;

import storage.UrlProvider;

import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog;
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog;
import com.draratec.torralin.home.ask.main.view.Gpt4ToggleView;

import kotlin.jvm.functions.Function0;

public final class OcrDialogFactory implements Function0 {
   public final int kind;

   public OcrDialogFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return new GeometryModeDialog();
      case 1: {
         // Example: a base dir of base gives base/capture, and ensureDir is called on that path
         // before it is returned.
         String captureDir = UrlProvider.getBaseDir() + "/capture";
         AppUtils.ensureDir(captureDir);
         return captureDir;
      }
      default: {
         return new SuperAIReadyDialog();
      }
      }
   }
}
