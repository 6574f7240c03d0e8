package com.lanvodor.ecbn;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
