/*
 * Menu button at (180,240) that closes the menu and resets the game; in Bluetooth mode it then
 * sends "1!" to the peer after the local reset. Tile 1 shows while pressed and tile 0 after
 * release.
 */
package unnamed;

import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

public final class ResetButton extends TiledButton {

	private GameScene scene;
	
	public ResetButton(final GameScene in_scene, Scene pScene, float pX,
			float pY, TiledTextureRegion pTextureRegion) {

		super(pScene, 180, 240, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		scene.setMenuVisible(false);	
		if (TurnManager.getInstance().getGameMode() == GameMode.BLUETOOTH)
		{
			scene.resetGame();
			scene.sendMsg("1!");
		}
		else
		{
			scene.resetGame();
		}
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
