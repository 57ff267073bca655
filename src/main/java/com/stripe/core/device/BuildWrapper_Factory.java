/*
 * Supplies a new BuildWrapper to Dagger on each get(), using one shared stateless factory.
 */
package com.stripe.core.device;

import dagger.internal.Factory;

public final class BuildWrapper_Factory implements Factory<BuildWrapper> {

    /**
     * The holder class is loaded only on the first create(), so the single factory is built
     * lazily, and the JVM's class initialization makes that step thread-safe.
     */
    public static final class InstanceHolder {
        public static final BuildWrapper_Factory INSTANCE = new BuildWrapper_Factory();
    }

    @Override
    public BuildWrapper get() {
        return newInstance();
    }

    public static BuildWrapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BuildWrapper newInstance() {
        return new BuildWrapper();
    }
}
