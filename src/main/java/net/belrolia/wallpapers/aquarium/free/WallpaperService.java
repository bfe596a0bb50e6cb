/*
 * Runs an aquarium live wallpaper on AndEngine. It picks a fixed 800x480 or 480x800 camera from
 * the display's shape and loads two texture packs. It then builds a scene of nested entities for
 * lights, backgrounds, animated decorations, Murena objects, fish schools, fish, piranhas and
 * bubbles. Shared preferences decide which optional parts are attached, and later changes are
 * applied on the engine's update thread by the _update methods, which attach or detach those
 * parts. Orientation changes swap the background sprites and move the decorations, and home-screen
 * scrolling shifts the layers by different amounts for parallax.
 */
package net.belrolia.wallpapers.aquarium.free;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public class WallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private final static String tag = "WallpaperDebug";

	public static final int PORTRAIT_ORIENTATION_TYPE = 1;
	public static final int LANDSKAPE_ORIENTATION_TYPE = 2;

	/**
	 * Set first in onCreateEngineOptions from the display's pixel shape, then switched in
	 * onConfigurationChanged; holds PORTRAIT_ORIENTATION_TYPE or LANDSKAPE_ORIENTATION_TYPE.
	 */
	public static int screenOrientationType;

	public static final int LANDSCAPE_WIDTH = 800;
	public static final int LANDSCAPE_HEIGHT = 480;

	public static final int PORTRAIT_WIDTH = 480;
	public static final int PORTRAIT_HEIGHT = 800;

	private static final Point PORTRAIT_1_BG_POS = new Point(0, 262);
	private static final Point PORTRAIT_4_BG_POS = new Point(0, 472);

	private static final Point LANDSCAPE_1_BG_POS = new Point(0, 26);
	private static final Point LANDSCAPE_4_BG_POS = new Point(0, 272);

	/**
	 * Each orientation has its own pair of background sprites, and only one pair is attached at a
	 * time; _initPortrait and _initLandscape swap them.
	 */
	private Sprite _landscape1BG;
	private Sprite _landscape4BG;
	private Sprite _portrait1BG;
	private Sprite _portrait4BG;

	/**
	 * Milliseconds per frame for every looping decoration animation started in _loadDecs.
	 */
	public static final int FRAME_DURATION = 50;

	private static final String SETTINGS_FISHES_CNT = "fishesCnt";
	private static final String SETTINGS_FISHES_SPEED = "fishesSpeed";
	private static final String SETTINGS_PIRANHAS_CB = "piranhasCb";
	private static final String SETTINGS_SCROLLING_CB = "scrollingCb";
	private static final String SETTINGS_MURENS_CB = "murensCb";
	private static final String SETTINGS_BUBBLES_CB = "bubblesCb";
	private static final String SETTINGS_BLOOD_CB = "bloodCb";

	public static final String SHARED_PREFS_NAME = "aquariumFreeSettings";

	private Entity _mainLayout;
	private Entity _layout1;
	private Entity _layoutBG1;
	private Entity _layout4;
	private Entity _layoutBG4;
	private Entity _fishLayout;
	private Entity _bubbleLayout;

	private AnimatedSprite _greenWeed;
	private AnimatedSprite _leftActinia;
	private AnimatedSprite _rightActinia;
	private AnimatedSprite _purpleFoliage;
	private AnimatedSprite _greenFoliage;

	private TexturePack _texturePack8;
	private TexturePackTextureRegionLibrary _textureRegionLibrary8;

	private TexturePack _texturePack9;
	private TexturePackTextureRegionLibrary _textureRegionLibrary9;

	private VertexBufferObjectManager _vertexBufferObjectManager;
	
	private TimerHandler _piranhasTimer;

	private static final float PIRANHA_ATTACK_DELAY = 0.8f;

	// fishes count
	private static final int FISH_CNT = 6;
	/**
	 * Total number of Fish objects ever created; they move between _fishes and _currentFishes but
	 * are never recreated, so the on-screen count can be at most this.
	 */
	private static final int FISH_POOL_SIZE = 60;
	private static final int BUBBLES_CNT = 30;

	private Scene _scene;

	private FishSchool _fishSchool;
	private FishSchool _shark;

	/**
	 * Ten texture IDs, but _loadFishes uses i % FISH_CNT, so only the first six entries are read.
	 */
	private int _fishIndexes[] = new int[] { Aquarium9.FISH1_ID, Aquarium9.FISH2_ID,
			Aquarium9.FISH3_ID, Aquarium9.FISH4_ID, Aquarium9.FISH5_ID, Aquarium9.FISH6_ID,
			Aquarium9.FISH7_ID, Aquarium9.FISH10_ID, Aquarium9.FISH8_ID, Aquarium9.FISH9_ID };

	/**
	 * Idle pool of fish not on screen; _updateFishes draws from here and returns fish here.
	 */
	private ArrayList<Fish> _fishes = new ArrayList<Fish>();
	/**
	 * Fish currently attached to _fishLayout; this same list object is handed to both Murena
	 * objects and to Piranhas.
	 */
	private ArrayList<Fish> _currentFishes = new ArrayList<Fish>();
	private ArrayList<Bubble> _bubbles = new ArrayList<Bubble>();

	private int _fishesCnt;
	/**
	 * Static so getSpeedDuration can read it without an instance; set from preferences on every
	 * preference callback.
	 */
	public static int fishesSpeed = 2;
	public static boolean bloodEnabled;

	private Murena _leftMurena;
	private Murena _rightMurena;

	private Lights _lights;
	private Piranhas _piranhas;

	private boolean _piranhasEnabled;
	private boolean _scrollingEnabled;
	private boolean _murensEnabled;
	private boolean _bubblesEnabled;

	private SharedPreferences _preferences;

	@Override
	public EngineOptions onCreateEngineOptions() {
		WindowManager windowManaher = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManaher.getDefaultDisplay();

		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		final EngineOptions engineOptions;

		// Only a strictly wider display gives landscape, so a square display falls into the
		// portrait branch; for example a 1920x1080 report gives the 800x480 camera.
		if (width > height) {
			screenOrientationType = LANDSKAPE_ORIENTATION_TYPE;
			// RatioResolutionPolicy keeps the 800:480 aspect ratio when scaling to the real
			// surface, so all positions in this class are in camera units, not screen pixels.
			engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
					new RatioResolutionPolicy(LANDSCAPE_WIDTH, LANDSCAPE_HEIGHT), new Camera(0, 0,
							LANDSCAPE_WIDTH, LANDSCAPE_HEIGHT));
		} else {
			screenOrientationType = PORTRAIT_ORIENTATION_TYPE;
			engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
					new RatioResolutionPolicy(PORTRAIT_WIDTH, PORTRAIT_HEIGHT), new Camera(0, 0,
							PORTRAIT_WIDTH, PORTRAIT_HEIGHT));
		}

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(this.getTextureManager());

			// Aquarium8 and Aquarium9 IDs index into these two region libraries, so every get call
			// must use the library of the matching pack.
			this._texturePack8 = texturePackLoader.loadFromAsset(this.getAssets(), "Aquarium8.xml");
			this._texturePack8.loadTexture();
			this._textureRegionLibrary8 = this._texturePack8.getTexturePackTextureRegionLibrary();

			this._texturePack9 = texturePackLoader.loadFromAsset(this.getAssets(), "Aquarium9.xml");
			this._texturePack9.loadTexture();
			this._textureRegionLibrary9 = this._texturePack9.getTexturePackTextureRegionLibrary();

			// Tells the engine resources are ready so it moves on to onCreateScene.
			pOnCreateResourcesCallback.onCreateResourcesFinished();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the whole entity tree; it needs _scene set first, because _initMurens registers touch
	 * areas on it, which is why onCreateScene creates the scene before calling this.
	 */
	private void _initLayers() {
		// MAIN
		_mainLayout = new Entity();

		// LAYER1
		_vertexBufferObjectManager = this.getVertexBufferObjectManager();

		_layout1 = new Entity();

		// LAYER1 BG
		_layoutBG1 = new Entity();

		_landscape1BG = new Sprite(LANDSCAPE_1_BG_POS.x, LANDSCAPE_1_BG_POS.y,
				_textureRegionLibrary8.get(Aquarium8.FON_ID), _vertexBufferObjectManager);
		_portrait1BG = new Sprite(PORTRAIT_1_BG_POS.x, PORTRAIT_1_BG_POS.y,
				_textureRegionLibrary8.get(Aquarium8.FONV_ID), _vertexBufferObjectManager);

		// SHARK
		_shark = new FishSchool(0, 0, _textureRegionLibrary9.get(Aquarium9.SHARK_ID),
				_vertexBufferObjectManager);
		_shark.start();
		_layout1.attachChild(_shark);

		_fishSchool = new FishSchool(0, 0, _textureRegionLibrary8.get(Aquarium8.SCHOOL_ID),
				_vertexBufferObjectManager);
		_fishSchool.start();
		_layout1.attachChild(_fishSchool);

		// Attached after the shark and the school, so the layer 1 background is drawn over them.
		_layout1.attachChild(_layoutBG1);

		// LAYER4
		_layout4 = new Entity();

		// LAYER4 BG
		_layoutBG4 = new Entity();
		// Attached before the decorations, so the bottom background is drawn beneath them.
		_layout4.attachChild(_layoutBG4);

		_landscape4BG = new Sprite(LANDSCAPE_4_BG_POS.x, LANDSCAPE_4_BG_POS.y,
				_textureRegionLibrary8.get(Aquarium8.BOTTOM_ID), _vertexBufferObjectManager);
		_portrait4BG = new Sprite(PORTRAIT_4_BG_POS.x, PORTRAIT_4_BG_POS.y,
				_textureRegionLibrary8.get(Aquarium8.BOTTOMV_ID), _vertexBufferObjectManager);

		_fishLayout = new Entity();
		_bubbleLayout = new Entity();

		_lights = new Lights(_textureRegionLibrary9, _vertexBufferObjectManager);
		// Called before any orientation branch so the lights match the orientation chosen in
		// onCreateEngineOptions.
		_lights.updateOrientation(screenOrientationType);

		// LAYER4 FOREGROUND
		_loadDecs();
		_initMurens();		
		// Must run before Piranhas is built, since _updateFishes fills _currentFishes, which the
		// piranhas and Murena objects receive.
		_loadFishes();

		_addBubbles();

		if (screenOrientationType == LANDSKAPE_ORIENTATION_TYPE) {
			_initLandscape();
		} else {
			_initPortrait();
		}

		// The timer must exist before _updatePiranhas, which registers or unregisters it with the
		// engine.
		_initPiranhasTimer();
		
		_piranhas = new Piranhas(_texturePack8, _texturePack9, _vertexBufferObjectManager,
				_currentFishes);
		_updatePiranhas();

		// INIT MAIN LAYOUT
		_mainLayout.attachChild(_lights);

		_mainLayout.attachChild(_layout1);
		_mainLayout.attachChild(_layout4);

		_mainLayout.attachChild(_fishLayout);
		_mainLayout.attachChild(_bubbleLayout);

		// Bubbles are created earlier but only attached here, after _bubbleLayout is in the tree,
		// if the preference enables them.
		_updateBubbles();
	}
	
	/**
	 * Applies _piranhasEnabled: when on, attaches and starts the piranhas and registers the
	 * repeating attack timer; when off, detaches them and stops the timer. The preference handler
	 * calls it only when the flag really changed.
	 */
	private void _updatePiranhas() {
		if (_piranhasEnabled) {
			_fishLayout.attachChild(_piranhas);
			_piranhas.start();
			
			mEngine.registerUpdateHandler(_piranhasTimer);
		} else {
			_piranhas.detach();
			mEngine.unregisterUpdateHandler(_piranhasTimer);
		}
	}

	/**
	 * Each Murena object gets its own TextureAnimation built from the same frame range and its own
	 * touch area; true and false passed to the constructor distinguish the left one from the right
	 * one.
	 */
	private void _initMurens() {
		TextureAnimation textureAnimation = new TextureAnimation(_texturePack9,
				Aquarium9.MURENA1_MURENA0001_ID, Aquarium9.MURENA1_MURENA0040_ID);

		_leftMurena = new Murena(_texturePack8, _currentFishes, true, 0, 0,
				textureAnimation.getTiledTextureRegion(), _vertexBufferObjectManager);
		_leftMurena.updateOrientation();
		_scene.registerTouchArea(_leftMurena);

		textureAnimation = new TextureAnimation(_texturePack9,
				Aquarium9.MURENA1_MURENA0001_ID, Aquarium9.MURENA1_MURENA0040_ID);
		_rightMurena = new Murena(_texturePack8, _currentFishes, false, 0, 0,
				textureAnimation.getTiledTextureRegion(), _vertexBufferObjectManager);
		_rightMurena.updateOrientation();
		_scene.registerTouchArea(_rightMurena);

		// Attaches both Murena objects only when _murensEnabled is already true from onCreate.
		_updateMurens();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this._scene = new Scene();
		this._scene.setBackground(new Background(0.132f, 0.718f, 0.863f, 1));
		this._scene.setBackgroundEnabled(true);

		_initLayers();
		this._scene.attachChild(_mainLayout);

		pOnCreateSceneCallback.onCreateSceneFinished(_scene);
	}

	private void _initPiranhasTimer() {
		// Repeats every PIRANHA_ATTACK_DELAY seconds (0.8) for as long as it is registered with
		// the engine, calling attack each time.
		this._piranhasTimer = new TimerHandler(PIRANHA_ATTACK_DELAY, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				_piranhas.attack();
			}
		});
	}
	
	/**
	 * Creates all BUBBLES_CNT (30) bubbles once; _updateBubbles only attaches or detaches these
	 * same objects.
	 */
	private void _addBubbles() {
		for (int i = 0; i < BUBBLES_CNT; i++) {
			_bubbles.add(new Bubble(0, 0,
					_textureRegionLibrary8.get(Aquarium8.BUBBLE_BUBBLE0001_ID),
					_vertexBufferObjectManager));
		}
	}

	/**
	 * When enabled, attaches and restarts every bubble; when disabled, detaches them but keeps
	 * them in _bubbles for reuse.
	 */
	private void _updateBubbles() {
		if (_bubblesEnabled) {
			for (Bubble currentBubble : _bubbles) {
				_bubbleLayout.attachChild(currentBubble);
				currentBubble.start(); 
			}
		} else {
			for (Bubble currentBubble : _bubbles) {
				currentBubble.detach();
			}
		}
	}

	private void _loadFishes() {
		Fish fish;
		for (int i = 0; i < FISH_POOL_SIZE; i++) {
			// i % FISH_CNT cycles through six textures, so the 60 fish are 10 of each.
			fish = new Fish(0, 0, _textureRegionLibrary9.get(_fishIndexes[i % FISH_CNT]),
					_vertexBufferObjectManager);
			_fishes.add(fish);
		}

		// Fills _currentFishes at startup from the pool, using the count read from preferences in
		// onCreate.
		this._updateFishes();
	}

	/**
	 * Creates five looping animated decorations, all at (0, 0); the orientation methods then place
	 * them.
	 */
	private void _loadDecs() {
		TextureAnimation textureAnimation = new TextureAnimation(_texturePack8,
				Aquarium8.AKTINIA_AKTINIA0001_ID, Aquarium8.AKTINIA_AKTINIA0016_ID);
		_leftActinia = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(),
				_vertexBufferObjectManager);
		_leftActinia.animate(FRAME_DURATION, true);
		_layout4.attachChild(_leftActinia);

		textureAnimation = new TextureAnimation(_texturePack8,
				Aquarium8.AKTINIA_AKTINIA0001_ID, Aquarium8.AKTINIA_AKTINIA0016_ID);
		_rightActinia = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(),
				_vertexBufferObjectManager);
		_rightActinia.animate(FRAME_DURATION, true);
		_layout4.attachChild(_rightActinia);

		textureAnimation = new TextureAnimation(_texturePack9,
				Aquarium9.AGLAE4_4AGLAE0001_ID, Aquarium9.AGLAE4_4AGLAE0016_ID);
		_greenFoliage = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(),
				_vertexBufferObjectManager);
		_greenFoliage.animate(FRAME_DURATION, true);
		_layout4.attachChild(_greenFoliage);

		textureAnimation = new TextureAnimation(_texturePack9,
				Aquarium9.AGLAE5_5AGLAE0001_ID, Aquarium9.AGLAE5_5AGLAE0016_ID);
		_purpleFoliage = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(),
				_vertexBufferObjectManager);
		_purpleFoliage.animate(FRAME_DURATION, true);
		_layout4.attachChild(_purpleFoliage);

		textureAnimation = new TextureAnimation(_texturePack8,
				Aquarium8.AGLAE1_AGLAE0001_ID, Aquarium8.AGLAE1_AGLAE0019_ID);
		_greenWeed = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(),
				_vertexBufferObjectManager);
		_greenWeed.animate(FRAME_DURATION, true);
		_layout4.attachChild(_greenWeed);
	}

	/**
	 * Swaps to the portrait background pair and places the lights and decorations for the 480x800
	 * camera. It is also used at startup, where detaching the landscape sprites that were never
	 * attached leaves the tree unchanged.
	 */
	private void _initPortrait() {
		Log.d(tag, "_initPortrait");

		_layoutBG4.detachChild(_landscape4BG);
		_layoutBG1.detachChild(_landscape1BG);

		_layoutBG4.attachChild(_portrait4BG);
		_layoutBG1.attachChild(_portrait1BG);

		_lights.setY(0);

		_leftActinia.setPosition(85, 471);
		_rightActinia.setPosition(540, 516);

		_greenWeed.setPosition(256, 417);
		_purpleFoliage.setPosition(682, 491);
		_greenFoliage.setPosition(500, 584);

	}

	/**
	 * Mirror of _initPortrait for the 800x480 camera; the lights sit 50 units above the top edge.
	 */
	private void _initLandscape() {
		Log.d(tag, "_initLandscape");

		_layoutBG4.detachChild(_portrait4BG);
		_layoutBG1.detachChild(_portrait1BG);

		_layoutBG4.attachChild(_landscape4BG);
		_layoutBG1.attachChild(_landscape1BG);

		_lights.setY(-50);

		_leftActinia.setPosition(224, 317);
		_rightActinia.setPosition(845, 326);

		_greenWeed.setPosition(420, 272);
		_purpleFoliage.setPosition(718, 343);
		_greenFoliage.setPosition(1017, 350);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.d(tag, "onConfigurationChanged");

		// Like the preference changes, the switch runs on the engine's update thread.
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Acts only when the new orientation differs from the stored one, so repeated
				// configuration events with the same orientation do not re-run the layout. The
				// camera is reset to the matching size before the sprites move.
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
						&& screenOrientationType != LANDSKAPE_ORIENTATION_TYPE) {
					Log.d(tag, "LANDSKAPE_ORIENTATION_TYPE");
					screenOrientationType = LANDSKAPE_ORIENTATION_TYPE;

					mEngine.getCamera().set(0, 0, LANDSCAPE_WIDTH, LANDSCAPE_HEIGHT);

					_initLandscape();
				} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
						&& screenOrientationType != PORTRAIT_ORIENTATION_TYPE) {
					Log.d(tag, "PORTRAIT_ORIENTATION_TYPE");
					screenOrientationType = PORTRAIT_ORIENTATION_TYPE;

					mEngine.getCamera().set(0, 0, PORTRAIT_WIDTH, PORTRAIT_HEIGHT);

					_initPortrait();
				}

				// Runs even when no switch happened, refreshing the Murena objects and lights
				// against the current screenOrientationType.
				_updateOrientation();
			}
		});
	}

	private void _updateOrientation() {
		Log.d(tag, "_updateOrientation");

		// Both Murena objects are created together in _initMurens, so checking the left one is
		// enough; the null checks skip the calls when _initLayers has not yet built them.
		if (_leftMurena != null) {
			_leftMurena.updateOrientation();
			_rightMurena.updateOrientation();
		}

		if (_lights != null) {
			_lights.updateOrientation(screenOrientationType);
		}
	}

	@Override
	protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
			float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
		// _lights is created after the layer entities in _initLayers, so a non-null _lights means
		// all layers exist. With pXOffset 0.5, lights move -25, layer 1 -75, and layer 4, fish and
		// bubbles -200, giving back layers less shift than front ones.
		if (_lights != null && _scrollingEnabled) {
			_lights.setX(-50 * pXOffset);

			// parallax
			_layout1.setX(-150 * pXOffset);
			_layout4.setX(-400 * pXOffset);
			_fishLayout.setX(-400 * pXOffset);
			_bubbleLayout.setX(-400 * pXOffset);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this._preferences = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		this._preferences.registerOnSharedPreferenceChangeListener(this);

		// A null key tells onSharedPreferenceChanged to store the flags directly instead of
		// applying them to the scene.
		this.onSharedPreferenceChanged(this._preferences, null);
	}

	@Override
	public void onDestroy() {
		this._preferences.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
		// Every preference is reread on each call whatever the key; Integer.parseInt throws
		// NumberFormatException if a stored count or speed is not a number.
		this._fishesCnt = Integer.parseInt(_preferences.getString(SETTINGS_FISHES_CNT, "1"));
		fishesSpeed = Integer.parseInt(_preferences.getString(SETTINGS_FISHES_SPEED, "2"));
		final boolean newPiranhasEnabled = _preferences.getBoolean(SETTINGS_PIRANHAS_CB, true);
		final boolean newScrollingEnabled = _preferences.getBoolean(SETTINGS_SCROLLING_CB, true);
		final boolean newMurensEnabled = _preferences.getBoolean(SETTINGS_MURENS_CB, true);
		final boolean newBubblesEnabled = _preferences.getBoolean(SETTINGS_BUBBLES_CB, true);

		// fishesSpeed and bloodEnabled change immediately on the calling thread, while the other
		// flags are stored only in the branches below.
		bloodEnabled = _preferences.getBoolean(SETTINGS_BLOOD_CB, true);

		// With a key, only the matching part is rebuilt. The toggles act only when the new value
		// differs from the stored flag, which avoids attaching a part twice. Count and speed
		// always rebuild the fish.
		if (key != null) {
			// The engine's update thread walks the scene, so the changes run there.
			mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					if (key.equals(SETTINGS_FISHES_CNT) || key.equals(SETTINGS_FISHES_SPEED)) {
						WallpaperService.this._updateFishes();
					} else if (key.equals(SETTINGS_PIRANHAS_CB) && newPiranhasEnabled != _piranhasEnabled) {
						_piranhasEnabled = newPiranhasEnabled;
						_updatePiranhas();
					} else if (key.equals(SETTINGS_SCROLLING_CB) && newScrollingEnabled != _scrollingEnabled) {
						_scrollingEnabled = newScrollingEnabled;
					} else if (key.equals(SETTINGS_MURENS_CB) && newMurensEnabled != _murensEnabled) {
						_murensEnabled = newMurensEnabled;
						_updateMurens();
					} else if (key.equals(SETTINGS_BUBBLES_CB) && newBubblesEnabled != _bubblesEnabled) {
						_bubblesEnabled = newBubblesEnabled;
						_updateBubbles();
					}
				}
			});
		} else {
			// Startup path from onCreate: flags are only recorded here and are applied later while
			// _initLayers builds the scene.
			_scrollingEnabled = newScrollingEnabled;
			_piranhasEnabled = newPiranhasEnabled;
			_murensEnabled = newMurensEnabled;
			_bubblesEnabled = newBubblesEnabled;
		}
	}

	/**
	 * Scales a crossing's duration by the fish speed setting: speed 0 triples it, 1 doubles it, 3
	 * halves it, 4 divides it by 3. Any other value keeps it.
	 */
	public static float getSpeedDuration(float duration) {
		// The stored default of "2" falls to the default case and keeps the duration; for example
		// 10 at speed 3 returns 5, and at speed 0 returns 30.
		switch (fishesSpeed) {
		case 0:
			duration *= 3;
			break;
		case 1:
			duration *= 2;
			break;
		case 3:
			duration /= 2;
			break;
		case 4:
			duration /= 3;
			break;
		default:
			break;
		}
		return duration;
	}

	/**
	 * Restarts each Murena's nose animation before attaching it; when disabled it detaches both
	 * but keeps the objects for reuse.
	 */
	private void _updateMurens() {
		if (_murensEnabled) {
			_leftMurena.noseAnimate();
			_layout4.attachChild(_leftMurena);

			_rightMurena.noseAnimate();
			_layout4.attachChild(_rightMurena);
		} else {
			_leftMurena.detach();
			_rightMurena.detach();
		}
	}

	private void _updateFishes() {
		int curFishCnt = 0;

		// The preference value selects 20, 40 or 60 fish; any other value leaves curFishCnt at 0,
		// so every fish is returned to the pool and none are shown.
		switch (_fishesCnt) {
		case 0:
			curFishCnt = 20;
			break;

		case 1:
			curFishCnt = 40;
			break;

		case 2:
			curFishCnt = 60;
			break;
		}

		// detach all fishes
		Fish currentFish;

		// First returns every on-screen fish to the pool, so the pool again holds all 60 before
		// the new draw.
		while (_currentFishes.size() > 0) {
			currentFish = _currentFishes.get(0);
			currentFish.detach();
			_currentFishes.remove(0);

			_fishes.add(currentFish);
		}

		// add fishes base on choosen count
		for (int i = 0; i < curFishCnt; i++) {
			// Math.random() is below 1, so index is always less than the pool size; removing each
			// picked fish from the pool prevents duplicates. For example, with a count of 40, 40
			// distinct random fish are started and 20 stay idle. With 60 the pool ends empty.
			int index = (int) (Math.random() * _fishes.size());

			currentFish = _fishes.get(index);
			currentFish.start();
			_fishLayout.attachChild(currentFish);

			_fishes.remove(currentFish);
			_currentFishes.add(currentFish);
		}
	}
}
