package com.welmelor.pushChess;

public final class R$color {
	public static final int black=0x7f040001;
	public static final int blue=0x7f040005;
	public static final int green=0x7f040002;
	public static final int grey=0x7f040006;
	/**
	 * Color resource IDs; each value is a distinct integer the build assigns, so the numbers are
	 * not stable across rebuilds.
	 */
	public static final int lite_blue=0x7f040004;
	public static final int orange=0x7f040003;
	public static final int white=0x7f040000;
}
