package com.welmelor.pushChess;

public enum Values$GameMode 
{
	SINGLE, MULTI, BLUETOOTH;
	
	/**
	 * Returns the ordinal as text, so reordering constants changes the string for each mode.
	 */
	public final String getIntString()
	{
		return Integer.toString(this.ordinal());
	}
}
