package com.melvalia.desi.videos;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
