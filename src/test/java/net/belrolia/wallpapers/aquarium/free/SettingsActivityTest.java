/*
 * Opens the settings screen beside a running wallpaper and expects its edits to change the live
 * scene, because both use the same named preferences file.
 */
package net.belrolia.wallpapers.aquarium.free;

import static org.junit.Assert.assertEquals;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void settingsScreenEditsTheRunningWallpaper() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperHost.show(service);
		IEntity main = service.getEngine().getScene().getChildByIndex(0);

		PreferenceScreen screen = Robolectric.setupActivity(SettingsActivity.class).getPreferenceScreen();
		// The screen holds seven preferences. Fish-count value "2" must give 60 fish, and
		// unchecking bubbles must empty the bubble layer, each after 20 ms of looper time in which
		// the service applies the change.
		assertEquals(7, screen.getPreferenceCount());
		((ListPreference) screen.findPreference("fishesCnt")).setValue("2");
		WallpaperServiceTest.run(20);
		assertEquals(60, WallpaperServiceTest.children(main.getChildByIndex(WallpaperServiceTest.FISH_LAYER), Fish.class).size());
		((CheckBoxPreference) screen.findPreference("bubblesCb")).setChecked(false);
		WallpaperServiceTest.run(20);
		assertEquals(0, main.getChildByIndex(WallpaperServiceTest.BUBBLE_LAYER).getChildCount());
	}
}
