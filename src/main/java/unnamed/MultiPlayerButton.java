/*
 * Title-screen button at (324,120) that sets the turn manager to MULTI mode and then switches to
 * the game scene, so the mode is set before that scene is shown; tile 1 shows while pressed.
 */
package unnamed;

import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.TitleScene;

public final class MultiPlayerButton extends TiledButton {
	
	private TitleScene scene;

	public MultiPlayerButton(final TitleScene in_scene, final BaseScene reference, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		
		super(reference, 324, 120, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		TurnManager.getInstance().setGameMode(GameMode.MULTI);
		scene.toScene("GameScene");
	}


	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
