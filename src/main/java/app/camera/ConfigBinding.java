/*
 * Pairs a ConfigWrapper builder with the config it is copied from;
 * ConfigWrapper.Builder.fromConfig creates it.
 */
package app.camera;

import androidx.camera.core.impl.S_2;

public final class ConfigBinding {
    public final ConfigWrapper.Builder builder;
    public final S_2 config;

    public ConfigBinding(ConfigWrapper.Builder builder, S_2 config) {
        this.builder = builder;
        this.config = config;
    }
}
