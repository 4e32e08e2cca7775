/*
 * A Runnable that builds the API URL for "go/" plus the params' impression_id. Running it passes
 * that URL, together with the ad view, to AdView.a.
 */
package unnamed;

import com.tapfortap.AdView;

import java.util.Map;

public final class ImpressionClickTask implements Runnable {

	private AdView adView;
	private Map params;

	public ImpressionClickTask(AdView adView, Map params) {
		this.adView = adView;
		this.params = params;
	}

	public final void run() {
		AdView.a(adView, ApiUrlBuilder.buildUrl((new StringBuilder()).append("go/").append(params.get("impression_id")).toString()));
	}
}
