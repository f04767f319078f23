package com.draratec.torralin.common.config;

import appcontext.AppContextHolder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ConfigValues {
   /** Run after each Remote Config fetch (RemoteConfigListener). */
   public static Function0<?> application;
   /**
    * The dialog type is read from the registry only on first access and then reused, so later
    * registry changes are not seen by this process.
    */
   public static final Lazy<Long> inviteDialogType$delegate =
         LazyKt.lazy(new ConfigDefaultProvider(0));

   /** Whether the invite rewards' detail link shows (GetMoreDialogTicket): Remote Config, read on first access. */
   public static final Lazy<Boolean> inviteSavedBlocksFeature =
         LazyKt.lazy(() -> FirebaseRemoteConfig.getInstance().getBoolean("invite_saved_blocks_feature"));

   public static long getInviteDialogType() {
      return ((Number) inviteDialogType$delegate.getValue()).longValue();
   }

   // Supported once the installed version reaches the configured version code
   public static boolean isSupportUpdate() {
      // A configured value of 0 means unset and always disables updates. Example: configured 120,
      // installed 118 gives false; installed 120 gives true.
      long supportVersionCode = FirebaseRemoteConfig.getInstance().getLong("support_update_version_code");
      return supportVersionCode != 0L && AppContextHolder.versionCode >= supportVersionCode;
   }
}
