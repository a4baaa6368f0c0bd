/*
 * Abstract base that gives each config table a fixed, public name set once at construction.
 */
package com.kyant.vanilla.config;

public abstract class ConfigTable {
    public final String name;

    public ConfigTable(String name) {
        this.name = name;
    }
}
