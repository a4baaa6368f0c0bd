package com.kyant.vanilla.config;

public abstract class ConfigSaverKt {
    public static final ConfigSaver LongConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getInstance16(), ConfigSaverLambda.Companion.getInstance17(), ConfigSaverLambda.Companion.getInstance18());
    /**
     * Unlike the Long and Int savers, the Boolean saver is built without a merge function.
     */
    public static final ConfigSaver BooleanConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getInstance5(), ConfigSaverLambda.Companion.getInstance6());
    public static final ConfigSaver IntConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getInstance13(), ConfigSaverLambda.Companion.getInstance14(), ConfigSaverLambda.Companion.getInstance15());
}
