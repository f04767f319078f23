package com.draratec.torralin.common.config;

import app.actions.AskGuideState;

import android.os.Parcelable;

import kotlinx.serialization.KSerializer;

import providers.SerializerFactory;

import serialization.SerializableType;

import unsigned.LazyMode;
import unsigned.LazyValue;

/**
 * Serializable base type: callers get its serializer through Companion.serializer(), not by
 * building one.
 */
@SerializableType
public abstract class AppConfig implements Parcelable {
   public static final Companion Companion = new Companion();
   /**
    * Built once on first use in publication mode. Concurrent first calls may each run the factory,
    * but every caller then sees the same published serializer.
    */
   public static final Object cachedSerializer = AskGuideState.lazy(LazyMode.PUBLICATION, new SerializerFactory(3));

   public static final class Companion {
      public final KSerializer<AppConfig> serializer() {
         return (KSerializer) ((LazyValue) AppConfig.cachedSerializer).getValue();
      }
   }
}
