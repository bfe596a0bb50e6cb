package net.belrolia.wallpapers.aquarium.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Экран настроек обоев. Writes to the preferences that WallpaperService listens to.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(WallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
