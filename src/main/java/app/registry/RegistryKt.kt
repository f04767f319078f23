@file:JvmName("RegistryKt")

package app.registry

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent

fun getRegistry(): FirebaseRemoteConfig {
    // Looks the registry up again through the default FirebaseApp on every call.
    return FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get(RemoteConfigComponent.DEFAULT_NAMESPACE)
}
