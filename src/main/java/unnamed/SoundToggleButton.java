/*
 * Button at (700,380) that turns sound and music on or off together and stores the choice as
 * "audio" in the Config save file. The stored value is read at construction. Tile 0 marks audio on
 * and tile 1 marks it off.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class SoundToggleButton extends TiledButton {

	private GameScene scene;
	private boolean audioEnabled;

	public SoundToggleButton(final GameScene in_scene, Scene pScene, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		super(pScene, 700, 380, pTextureRegion);

		scene = in_scene;
		// The saved audio setting is read once the scene is known.
		onInit();
	}

	@Override
	public final void onInit() {					
		String audioState = scene.mSaveManager.findFile("Config").get("audio");
		
		// Only the exact string "false" turns audio off; any other stored value leaves it on.
		if (audioState.equals("false"))
			audioEnabled = false;
		else
			audioEnabled = true;
		
		updateAudioState();	
	}

	@Override
	public final void onClicked() {
		audioEnabled = !audioEnabled;			
		scene.mSaveManager.findFile("Config").put("audio", Boolean.toString(audioEnabled));
		updateAudioState();	
	}

	private void updateAudioState()
	{
		if (audioEnabled)
		{
			scene.setSoundEnabled(true);
			scene.setMusicEnabled(true);						
			this.setCurrentTileIndex(0);						
		}
		else
		{
			scene.setSoundEnabled(false);
			scene.setMusicEnabled(false);					
			this.setCurrentTileIndex(1);						
		}
	}

}
