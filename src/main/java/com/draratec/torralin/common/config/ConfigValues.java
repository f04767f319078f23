package com.draratec.torralin.common.config;

import appcontext.AppContextHolder;

import app.actions.AskGuideState;

import callbacks.LazyInitializer;

import com.draratec.torralin.DispatchLambda;

import unsigned.LazyHolder;

import app.registry.RegistryKt;

public final class ConfigValues {
   public static DispatchLambda application;
   /**
    * The dialog type is read from the registry only on first access and then reused, so later
    * registry changes are not seen by this process.
    */
   public static final LazyHolder inviteDialogType$delegate = AskGuideState.lazy(new ConfigDefaultProvider(0));
   public static final LazyHolder lazyConfig$delegate;

   static {
      AskGuideState.lazy(new ConfigValueProvider(0));
      lazyConfig$delegate = AskGuideState.lazy(new LazyInitializer(1));
   }

   public static long getInviteDialogType() {
      return ((Number) inviteDialogType$delegate.getValue()).longValue();
   }

   // Supported once the installed version reaches the configured version code
   public static boolean isSupportUpdate() {
      // A configured value of 0 means unset and always disables updates. Example: configured 120,
      // installed 118 gives false; installed 120 gives true.
      long supportVersionCode = RegistryKt.getRegistry().getLong("support_update_version_code");
      return supportVersionCode != 0L && AppContextHolder.versionCode >= supportVersionCode;
   }
}
