package com.kyant.vanilla.config;

public final class ScanMusicConfig extends ConfigTable {
    public static final ScanMusicConfig INSTANCE;
    public static final MutableConfigState lastScanTime$delegate;
    public static final MutableConfigState songsToBeTagged$delegate;

    static {
        // Both keys default to zero, and each entry uses the saver that matches its boxed type:
        // Long for the scan time, Integer for the song count.
        Long l = 0L;
        ScanMusicConfig scanMusicConfig = new ScanMusicConfig("scan-music");
        INSTANCE = scanMusicConfig;
        ConfigSaver longSaver = ConfigSaverKt.LongConfigSaver;
        lastScanTime$delegate = new MutableConfigState(scanMusicConfig, "last-scan-time", l, longSaver);
        Integer num = 0;
        ConfigSaver intSaver = ConfigSaverKt.IntConfigSaver;
        songsToBeTagged$delegate = new MutableConfigState(scanMusicConfig, "songs-to-be-tagged", num, intSaver);
    }

    public ScanMusicConfig(String name) {
        super(name);
    }
}
