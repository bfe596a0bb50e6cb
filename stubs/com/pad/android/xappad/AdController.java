/*
 * Stand-in for the ad SDK's AdController, which no registry serves: it shows no ad and reaches no
 * network; it only logs that a notification was requested, and for which app id.
 */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String mAppId;

	public AdController(final Context pContext, final String pAppId) {
		this.mAppId = pAppId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification requested for app id " + this.mAppId);
	}
}
