/*
 * Checks the motion helpers and one preference rule in isolation: each modifier is stepped by
 * chosen elapsed seconds on a plain entity and its position read back, frames come from a real
 * pack asset, and a malformed fish count must fail.
 */
package net.belrolia.wallpapers.aquarium.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the wallpaper's movement and set-up rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void bezierPathRunsFromItsFirstToItsLastPointRisingTheDocumentedAmount() {
		for (int orientation : new int[] { WallpaperService.PORTRAIT_ORIENTATION_TYPE, WallpaperService.LANDSKAPE_ORIENTATION_TYPE }) {
			WallpaperService.screenOrientationType = orientation;
			// The expected rise depends on the shared orientation field set just before: at least
			// 360 in portrait or 210 in landscape, and at most twice that.
			int minRise = orientation == WallpaperService.PORTRAIT_ORIENTATION_TYPE ? 360 : 210;
			BezierReuseMoveModifier modifier = new BezierReuseMoveModifier();
			Entity bubble = new Entity();
			modifier.restart(4, 100, 800);
			modifier.onUpdate(0, bubble);
			assertEquals(100, bubble.getX(), 0);
			assertEquals(800, bubble.getY(), 0);
			// Four seconds is the whole duration, so this update must reach the path's end and
			// mark the modifier finished, with x drifting at most 60 from 100.
			modifier.onUpdate(4, bubble);
			float rise = 800 - bubble.getY();
			assertTrue(rise >= minRise && rise <= 2 * minRise);
			assertTrue(Math.abs(bubble.getX() - 100) <= 60);
			assertTrue(modifier.isFinished());
		}
	}

	@Test
	public void moveModifierWithFPSSkipsUpdatesWithin50Milliseconds() throws Exception {
		MoveModifierWithFPS modifier = new MoveModifierWithFPS(10, 0, 100, 0, 0);
		Entity fish = new Entity();
		modifier.onUpdate(1, fish);
		// Coming well within 50 ms of the first, this update is skipped and x stays 10; its second
		// is not lost, since after the pause the next update puts x at 30, three tenths of 0..100
		// over 10 s.
		modifier.onUpdate(1, fish);
		assertEquals(10, fish.getX(), 0.001);
		Thread.sleep(60);
		modifier.onUpdate(1, fish);
		assertEquals(30, fish.getX(), 0.001);
		// the last update reaches the target even within 50 ms
		modifier.onUpdate(8, fish);
		assertEquals(100, fish.getX(), 0.001);
	}

	@Test
	public void reuseMoveModifierRestartedWhenFinishedKeepsRunning() {
		final ReuseMoveModifier modifier = new ReuseMoveModifier();
		modifier.addModifierListener(new IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Restarting from inside the finished listener reverses the trip, and the entity
				// must still hold the modifier afterwards.
				modifier.restart(1, 100, 0, 0, 0);
			}
		});
		Entity school = new Entity();
		school.registerEntityModifier(modifier);
		modifier.restart(1, 0, 100, 0, 0);
		school.onUpdate(1);
		assertEquals(100, school.getX(), 0);
		assertEquals(1, school.getEntityModifierCount());
		// After the first trip ends at 100, a quarter second runs a quarter of the reversed trip,
		// 100 to 75.
		school.onUpdate(0.25f);
		assertEquals(75, school.getX(), 0);
	}

	@Test
	public void textureAnimationSpansBothEnds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TexturePack pack = new TexturePackLoader(new TextureManager()).loadFromAsset(context.getAssets(), "Aquarium9.xml");
		TiledTextureRegion murena = new TextureAnimation(pack, Aquarium9.MURENA1_MURENA0001_ID, Aquarium9.MURENA1_MURENA0040_ID).getTiledTextureRegion();
		assertEquals(40, murena.getTileCount());
		// Identity checks on tiles 0 and 39 show the pack's first and last murena regions are both
		// included.
		assertSame(pack.getTexturePackTextureRegionLibrary().get(Aquarium9.MURENA1_MURENA0001_ID), murena.getTextureRegion(0));
		assertSame(pack.getTexturePackTextureRegionLibrary().get(Aquarium9.MURENA1_MURENA0040_ID), murena.getTextureRegion(39));
	}

	@Test(expected = NumberFormatException.class)
	public void fishCountThatIsNotANumberThrows() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		// The commit alone must throw, so the service reads and parses the fish count as soon as
		// the preference changes.
		service.getSharedPreferences(WallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("fishesCnt", "many").commit();
	}
}
