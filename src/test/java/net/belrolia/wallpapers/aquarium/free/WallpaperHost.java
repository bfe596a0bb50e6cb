package net.belrolia.wallpapers.aquarium.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.util.DisplayMetrics;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the wallpaper the way Android does and lets it run for some seconds, with the log on
 * stdout: mvn -B test -Dtest=WallpaperHost
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		show(Robolectric.setupService(WallpaperService.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 12)));
	}

	/**
	 * Android's part: takes the service's engine and gives it a visible surface at the display's size.
	 */
	static Engine show(WallpaperService service) {
		DisplayMetrics display = service.getResources().getDisplayMetrics();
		Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, display.widthPixels, display.heightPixels);
		engine.onVisibilityChanged(true);
		return engine;
	}
}
