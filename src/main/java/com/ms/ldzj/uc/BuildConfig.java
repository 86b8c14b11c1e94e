package com.ms.ldzj.uc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
