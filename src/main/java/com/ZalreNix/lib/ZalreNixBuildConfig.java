/*
 * Holds a compile-time debug switch, fixed to false.
 */
package com.ZalreNix.lib;

public class ZalreNixBuildConfig {
    public static final boolean mBuildWithDebug= false;
}
