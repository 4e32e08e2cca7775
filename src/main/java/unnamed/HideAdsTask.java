/*
 * A Runnable that holds an activity; running it calls the activity's unshowAds.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class HideAdsTask implements Runnable {
	private YoActivity activity;
	
	public HideAdsTask(YoActivity act) {
		activity = act;
	}
	
	@Override
	public final void run() {
		activity.unshowAds();
		
	}

}
