/*
 * A SAX handler that builds board cells from a tile-map XML document. The map element supplies the
 * grid width, and each layer element resets the tile cursor. Only tiles in the first layer create
 * cells: a cell is registered with CellManager at the current cursor position, and the cursor then
 * advances row by row.
 */
package com.welmelor.pushChess.others;

import android.util.Log;

import com.welmelor.pushChess.element.Cell;
import com.welmelor.pushChess.element.CellParam;
import com.welmelor.pushChess.scene.GameScene;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SAXContentHandler extends DefaultHandler {
	
	GameScene gameScene;
	CellManager cellMgr;
	int x, y, layer;
	int width, height;
	
	public SAXContentHandler(GameScene gameScene) {
		this.cellMgr = CellManager.getInstance();
		this.gameScene = gameScene;
		x = y = layer = 0;
	}

	@Override
	public void characters(char[] ch, int start, int length) {}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {}

	@Override
	public void startDocument() {}
	
	private void createCellGrid(Attributes attr) {
		// A gid of 0 leaves a hole with no cell; gid 2 creates a hidden out-of-bound cell; any
		// other positive gid makes a normal cell.
		int gid = Integer.valueOf(attr.getValue("gid"));
		Cell cell = null;
		if (gid > 0) {
			CellParam param = new CellParam(gameScene,
					x, y, gameScene.getLocalTiledTexture("Cell"));
			cell = new Cell(param);
			
			switch (gid) {
			case 2:
				cell.setVisible(false);
				cell.setOutOfBound(true);
				break;
			}
		}

		if (gid > 0)
			cellMgr.addCell(cell);
		
		// The cursor advances for every tile, holes included, so positions stay aligned. With
		// width 3, the fourth tile lands at x=0, y=1.
		x++;
		if (x >= width) {
			y++;
			x = 0;
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr) {
		if (localName.equals("tile")) {
			switch (layer) {
			case 1:
				createCellGrid(attr);
				break;
			}
		} else if (localName.equals("layer")) {
			// Layers are counted from 1, so tiles of the second and later layers are ignored by
			// the switch above.
			layer++;
			x = 0;
			y = 0;
		} else if (localName.equals("map")) {
			// The width must be read here before any tile arrives, or the row wrap in
			// createCellGrid never triggers.
			width = Integer.valueOf(attr.getValue("width"));
			height = Integer.valueOf(attr.getValue("height"));
			Log.i("XML Loader", "width = " + Integer.toString(width) + ", height = " + Integer.toString(height));
		}
	}
}
