package com.kyant.vanilla.config;

public abstract class ConfigSavers {
    public static final ConfigSaver<Long> LongConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getLongToText(), ConfigSaverLambda.Companion.getTextToLong(), ConfigSaverLambda.Companion.getLongToState());
    /**
     * Unlike the Long and Int savers, the Boolean saver is built without a state function.
     */
    public static final ConfigSaver<Boolean> BooleanConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getBooleanToText(), ConfigSaverLambda.Companion.getTextToBoolean());
    public static final ConfigSaver<Integer> IntConfigSaver = new ConfigSaver(ConfigSaverLambda.Companion.getIntToText(), ConfigSaverLambda.Companion.getTextToInt(), ConfigSaverLambda.Companion.getIntToState());
}
