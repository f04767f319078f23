/*
 * Serves two fragment hooks through one class, chosen by $kind. Kind 0 takes a ConfigResponse and
 * calls updateGpt4ToggleVisibility on the fragment, and every call returns Unit.
 */
package com.draratec.torralin.home.orc;

import ad.config.model.ConfigResponse;

import kotlin.jvm.functions.Function1;

import ocr.PhotoOcrResult;

import kotlin.Unit;

public final class OcrFragmentCallback implements Function1 {
   public final int $kind;
   public final OcrFragment fragment;

   public OcrFragmentCallback(OcrFragment fragment, int kind) {
      this.$kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      Object result;
      switch(this.$kind) {
      case 0: {
         // The config value is never read; the cast only throws ClassCastException if the argument
         // is not a ConfigResponse.
         ConfigResponse config = (ConfigResponse)arg;
         OcrFragment fragment = this.fragment;
         fragment.updateGpt4ToggleVisibility();
         result = Unit.INSTANCE;
         break;
      }
      // Any other kind publishes the OCR result to the home screen, which opens it in Ask.
      default: {
         PhotoOcrResult ocrResult = (PhotoOcrResult)arg;
         OcrFragment fragment = this.fragment;
         fragment.getHomeViewModel().getDialogEvent().setValue(ocrResult);
         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
