/*
 * A coloured piece on the hex board that reacts to touch, checks whether a push is legal, performs
 * the push and animates into cells. checkMoveDirection recursively walks neighbouring cells
 * through the CellManager singleton, counting pushing and opposing balls. push recurses to the
 * front of the line, so each ball moves one cell, front first. A ball that lands on a boundary
 * cell is removed and scores for the other colour. Cell.putObject calls placeAt, which animates
 * the ball into place.
 */
package com.welmelor.pushChess.element;

import android.util.Log;
import android.view.MotionEvent;

import com.welmelor.pushChess.Values;
import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.Values.MoveDir;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.CellManager;
import com.welmelor.pushChess.others.TurnManager;

import unnamed.BallGlowReset;
import unnamed.BallMoveListener;
import unnamed.ColorPair;
import unnamed.ColorValue;
import unnamed.SaveFile;
import unnamed.LoopColorModifier;
import unnamed.MoveModifier;
import unnamed.SaveFileManager;
import unnamed.Sprite;
import unnamed.TouchEvent;

public class Ball extends CellObject 
{
	/**
	 * Used as the blue and green components of the two glow colours that setGlow loops between.
	 */
	static final float GLOW_COLOR = 0.5f;
	
	CellManager mCellMgr = CellManager.getInstance();
	SaveFile cfg = SaveFileManager.getInstance().findFile("Config");
	public Color mColor;
	
	/**
	 * Set once push has moved this ball onto a boundary cell and removed it from BallManager.
	 */
	public boolean mRemoveAfterMove = false;
	/**
	 * Set on touch-down and cleared on touch-up, so arrows appear only for a press that started on
	 * this ball.
	 */
	boolean mPressed = false;
	
	public LoopColorModifier loopColorModifier;
	
	public Ball(BallParam param)
	{
		super(param);

		mColor = param.mColor;
		
		Sprite sprite = new Sprite(0, 0, param.mLightTexture);
		attachChild(sprite);
		sprite.setPosition((getWidth() - sprite.getWidth()) / 2, (getHeight() - sprite.getHeight()) / 2);
		sprite.registerEntityModifier(new LoopColorModifier(new ColorPair(new ColorValue(1, 1, 0.3f), new ColorValue(0.6f, 0.3f, 1))));
		
		param.mYoScene.registerTouchArea(this);
	}
	
	// Walks the line of balls in dir; the push is allowed when the pushing color outnumbers the pushed one and fewer than four balls push.
	public boolean checkMoveDirection(Color pushColor, Color lineColor, MoveDir dir, int sameColor, int oppositeColor)
	{
		boolean result = false;
		
		int x = getParentCell().getCoordX();
		int y = getParentCell().getCoordY();
		
		// Odd columns sit lower, so their upward diagonals keep row y, while even columns use y -
		// 1; the downward diagonals mirror this.
		boolean oddCoordX = x % 2 == 0 ? false : true;
		
		Cell tempCell = null;
		
		switch(dir)
		{
		case UP_LEFT:
			if(oddCoordX)
				tempCell = mCellMgr.getCell(x - 1, y);
			else 
				tempCell = mCellMgr.getCell(x - 1, y - 1);
			
			break;
		case UP:
			tempCell = mCellMgr.getCell(x, y - 1);
			
			break;
		case UP_RIGHT:
			if(oddCoordX)
				tempCell = mCellMgr.getCell(x + 1, y);
			else 
				tempCell = mCellMgr.getCell(x + 1, y - 1);
			
			break;
		case DOWN_RIGHT:
			if(oddCoordX)
				tempCell = mCellMgr.getCell(x + 1, y + 1);
			else 
				tempCell = mCellMgr.getCell(x + 1, y);
			
			break;
		case DOWN:
			tempCell = mCellMgr.getCell(x, y + 1);
			
			break;
		case DOWN_LEFT:
			if(oddCoordX)
				tempCell = mCellMgr.getCell(x - 1, y + 1);
			else 
				tempCell = mCellMgr.getCell(x - 1, y);
			
			break;
		}
		
		// Counting stops once four pushers are seen; starting from counts 1 and 0, four balls of
		// the pushing colour in a row give false.
		if(sameColor < 4)
		{
			if(tempCell != null)
			{
				if(!tempCell.isBoundary())
				{
					Ball ball = (Ball) tempCell.getObject();
					
					if(sameColor > oppositeColor)
					{
						if(ball != null)
						{
							// While lineColor is still RED_AND_BLUE, the walk is passing over
							// pushers. The first ball of another colour fixes lineColor and starts
							// the opposing count. For example, a red, red, blue, empty line
							// starting at (1, 0) goes to (2, 0), then (2, 1), then true, because 2
							// > 1.
							if(lineColor == Color.RED_AND_BLUE)
							{
								if(ball.getColor() == pushColor)
									result = ball.checkMoveDirection(pushColor, lineColor, dir, sameColor + 1, oppositeColor);
								else
									result = ball.checkMoveDirection(pushColor, ball.getColor(), dir, sameColor, oppositeColor + 1);
							}
							else
							{
								// A pusher-coloured ball found behind the opposing run leaves
								// result false.
								if(ball.getColor() == lineColor)
									result = ball.checkMoveDirection(pushColor, lineColor, dir, sameColor, oppositeColor + 1);
							}
						}
						else
						{
							result = true;
						}
					}
				}
				else
				{
					// At the edge, the last ball would fall off, which is allowed only when it is
					// not the pusher's colour.
					if(mColor != pushColor)
					{
						if(sameColor > oppositeColor)
							result = true;
					}
				}
			}
			else
			{
				// With no cell at all in that direction, the move counts as free space as long as
				// the pushers outnumber.
				if(sameColor > oppositeColor)
					result = true;
			}
		}
		
		return result;
	}
	
	public Color getColor()
	{
		return mColor;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y) 
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mPressed = true;
			mCellMgr.lockObject(this);
			mCellMgr.setPressedPosition(x, y);
			break;
			
		case MotionEvent.ACTION_UP:
			if(mPressed)
			{
				// Arrows appear only when CellManager accepts the release point at the camera's
				// current zoom.
				if(mCellMgr.checkClickMovment(getScene().getCamera().getZoomFactor(), x, y))
				{
					TurnManager.getInstance().showArrow(this);
				}
			}
			mPressed = false;
			mCellMgr.releaseObject();
			break;
		}
		
		// GameScene
		getScene().onSceneTouchEvent(getScene().mScene, event);
		
		return true;
	}
	
	@Override
	public void placeAt(int coordX, int coordY) 
	{
		mParam.mCoordX = coordX;
		mParam.mCoordY = coordY;
		
		// Uses the same hex layout as CellParam; the offsets centre the ball on its cell.
		final float dstX = coordX * Values.X_INC;
		
		float dstY;
		if(coordX % 2 == 0)
			dstY = coordY * Values.CELL_HEIGHT;
		else
			dstY = coordY * Values.CELL_HEIGHT + Values.Y_OFFSET;
		
		BallMoveListener listener = new BallMoveListener(this);
		// Animates for 0.3 s from the current position to the cell position plus the ball's
		// offsets; BallMoveListener is notified.
		registerEntityModifier(new MoveModifier(0.3f, mX, dstX + mParam.mWidthOffset, mY, dstY - mParam.mHeightOffset, listener));
	}
	
	public void push(MoveDir dir)
	{
		// No legality check is made here; every ball ahead in dir is moved recursively.
		Cell tileTo = null;
		
		int x = getParentCell().getCoordX();
		int y = getParentCell().getCoordY();
		
		boolean oddCoordX = x % 2 == 0 ? false : true;
		
		switch(dir)
		{
		case UP_LEFT:
			if(oddCoordX)
				tileTo = mCellMgr.getCell(x - 1, y);
			else 
				tileTo = mCellMgr.getCell(x - 1, y - 1);
			
			break;
		case UP:
			tileTo = mCellMgr.getCell(x, y - 1);
			
			break;
		case UP_RIGHT:
			if(oddCoordX)
				tileTo = mCellMgr.getCell(x + 1, y);
			else 
				tileTo = mCellMgr.getCell(x + 1, y - 1);
			
			break;
		case DOWN_RIGHT:
			if(oddCoordX)
				tileTo = mCellMgr.getCell(x + 1, y + 1);
			else 
				tileTo = mCellMgr.getCell(x + 1, y);
			
			break;
		case DOWN:
			tileTo = mCellMgr.getCell(x, y + 1);
			
			break;
		case DOWN_LEFT:
			if(oddCoordX)
				tileTo = mCellMgr.getCell(x - 1, y + 1);
			else 
				tileTo = mCellMgr.getCell(x - 1, y);
			
			break;
		}
			
		if(tileTo != null)
		{
			Ball ball = (Ball) tileTo.getObject();
			if(ball != null)
			{
				// The ball ahead is moved first, so its cell is empty before this ball enters it.
				ball.push(dir);
			}
			
			getParentCell().pickObject();
			
			tileTo.putObject(this);
			
			if(tileTo.isBoundary())
			{
				BallManager.getInstance().removeBall(this);
				
				// increase score
				mRemoveAfterMove = true;
				// A RED_AND_BLUE ball scores for nobody.
				switch(mColor)
				{
				case RED:
					TurnManager.getInstance().increaseScore(Color.BLUE);
					break;
				case BLUE:
					TurnManager.getInstance().increaseScore(Color.RED);
					break;
				}
			}
		}

		// Sound and vibration play once for every ball in the chain, even when there is no target
		// cell.
		getScene().playSound("Push");
		getScene().vibrate(300);
	}

    public void setGlow(boolean state)
    {
        if(state)
        {
            loopColorModifier = new LoopColorModifier(new ColorPair(new ColorValue(1, 1, GLOW_COLOR), new ColorValue(0.6f, GLOW_COLOR, 1)));
            registerEntityModifier(loopColorModifier);

            Log.e("Ball", "glow ball " + mColor);
        }
        else
        {
            // Turning the glow off is queued on the engine's update thread through BallGlowReset.
            getScene().getBaseActivity().runOnUpdateThread(new BallGlowReset(this));
        }
    }

	public void setPressed(boolean pressed)
	{
		mPressed = pressed;
	}
}
