/*
 * Sends a boot-completed broadcast and expects, once the main looper has run, exactly one log
 * entry under the AdController tag whose message names the app id.
 */
package net.belrolia.wallpapers.aquarium.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootCompletedRequestsAnAdNotification() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling for 0 ms still runs tasks already due, so work posted by the broadcast is done
		// before the log is read.
		WallpaperServiceTest.run(0);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdController");
		assertEquals(1, logs.size());
		assertTrue(logs.get(0).msg.contains("YOUR_APP_ID"));
	}
}
