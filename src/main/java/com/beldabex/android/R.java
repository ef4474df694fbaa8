package com.beldabex.android;

public final class R {

	public static final class drawable
	{
		public static final int noimage = 0x7f020116;
	}

	public static final class string
	{
		public static final int lib_name = 0x7f0b000c;
	}
}
