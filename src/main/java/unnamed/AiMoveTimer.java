/*
 * Timer handler whose tick has the turn manager's AI move a ball; the super call fixes the
 * interval at 0.8 with auto reset off.
 */
package unnamed;

import com.welmelor.pushChess.others.TurnManager;

public final class AiMoveTimer extends TimerUpdateHandler {
	
	private TurnManager turnManager;

	public AiMoveTimer(final TurnManager in_TurnManager, float pInterval,
			final boolean pAutoReset) {
		super(0.8f, false);
		turnManager = in_TurnManager;
	}

	@Override
	public void onTick() {
		turnManager.mAI.moveBall();
	}
}
