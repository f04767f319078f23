package app.registry

import core.ComponentHost
import app.registry.Registry
import registry.RegistryComponent

fun getRegistry(): Registry {
    // Looks the registry up again through the shared ComponentHost on every call.
    return ComponentHost.getInstance().get(RegistryComponent::class.java).getDefault()
}
