/*
 * Update handler that turns frame time into ticks for a LogoController: when looping it
 * accumulates elapsed seconds and calls onTick once per whole interval, carrying the remainder;
 * otherwise it ticks once and stops until reset.
 */
package unnamed;

public final class LogoTimerHandler implements UpdateHandler {

	private float interval = 1f;
	private boolean looping = true;

	private float elapsed;
	private boolean done;
	private LogoController controller;

	public LogoTimerHandler(float interval, boolean looping,
			LogoController controller) {
		this.controller = controller;
	}

	@Override
	public final void onUpdate(float pElapsedSeconds) {

		if (this.looping) {
			this.elapsed += pElapsedSeconds;

			while (this.elapsed >= this.interval) {
				this.elapsed -= this.interval;
				this.controller.onTick(this);
			}
		} else if (!this.done) {

			this.elapsed += pElapsedSeconds;

			if (this.elapsed >= this.interval) {
				this.done = true;
				this.controller.onTick(this);
			}
		}

	}

	@Override
	public final void reset() {
		this.done = false;
		this.elapsed = 0;
	}
}
