/*
 * Title-screen button at (324,14) that sets SINGLE game mode on the turn manager before switching
 * to the game scene; it shows tile 1 while pressed and tile 0 when released.
 */
package unnamed;

import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.TitleScene;

public final class SinglePlayerButton extends TiledButton {
	
	private TitleScene scene;

	public SinglePlayerButton(final TitleScene in_scene, final BaseScene reference, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		
		super(reference, 324, 14, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		TurnManager.getInstance().setGameMode(GameMode.SINGLE);
		scene.toScene("GameScene");
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
