/*
 * Continuation object for the suspend function ConfigManager.fetchConfig named in its debug
 * metadata. The constructor links it to the caller's completion and to the manager. Each resume
 * stores the delivered result and then calls fetchConfig again with this same object, which keeps
 * its fields between those calls.
 */
package com.draratec.torralin.common.config;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "ConfigManager.kt",
   l = {196},
   m = "fetchConfig",
   c = "com.draratec.torralin.common.config.ConfigManager"
)
public final class FetchConfigContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object result;
   int label;
   final ConfigManager configManager;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Mark the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.configManager.fetchConfig(this);
   }

   public FetchConfigContinuation(ConfigManager configManager, ContinuationImpl $completion) {
      super($completion);
      this.configManager = configManager;
   }
}
