package com.kyant.vanilla.config;

public final class SetupConfig extends ConfigTable {
    public static final SetupConfig INSTANCE;
    public static final MutableConfigState isFirstRun$delegate;

    static {
        // The default is true, and the entry uses the Boolean saver, which has no merge function.
        Boolean bool = Boolean.TRUE;
        SetupConfig setupConfig = new SetupConfig("setup");
        INSTANCE = setupConfig;
        ConfigSaver configSaver = ConfigSaverKt.BooleanConfigSaver;
        isFirstRun$delegate = new MutableConfigState(setupConfig, "is-first-run", bool, configSaver);
    }

    public SetupConfig(String name) {
        super(name);
    }
}
