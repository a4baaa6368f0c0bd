/*
 * Optional album and track gain and peak values for ReplayGain.
 */
package com.kyant.vanilla.player

data class ReplayGain(
    val albumGain: Float?,
    val albumPeak: Float?,
    val trackGain: Float?,
    val trackPeak: Float?
)
