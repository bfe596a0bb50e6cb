/*
 * Runs an eel sprite that plays one of three tile ranges and then, from the shared finish
 * listener, picks the next one at random, so the cycle keeps itself going once any of them has
 * been started. During an attack, a set frame index triggers a hit test against the shared fish
 * list. The first fish it hits gets a blood splash and is restarted. Blood sprites come from a
 * stack and go back onto it when their animation ends. Touching the eel forces an immediate
 * attack, and updateOrientation places it at one of four fixed points chosen by screen orientation
 * and side.
 */
package net.belrolia.wallpapers.aquarium.free;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Murena extends AnimatedSprite {

	/**
	 * Each array has one slot per frame of its range: 16 slots for frames 5..20, 19 for 21..39 and
	 * 5 for 0..4. The constructor sets every slot to 50 ms, and the animate methods overwrite only
	 * the first slot (and one or two others) with random pauses.
	 */
	private long[] _popUpDurations = new long[16];
	private long[] _attackDurations = new long[19];
	private long[] _noseDurations = new long[5];
	/**
	 * Set true only by attackAnimate and false by the other two animations, so frame-change hit
	 * tests count only while the attack range is playing.
	 */
	private boolean _isAttack = false;
	private IAnimationListener _animationListener;
	private IAnimationListener _bloodAnimationListener;
	private ArrayList<Fish> _fishes = new ArrayList<Fish>();
	/**
	 * Finished blood sprites are pushed here and popped on the next hit, so a new sprite and
	 * texture region are built only when the stack is empty.
	 */
	private Stack<AnimatedSprite> _bloodesPool = new Stack<AnimatedSprite>();
	private boolean _isLeft;
	private TexturePack _texturePack;
	private VertexBufferObjectManager _vertexBufferObjectManager;

	/**
	 * Fixed scene coordinates used by updateOrientation; which one applies depends on the
	 * orientation flag read there and on _isLeft.
	 */
	private static final Point PORTRAIT_LEFT_POSITION = new Point(230, 511);
	private static final Point PORTRAIT_RIGHT_POSITION = new Point(650, 575);
	private static final Point LANDSCAPE_LEFT_POSITION = new Point(210, 375);
	private static final Point LANDSCAPE_RIGHT_POSITION = new Point(863, 385);

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public Murena(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public Murena(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public Murena(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public Murena(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	public Murena(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public Murena(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	/**
	 * Конструктор для создания мурены и установки начальных параметров
	 * 
	 * @param texturePack
	 *            - TexturePack для создания кровищи
	 * @param fishes
	 *            - массив рыбок
	 * @param isLeft
	 *            - с какой стороны находится мурена
	 */
	public Murena(TexturePack texturePack, ArrayList<Fish> fishes, boolean isLeft, float pX, float pY, ITiledTextureRegion pTiledTextureRegion,

	VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		_isLeft = isLeft;
		// The right-hand eel is the same texture mirrored.
		if (!_isLeft) {
			setFlippedHorizontal(true);
		}
		_fishes = fishes;
		_texturePack = texturePack;
		_vertexBufferObjectManager = pVertexBufferObjectManager;

		// Устанавливаем длительность анимации
		Arrays.fill(_popUpDurations, 50);
		Arrays.fill(_attackDurations, 50);
		Arrays.fill(_noseDurations, 50);

		/**
		 * Слушатель анимации
		 */
		_animationListener = new IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				/**
				 * определяем, попали ли в рыбку; если попали, то запускаем анимацию крови и перезапускаем рыбку
				 */
				if ((pNewFrameIndex == 5) && (_isAttack)) {
					// The return inside stops at the first colliding fish, so each qualifying
					// frame change restarts at most one fish.
					for (Fish fish : _fishes) {
						if (fish.collidesWith(pAnimatedSprite)) {
							// The fish is restarted whether or not blood is enabled; the flag only
							// controls the splash.
							if (WallpaperService.bloodEnabled) {
								// Создаем кровищу
								AnimatedSprite blood;
								if (_bloodesPool.size() > 0) {
									blood = _bloodesPool.pop();
								} else {
									TextureAnimation textureAnimation = new TextureAnimation(_texturePack, Aquarium8.BLOOD_BLOOD0001_ID, Aquarium8.BLOOD_BLOOD0012_ID);
									blood = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(), _vertexBufferObjectManager);
								}
								// The splash goes onto the eel's parent rather than the eel, so it
								// is not affected by the eel's flip.
								pAnimatedSprite.getParent().attachChild(blood);
								// The splash is placed 15 units above the fish's position and
								// scaled to the fish's X scale, so smaller fish get smaller
								// splashes.
								blood.setPosition(fish.getX(), fish.getY() - 15);
								blood.setScale(fish.getScaleX());
								// Each blood frame lasts 150 ms with no looping, and the listener
								// returns the sprite to the pool at the end.
								blood.animate(150, false, _bloodAnimationListener);
							}
							fish.start();
							return;
						}
					}
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// A uniform draw in [0,1) picks the next behaviour: below 0.25 is the nose (25%),
				// 0.25 to 0.5 is pop-out (25%), and the rest is attack (50%).
				double val = Math.random();
				if (val < 0.25) {
					noseAnimate();
				} else if (val < 0.50) {
					popOutAnimate();
				} else {
					attackAnimate(false);
				}
			}
		};

		/**
		 * Слушатель для анимации крови
		 */
		_bloodAnimationListener = new IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// The sprite is pooled before it is detached, so the next hit can reattach it.
				_bloodesPool.push(pAnimatedSprite);
				pAnimatedSprite.detachSelf();
			}
		};
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// При касании мурена сразу атакует
		if (pSceneTouchEvent.isActionDown()) {
			// Passing true sets the first attack frame to 0 ms, so the strike starts at once
			// instead of after a random pause.
			attackAnimate(true);
		}
		// It returns true for every touch action, not only the press that triggers the attack.
		return true;
	}

	/**
	 * Анимация выползания из носа.
	 */
	public void noseAnimate() {
		_isAttack = false;
		// The first frame becomes a random pause: random*6000 + 120 gives 120..6120 ms, and a draw
		// of 0.5 gives 3120 ms. The last frame gets random*5000 + 50, which is 50..5050 ms.
		_noseDurations[0] = (long) (Math.random() * 50 * 120 + 120);
		_noseDurations[4] = (long) (Math.random() * 50 * 100 + 50);
		// Tiles 0 to 4 play once without looping, so onAnimationFinished fires and chooses the
		// next behaviour.
		animate(_noseDurations, 0, 4, false, _animationListener);
	}

	/**
	 * Убирает мурену со сцены
	 */
	public void detach() {
		// Stops the current animation and takes the sprite off its parent; an animate call is
		// needed afterwards to resume the cycle.
		stopAnimation();
		detachSelf();
	}

	/**
	 * Анимация выползания из грота.
	 */
	public void popOutAnimate() {
		_isAttack = false;
		// Slots 0 and 7 each get a random 120..6120 ms hold, so the eel pauses at the start and
		// once partway through its pop-out.
		_popUpDurations[0] = (long) (Math.random() * 50 * 120 + 120);
		_popUpDurations[7] = (long) (Math.random() * 50 * 120 + 120);
		// Tiles 5 to 20 match the 16 entries of _popUpDurations.
		animate(_popUpDurations, 5, 20, false, _animationListener);
	}

	/**
	 * Анимация атаки на рыбулю.
	 */
	public void attackAnimate(final boolean onTouch) {
		_isAttack = true;
		if (onTouch) {
			_attackDurations[0] = 0;
		} else {
			// When the attack comes from the random cycle, its first frame waits 120..6120 ms just
			// like the other behaviours.
			_attackDurations[0] = (long) (Math.random() * 50 * 120 + 120);
		}
		// Tiles 21 to 39 match the 19 entries of _attackDurations; the hit test in the listener
		// runs while these play.
		animate(_attackDurations, 21, 39, false, _animationListener);
	}

	/**
	 * Выставляет позицию мурены в зависимости от ориентации экрана
	 */
	public void updateOrientation() {
		// Any orientation other than portrait uses the landscape points.
		if (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE) {
			if (_isLeft) {
				this.setPosition(PORTRAIT_LEFT_POSITION.x, PORTRAIT_LEFT_POSITION.y);
			} else {
				this.setPosition(PORTRAIT_RIGHT_POSITION.x, PORTRAIT_RIGHT_POSITION.y);
			}
		} else {
			if (_isLeft) {
				this.setPosition(LANDSCAPE_LEFT_POSITION.x, LANDSCAPE_LEFT_POSITION.y);
			} else {
				this.setPosition(LANDSCAPE_RIGHT_POSITION.x, LANDSCAPE_RIGHT_POSITION.y);
			}
		}
	}
}
