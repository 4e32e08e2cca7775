/*
 * Shared constants for the hex board layout and message codes, plus enums for ball colours, game
 * modes and the six hex move directions. getIntString returns an enum's ordinal as a decimal
 * string, so reordering the constants changes those strings.
 */
package com.welmelor.pushChess;

public class Values
{
	public static final int CELL_WIDTH = 100; 
	public static final int CELL_HEIGHT = 80; 
	/**
	 * Columns step 75 px sideways, less than the 100 px cell width, so neighbouring columns
	 * overlap; odd columns are drawn Y_OFFSET lower.
	 */
	public static final int X_INC = 75;
	public static final int Y_OFFSET = 40;
	
	// message
	public static final int MSG_MOVE = 0;
	public static final int MSG_RESET = 1;
	public static final int MSG_RESET_CONFIRM = 2;

	public enum Color 
	{
		RED, BLUE, RED_AND_BLUE;
	}

	public enum GameMode 
	{
		SINGLE, MULTI, BLUETOOTH;
	
		public final String getIntString()
		{
			return Integer.toString(this.ordinal());
		}
	}

	public enum MoveDir 
	{
		UP_LEFT, UP,
		UP_RIGHT, DOWN_RIGHT,
		DOWN, DOWN_LEFT;
	
		public final String getIntString()
		{
			return Integer.toString(this.ordinal());
		}
	}
}
