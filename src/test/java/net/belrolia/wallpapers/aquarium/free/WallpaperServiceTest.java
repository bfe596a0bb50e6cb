/*
 * Runs a whole wallpaper under Robolectric and reads its state from the scene graph, whose first
 * child is the main layout with five layers at fixed indices. Each test starts from a shown engine
 * plus 20 ms of looper time. It then changes preferences, offsets or orientation, or touches, and
 * runs the looper again so the engine's update ticks apply the change. Tests that need fish to
 * move visibly also sleep in real time.
 */
package net.belrolia.wallpapers.aquarium.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The running wallpaper, driven as Android drives it and read from the engine's scene.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
	// the main layout's children, in the order WallpaperService attaches them
	static final int LIGHTS = 0, LAYER1 = 1, LAYER4 = 2, FISH_LAYER = 3, BUBBLE_LAYER = 4;

	private WallpaperService _service;
	private Engine _engine;
	private SharedPreferences _preferences;

	@Before
	public void setUp() {
		_service = Robolectric.setupService(WallpaperService.class);
		_engine = WallpaperHost.show(_service);
		_preferences = _service.getSharedPreferences(WallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// 20 ms spans at least one 16 ms update tick, so work queued for the next update has run
		// before any test starts.
		run(20);
	}

	@Test
	public void wallpaperBuildsItsSceneAndMovesIt() throws Exception {
		// Portrait is the starting layout: four lights and layer 4's first group at y 472, against
		// seven lights and 272 in the landscape test.
		assertEquals(4, layer(LIGHTS).getChildCount());
		List<FishSchool> schools = children(layer(LAYER1), FishSchool.class);
		assertEquals(2, schools.size());
		assertEquals(262, layer(LAYER1).getChildByIndex(2).getChildByIndex(0).getY(), 0);
		assertEquals(472, layer(LAYER4).getChildByIndex(0).getChildByIndex(0).getY(), 0);
		assertEquals(2, children(layer(LAYER4), Murena.class).size());
		assertEquals(7, children(layer(LAYER4), AnimatedSprite.class).size());
		List<Fish> fishes = children(layer(FISH_LAYER), Fish.class);
		assertEquals(40, fishes.size());
		List<Bubble> bubbles = children(layer(BUBBLE_LAYER), Bubble.class);
		assertEquals(30, bubbles.size());

		List<IEntity> moving = new ArrayList<IEntity>();
		moving.add(fishes.get(0));
		moving.add(bubbles.get(0));
		moving.add(children(layer(FISH_LAYER), Piranhas.class).get(0));
		moving.add(schools.get(0));
		List<String> before = new ArrayList<String>();
		for (IEntity entity : moving) {
			before.add(entity.getX() + "," + entity.getY());
		}
		AnimatedSprite weed = (AnimatedSprite) layer(LAYER4).getChildByIndex(5);
		int tile = weed.getCurrentTileIndex();

		runReal(500);
		for (int i = 0; i < moving.size(); i++) {
			assertNotEquals(before.get(i), moving.get(i).getX() + "," + moving.get(i).getY());
		}
		assertNotEquals(tile, weed.getCurrentTileIndex());
	}

	@Test
	public void offsetsShiftTheLayersUnlessScrollingIsOff() {
		// At offset 0.5, layer 1 shifts 75 of its 150 range and the lights 25, which puts their
		// range at 50; the three front layers follow the -200 pixel offset directly.
		_engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -200, 0);
		assertEquals(-25, layer(LIGHTS).getX(), 0);
		assertEquals(-75, layer(LAYER1).getX(), 0);
		for (int layer : new int[] { LAYER4, FISH_LAYER, BUBBLE_LAYER }) {
			assertEquals(-200, layer(layer).getX(), 0);
		}

		_preferences.edit().putBoolean("scrollingCb", false).commit();
		run(20);
		// With scrolling off, a new offset leaves layer 1 and layer 4 where the previous one put
		// them.
		_engine.onOffsetsChanged(1, 0, 0.25f, 0, -400, 0);
		assertEquals(-75, layer(LAYER1).getX(), 0);
		assertEquals(-200, layer(LAYER4).getX(), 0);
	}

	@Test
	public void orientationChangeSwitchesTheLayout() {
		Camera camera = _service.getEngine().getCamera();
		Murena leftMurena = children(layer(LAYER4), Murena.class).get(0);
		// Rotating to landscape twice must not duplicate the layout: layer 4's first group still
		// holds one child.
		rotate(Configuration.ORIENTATION_LANDSCAPE);
		rotate(Configuration.ORIENTATION_LANDSCAPE);
		assertEquals(800, camera.getWidth(), 0);
		assertEquals(480, camera.getHeight(), 0);
		assertEquals(1, layer(LAYER4).getChildByIndex(0).getChildCount());
		assertEquals(272, layer(LAYER4).getChildByIndex(0).getChildByIndex(0).getY(), 0);
		assertEquals(26, layer(LAYER1).getChildByIndex(2).getChildByIndex(0).getY(), 0);
		// The same murena object is moved rather than replaced: (210, 375) in landscape and (230,
		// 511) in portrait.
		assertEquals(210, leftMurena.getX(), 0);
		assertEquals(375, leftMurena.getY(), 0);
		assertEquals(7, layer(LIGHTS).getChildCount());
		assertEquals(-50, layer(LIGHTS).getY(), 0);

		rotate(Configuration.ORIENTATION_PORTRAIT);
		assertEquals(480, camera.getWidth(), 0);
		assertEquals(472, layer(LAYER4).getChildByIndex(0).getChildByIndex(0).getY(), 0);
		assertEquals(230, leftMurena.getX(), 0);
		assertEquals(511, leftMurena.getY(), 0);
		assertEquals(4, layer(LIGHTS).getChildCount());
	}

	@Test
	public void touchedMurenaAttacksAtOnceAndBitesAFishAcrossIt() {
		Murena murena = children(layer(LAYER4), Murena.class).get(0);
		Fish fish = stoppedFishAt(330, 560);
		int children = layer(LAYER4).getChildCount();
		// The touch lands 26 below the stopped fish; the murena starts at once, at frame 21.
		touch(330, 586);
		assertTrue(murena.isAnimationRunning());
		assertEquals(21, murena.getCurrentTileIndex());
		run(300);
		assertTrue(fish.getX() < 0 || fish.getX() > 800);
		// The bitten fish is sent beyond 0..800, and one blood sprite appears at (330, 545).
		assertEquals(children + 1, layer(LAYER4).getChildCount());
		IEntity blood = layer(LAYER4).getChildByIndex(children);
		assertEquals(330, blood.getX(), 0);
		assertEquals(545, blood.getY(), 0);

		_preferences.edit().putBoolean("bloodCb", false).commit();
		fish = stoppedFishAt(330, 560);
		touch(330, 586);
		run(300);
		assertTrue(fish.getX() < 0 || fish.getX() > 800);
		// With blood off, the bite still moves the fish, but the child count stays at children +
		// 1, so no second blood sprite is added.
		assertEquals(children + 1, layer(LAYER4).getChildCount());
	}

	@Test
	public void murenasChainTheirAnimations() {
		// The longest single animation ends within 13 s.
		run(15000);
		for (Murena murena : children(layer(LAYER4), Murena.class)) {
			assertTrue(murena.isAnimationRunning());
		}
	}

	@Test
	public void piranhasBiteAFishAcrossThemEveryTimerPeriod() {
		IEntity fishLayer = layer(FISH_LAYER);
		Piranhas piranhas = children(fishLayer, Piranhas.class).get(0);
		// stops the school where it is
		piranhas.detach();
		fishLayer.attachChild(piranhas);
		piranhas.setPosition(200, 300);
		AnimatedSprite piranha = (AnimatedSprite) piranhas.getChildByIndex(0);
		Fish fish = stoppedFishAt(210, 310);
		int children = fishLayer.getChildCount();
		// Within 800 ms the piranha animates, the fish is sent off-screen and something new is
		// attached to the fish layer.
		run(800);
		assertTrue(piranha.isAnimationRunning());
		assertTrue(fish.getX() < 0 || fish.getX() > 800);
		assertTrue(fishLayer.getChildCount() > children);

		_preferences.edit().putBoolean("piranhasCb", false).commit();
		run(20);
		assertEquals(0, children(fishLayer, Piranhas.class).size());
		fish = stoppedFishAt(210, 310);
		// The stopped fish has no move modifier, so with piranhas off nothing moves it from x 210.
		run(1700);
		assertEquals(210, fish.getX(), 0);
	}

	@Test
	public void preferencesChangeTheRunningWallpaper() {
		String[] counts = { "0", "2", "3" };
		int[] fishes = { 20, 60, 0 };
		for (int i = 0; i < counts.length; i++) {
			_preferences.edit().putString("fishesCnt", counts[i]).commit();
			run(20);
			assertEquals(fishes[i], children(layer(FISH_LAYER), Fish.class).size());
		}
		// Each row holds a preference key, a layer index, the class counted there and the count
		// expected when on; switching off and then on must restore it.
		Object[][] switches = { { "murensCb", LAYER4, Murena.class, 2 }, { "piranhasCb", FISH_LAYER, Piranhas.class, 1 },
				{ "bubblesCb", BUBBLE_LAYER, Bubble.class, 30 } };
		for (Object[] part : switches) {
			for (boolean on : new boolean[] { false, true }) {
				_preferences.edit().putBoolean((String) part[0], on).commit();
				run(20);
				assertEquals(on ? part[3] : 0, children(layer((Integer) part[1]), (Class<?>) part[2]).size());
			}
		}
	}

	@Test
	public void fishSpeedSettingChangesHowFastFishSwim() throws Exception {
		// Bites are switched off so no fish is restarted mid-measurement; speed "4" must move fish
		// over three times as far as "0".
		_preferences.edit().putBoolean("piranhasCb", false).putBoolean("murensCb", false).commit();
		assertTrue(averageFishShift("0") * 3 < averageFishShift("4"));
	}

	private float averageFishShift(String speed) throws InterruptedException {
		_preferences.edit().putString("fishesSpeed", speed).commit();
		run(20);
		List<Fish> fishes = children(layer(FISH_LAYER), Fish.class);
		float[] x = new float[fishes.size()];
		for (int i = 0; i < x.length; i++) {
			x[i] = fishes.get(i).getX();
		}
		runReal(1000);
		float shift = 0;
		for (int i = 0; i < x.length; i++) {
			// Taking the absolute value makes left-swimming fish count equally, and dividing each
			// term by the count keeps the sum an average.
			shift += Math.abs(fishes.get(i).getX() - x[i]) / x.length;
		}
		return shift;
	}

	private IEntity layer(int index) {
		return _service.getEngine().getScene().getChildByIndex(0).getChildByIndex(index);
	}

	static <T> List<T> children(IEntity parent, Class<T> type) {
		List<T> children = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildByIndex(i))) {
				children.add(type.cast(parent.getChildByIndex(i)));
			}
		}
		return children;
	}

	/**
	 * The first fish on the layer, the first that murenas and piranhas check, stopped and placed.
	 */
	private Fish stoppedFishAt(float x, float y) {
		Fish fish = children(layer(FISH_LAYER), Fish.class).get(0);
		// Fish.detach unregisters the move and removes the fish, so once reattached it stays at
		// the given position.
		fish.detach();
		layer(FISH_LAYER).attachChild(fish);
		fish.setPosition(x, y);
		return fish;
	}

	private void touch(float x, float y) {
		DisplayMetrics display = _service.getResources().getDisplayMetrics();
		// Points are given in the 480x800 camera space and scaled to display pixels; with the
		// camera at 0, the engine's onTouch scales them back, for example 330 to 660 on a
		// 960-pixel width and back to 330.
		_engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * display.widthPixels / 480,
				y * display.heightPixels / 800, 0));
	}

	private void rotate(int orientation) {
		Configuration configuration = new Configuration(_service.getResources().getConfiguration());
		configuration.orientation = orientation;
		_service.onConfigurationChanged(configuration);
		run(20);
	}

	static void run(long milliseconds) {
		// Advances the main looper's clock and runs each task due, including the engine's 16 ms
		// ticks; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * Fish move only when 50 ms of wall-clock time have passed since their last move.
	 */
	private static void runReal(long milliseconds) throws InterruptedException {
		// The real 60 ms sleep lets the next update see over 50 ms of wall-clock time, and the
		// final 20 ms run performs that update.
		run(milliseconds);
		Thread.sleep(60);
		run(20);
	}
}
