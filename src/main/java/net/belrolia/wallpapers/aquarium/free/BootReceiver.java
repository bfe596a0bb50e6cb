/*
 * Whenever a broadcast reaches it, creates an AdController with a fixed id string and asks it to
 * load a notification.
 */
package net.belrolia.wallpapers.aquarium.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller=new AdController(context,"YOUR_APP_ID");
		mycontroller.loadNotification();
	}

}
