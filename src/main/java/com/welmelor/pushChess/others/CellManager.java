/*
 * A singleton registry of board cells keyed by their "x,y" ID. It also holds the single ball
 * currently locked by touch and the position where the press began. clearCell removes every cell
 * and drops the lock, while resetAllCells only resets each cell in place.
 */
package com.welmelor.pushChess.others;

import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.element.CellObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CellManager {

	HashMap mCellMap;
	Ball mLockededObject;
	float mPressedX;
	float mPressedY;
	int mRemoveCounter;

	private static CellManager instance = null;
	public static CellManager getInstance() {
		if (instance == null) {
			instance = new CellManager();
		}
		
		return instance;
	}
	
	private CellManager() {
		mCellMap = new HashMap();
		mLockededObject = null;
		mPressedX = 0;
		mPressedY = 0;
		mRemoveCounter = 0;
	}
	
	public void addCell(Cell cell) {
		mCellMap.put(cell.getID(), cell);
	}
	
	/**
	 * Treats a release as a click when both axes stay within 25 units scaled by zoom; at zoom 2
	 * the limit is 12.5. setPressedPosition must record the press first.
	 */
	public boolean checkClickMovment(float cameraZoom, float x, float y) {
		float movement = 25;
		
		if (Math.abs(mPressedX - x) > (movement/cameraZoom))
			return false;
		if (Math.abs(mPressedY - y) > (movement/cameraZoom))
			return false;
		
		return true;
	}
	
	public void clearCell() {
		removeAllCells();
		mLockededObject = null;
		mPressedX = 0;
		mPressedY = 0;
	}
	
	public Cell getCell(int coordX, int coordY) {
		// Key format must match the "x,y" ID built in CellObjectParam.
		return (Cell) mCellMap.get(new StringBuilder(Integer.toString(coordX)).append(",").append(Integer.toString(coordY)).toString());
	}
	
	public CellObject getLockedObject() {
		return mLockededObject;
	}
	
	public void lockObject(Ball ball) {
		mLockededObject = ball;
	}
	
	public void releaseObject() {
		// Clearing the pressed flag before dropping the reference keeps the ball from staying in
		// its pressed state.
		if (mLockededObject != null) {
			mLockededObject.setPressed(false);
			mLockededObject = null;
		}
	}

	public void removeAllCells() {
		for (Map.Entry<String, Cell> entry : ((Set<Map.Entry<String, Cell>>) mCellMap.entrySet())) {
			Cell cell = entry.getValue();
			// Each cell's object is removed before the cell itself; the map is cleared only after
			// the loop, because clearing it inside the loop would break iteration.
			cell.removeObject();
			cell.remove();
		}
		
		mCellMap.clear();
	}
	
	public void resetAllCells() {
		for (Map.Entry<String, Cell> entry : ((Set<Map.Entry<String, Cell>>) mCellMap.entrySet())) {
			Cell cell = entry.getValue();
			cell.resetCell();
		}
	}
	
	public void setPressedPosition(float x, float y) {
		mPressedX = x;
		mPressedY = y;
	}
}
