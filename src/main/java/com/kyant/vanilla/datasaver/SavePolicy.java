/*
 * Three constants naming a save policy: IMMEDIATELY, DISPOSED and NEVER.
 */
package com.kyant.vanilla.datasaver;

public enum SavePolicy {
    IMMEDIATELY,
    DISPOSED,
    NEVER;
}
