/*
 * A board cell that holds at most one CellObject and keeps the link in both directions. putObject
 * sets the object's parent cell and animates it to this cell's coordinates, and pickObject clears
 * both sides. Cells flagged with setOutOfBound are where pushed-off balls land.
 */
package com.welmelor.pushChess.element;

import com.welmelor.pushChess.others.CellManager;

public class Cell extends CellObject
{
	String TAG = "Cell";
	
	CellObject mObject;
	
	CellManager mCellMgr = CellManager.getInstance();
	
	boolean mOutOfBound = false;
	
	public Cell(CellParam param)
	{
		super(param);
	}
	
	public CellObject getObject() 
	{
		return mObject;
	}
	
	public boolean isBoundary()
	{
		return mOutOfBound;
	}
	
	public CellObject pickObject()
	{
		// Returns the former occupant, or null if the cell was empty.
		CellObject object = mObject;
		if(mObject != null)
		{
			mObject.setParentCell(null);
			mObject = null;
		}
		
		return object;
	}
	
	public void putObject(CellObject yoObject) 
	{
		putObject(yoObject, false);
	}

	/**
	 * The animation flag is ignored; placeAt always runs and the object is made visible.
	 */
	public void putObject(CellObject yoObject, boolean animation) 
	{
		yoObject.setParentCell(this);
		mObject = yoObject;
		mObject.placeAt(mParam.mCoordX, mParam.mCoordY);
		
		yoObject.setVisible(true);
	}
	
	@Override
	public void remove()
	{
		mParam.mYoScene.mScene.unregisterTouchArea(this);
		super.remove();
		mObject = null;
	}
	
	public void removeObject() 
	{
		// Calling this on an empty cell only plays a sound.
		if(mObject == null)
		{
			mParam.mYoScene.playSound("SeDown");
		}
		else
		{
			mObject.recycle();
			mObject = null;
		}
	}
	
	/**
	 * Detaches the incoming object from its old cell before placing it here. Returns the previous
	 * occupant without clearing that occupant's parent link.
	 */
	public CellObject replaceObject(CellObject yoObject)
	{
		CellObject temp = mObject;
		yoObject.getParentCell().pickObject();
		putObject(yoObject);
		return temp;
	}
	
	public void resetCell()
	{
		mObject = null;
	}
	
	public void setOutOfBound(boolean outOfBound)
	{
		mOutOfBound = outOfBound;
	}
}
