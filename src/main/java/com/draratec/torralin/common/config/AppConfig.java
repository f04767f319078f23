/*
 * Parcelable base type for configuration objects, which kotlinx.serialization handles as a
 * polymorphic type over AppConfig. Companion.serializer() returns one PolymorphicSerializer that
 * is created lazily on the first request. PUBLICATION mode lets concurrent first calls each build
 * one, but only a single value is kept.
 */
package com.draratec.torralin.common.config;

import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class AppConfig implements Parcelable {
   public static final Companion Companion = new Companion();
   public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
         () -> new PolymorphicSerializer<>(JvmClassMappingKt.getKotlinClass(AppConfig.class)));

   public static final class Companion {
      public final KSerializer<AppConfig> serializer() {
         return (KSerializer) ((Lazy) AppConfig.cachedSerializer).getValue();
      }
   }
}
