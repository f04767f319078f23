/*
 * Wraps a fixed config and answers each option query by passing itself to static helpers of D0_2,
 * which read through d(), the wrapped config. The nested Builder gathers options in a mutable
 * bundle, and build() turns it into a new wrapper. fromConfig starts a builder from an existing
 * config.
 */
package app.camera;

import tasks.OptionsBuilder;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.D0_2;
import androidx.camera.core.impl.E0_2;
import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.p0_2;
import androidx.camera.core.impl.u0;

import java.util.Set;

public class ConfigWrapper implements E0_2 {
    public final S_2 config;

    public ConfigWrapper(@NonNull S_2 config) {
        this.config = config;
    }

    @Override
    public final Object A(S_2.a_2 option, Object defaultValue) {
        return D0_2.g(this, option, defaultValue);
    }

    @Override
    public final S_2.b_2 E(S_2.a_2 option) {
        return D0_2.c(this, option);
    }

    @Override
    public final Object a(S_2.a_2 option) {
        return D0_2.f(this, option);
    }

    @Override
    @NonNull
    public final S_2 d() {
        return this.config;
    }

    @Override
    public final boolean f(S_2.a_2 option) {
        return D0_2.a(this, option);
    }

    @Override
    public final Object g(S_2.a_2 option, S_2.b_2 priority) {
        return D0_2.h(this, option, priority);
    }

    @Override
    public final Set h() {
        return D0_2.e(this);
    }

    @Override
    public final void m(ConfigBinding configBinding) {
        // Forwards the binding to the wrapped config rather than handling it here.
        d().m(configBinding);
    }

    @Override
    public final Set n(S_2.a_2 option) {
        return D0_2.d(this, option);
    }

    public static final class Builder implements OptionsBuilder<ConfigWrapper> {
        public final p0_2 mutableOptions = p0_2.J();

        @NonNull
        public final ConfigWrapper build() {
            // Each build() call creates a new wrapper from what the bundle holds at that moment.
            return new ConfigWrapper(u0.I(this.mutableOptions));
        }

        @NonNull
        public static ConfigWrapper.Builder fromConfig(@NonNull S_2 config) {
            ConfigWrapper.Builder builder = new ConfigWrapper.Builder();
            // The builder is returned after m has handled the binding, which carries both the new
            // builder and the source config.
            config.m(new ConfigBinding(builder, config));
            return builder;
        }

        @Override
        @NonNull
        public final o0_2 getMutableConfig() {
            throw null;
        }
    }
}
