package com.welmelor.pushChess;

/**
 * Side of a ball or player; RED_AND_BLUE marks a mixed line while checking a push.
 */
public enum Values$Color 
{
	RED, BLUE, RED_AND_BLUE;
}
