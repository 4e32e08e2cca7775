/*
 * A Runnable that holds an activity; running it calls the activity's showAds.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ShowAdsTask implements Runnable {
	private YoActivity activity;
	
	public ShowAdsTask(YoActivity act) {
		activity = act;
	}
	
	@Override
	public final void run() {
		activity.showAds();
	}
}
