/*
 * Holds two app-wide values: a BuildConfig flag and a fixed flavor string.
 */
package com.gs.player

object AppConfig {

    val modosv: Boolean = BuildConfig.modosv

    val flavor = "gsPlayerSvRld"

}
