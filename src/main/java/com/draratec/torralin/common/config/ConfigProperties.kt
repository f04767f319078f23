package com.draratec.torralin.common.config

// MMKV-backed properties of a ConfigOwner, stored under the property name in the owner's store.

fun ConfigOwner.booleanProperty(defaultValue: Boolean): MmkvProperty<Boolean> = MmkvProperties.booleanProperty(this, defaultValue)

fun ConfigOwner.intProperty(defaultValue: Int): MmkvProperty<Int> = MmkvProperties.intProperty(this, defaultValue)

fun ConfigOwner.longProperty(defaultValue: Long): MmkvProperty<Long> = MmkvProperties.longProperty(this, defaultValue)
