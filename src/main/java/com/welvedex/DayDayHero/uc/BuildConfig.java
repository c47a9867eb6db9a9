package com.welvedex.DayDayHero.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
