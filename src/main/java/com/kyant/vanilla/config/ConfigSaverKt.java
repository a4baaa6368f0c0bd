package com.kyant.vanilla.config;

public abstract class ConfigSaverKt {
    public static final ConfigSaver LongConfigSaver = new ConfigSaver(ConfigSaverFunctions.LongSave, ConfigSaverFunctions.LongRestore, ConfigSaverFunctions.LongMerge);
    /**
     * Unlike the Long and Int savers, the Boolean saver is built without a merge function.
     */
    public static final ConfigSaver BooleanConfigSaver = new ConfigSaver(ConfigSaverFunctions.BooleanSave, ConfigSaverFunctions.BooleanRestore);
    public static final ConfigSaver IntConfigSaver = new ConfigSaver(ConfigSaverFunctions.IntSave, ConfigSaverFunctions.IntRestore, ConfigSaverFunctions.IntMerge);
}
