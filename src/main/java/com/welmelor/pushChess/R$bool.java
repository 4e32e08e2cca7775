package com.welmelor.pushChess;

public final class R$bool {
	public static final int ga_autoActivityTracking=0x7f060000;
	public static final int ga_reportUncaughtExceptions=0x7f060001;
}
