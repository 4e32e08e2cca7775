/*
 * When the shrink animation set up by BallMoveListener finishes, this hides the ball's effect,
 * parks the ball off screen at scale 1 and clears its remove-after-move flag.
 */
package unnamed;

final class BallHideListener implements ModifierListener {

	private BallMoveListener owner;
	

	BallHideListener(BallMoveListener in_owner)
	{
		owner = in_owner;
	}

	@Override
	public void onModifierFinished(EntityModifier pEntityModifier, Object pItem) {
		owner.ball.getScene().hideBallEffect(owner.ball);
		owner.ball.setVisible(false);
		owner.ball.setPosition(-1000, -1000); 	
		owner.ball.setScale(1.0f);
		owner.ball.setVisible(true);				
		owner.ball.mRemoveAfterMove = false;	
	}

	@Override
	public void onModifierStarted(EntityModifier pEntityModifier, Object pItem) {	// not used
	}

}
