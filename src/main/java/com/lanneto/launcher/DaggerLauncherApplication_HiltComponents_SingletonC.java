package com.lanneto.launcher;

/**
 * Entry of the generated singleton component: hands out its builder.
 */
public final class DaggerLauncherApplication_HiltComponents_SingletonC {
    private DaggerLauncherApplication_HiltComponents_SingletonC() {
    }

    public static DaggerLauncherApplication_HiltComponents_SingletonC$Builder builder() {
        return new DaggerLauncherApplication_HiltComponents_SingletonC$Builder();
    }
}
