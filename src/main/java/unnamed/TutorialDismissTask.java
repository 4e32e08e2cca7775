/*
 * Runs on the update thread to close the tutorial: it restores the Score HUD, clears the child
 * scene, then hides, detaches and resets the tutorial sprite.
 */
package unnamed;

final class TutorialDismissTask implements Runnable {

	private TutorialArea owner;
	
	TutorialDismissTask(final TutorialArea in_TutorialArea)
	{
		owner = in_TutorialArea;
	}
	
	@Override
	public void run() {
		owner.scene.setHUD("Score");							
		owner.scene.mScene.clearChildScene();	
		owner.scene.tut.setVisible(false);
		owner.scene.tut.detachSelf();
		owner.scene.tut.reset();
	}

}
