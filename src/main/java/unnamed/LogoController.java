/*
 * Drives a logo screen tick by tick: while the scene's finished flag is set, each tick bumps a
 * counter, at two ticks shows the sprite and plays the logo sound once, and from five ticks, if
 * the scene has started, hides the logo, switches to the next scene and tears down the timer and
 * progress bar before calling onSceneEnd.
 */
package unnamed;

import android.util.Log;

public class LogoController {

	public final LogoScene context;
	public final Sprite logoSprite;

	public int elapsed;
	public boolean logoPlayed;

	public LogoController(LogoScene context, Sprite logoSprite) {
		this.context = context;
		this.logoSprite = logoSprite;

		this.elapsed = 0;
		this.logoPlayed = false;
	}

	public void onTick(LogoTimerHandler timer) {

		if (context.finished) {

			elapsed++;
			Log.i(this.context.sceneName, "current time = "
					+ Integer.toString(elapsed));

			if (elapsed >= 2 && !logoPlayed) {

				logoSprite.setVisible(true);
				context.mBaseActivity.getSound("Logo").play();
				Log.i(context.sceneName, "logo volume = "
						+ Float.toString(context.getSound("Logo").getVolume()));

				logoPlayed = true;
				Log.i("YoLogoScene", "Play Logo Sound");

			}

			if (context.started) {
				if (elapsed >= 5) {

					logoSprite.setVisible(false);
					context.toScene(context.nextScene);
					context.mEngine.unregisterUpdateHandler(timer);
					context.progressBar.setProgress(100.0F);
					context.progressBar.detachSelf();
					context.progressBar.setCamera(null);

					context.onSceneEnd();

				}

			}

		}

	}

}
