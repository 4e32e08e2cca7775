package com.welmelor.pushChess;

/**
 * Six hex-grid directions in clockwise order; ordinal strings depend on this order.
 */
public enum Values$MoveDir 
{
	UP_LEFT, UP,
	UP_RIGHT, DOWN_RIGHT,
	DOWN, DOWN_LEFT;
	
	public final String getIntString()
	{
		return Integer.toString(this.ordinal());
	}
}
