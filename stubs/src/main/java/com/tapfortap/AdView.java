package com.tapfortap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: it serves no ad. A click on an ad, a(view, url),
 * opens the ad's url in the browser.
 */
public class AdView extends View {
    private final String mAdCode;
    private final boolean mTestMode;

    public AdView(Context context, String adCode, boolean testMode) {
        super(context);
        mAdCode = adCode;
        mTestMode = testMode;
    }

    public static void a(AdView view, String url) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
