package com.welmelor.pushChess;

public class Values
{
	public static final int CELL_WIDTH = 100; 
	public static final int CELL_HEIGHT = 80; 
	/**
	 * Columns are X_INC apart, less than CELL_WIDTH, so neighbouring hex columns overlap.
	 */
	public static final int X_INC = 75;
	/**
	 * Odd columns are shifted down by this amount to form the hex layout.
	 */
	public static final int Y_OFFSET = 40;
	
	// message
	public static final int MSG_MOVE = 0;
	public static final int MSG_RESET = 1;
	public static final int MSG_RESET_CONFIRM = 2;
}
