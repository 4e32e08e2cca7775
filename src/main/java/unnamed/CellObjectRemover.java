/*
 * Runnable that takes a cell object out of play: it moves the object off screen, detaches it from
 * its scene, resets it and clears its texture and cell links. A null object is skipped.
 */
package unnamed;

import android.util.Log;

import com.welmelor.pushChess.element.CellObject;

public final class CellObjectRemover implements Runnable {

	private CellObject cellObject;
	
	public CellObjectRemover(final CellObject in_CellObject)
	{
		cellObject = in_CellObject;
	}
	
	@Override
	public void run() {	
		if (cellObject != null)
		{
			Log.i("CellObject", cellObject.getID()+"remove");
			
			cellObject.setPosition(-10000, -10000);			
			cellObject.mParam.mYoScene.mScene.detachChild(cellObject);
			cellObject.reset();
			cellObject.mParam.mTexture = null;
			cellObject.mCell = null;		
		}
	}

}
