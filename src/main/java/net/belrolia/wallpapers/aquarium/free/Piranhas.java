/*
 * Moves a school of nine animated piranha sprites as one entity across a horizontal span, at a
 * random height and in a random direction. A single reusable move modifier drives each crossing,
 * and its finish listener calls start again, so the crossings loop. The attack method compares
 * every fish with every piranha. Each overlapping pair makes that piranha chomp for a few loops,
 * may spawn a pooled blood splash on the parent, and restarts the fish. Blood sprites return to a
 * stack when their animation ends.
 */
package net.belrolia.wallpapers.aquarium.free;

import java.util.ArrayList;
import java.util.Stack;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class Piranhas extends Entity {
	/**
	 * Each crossing runs between these X values, from -600 to 1500 or the other way, so the school
	 * starts and ends off the visible area.
	 */
	private static final int START_X = -600;
	private static final int MAX_X = 1500;
	/**
	 * The base crossing time is MIN_DURATION plus up to DURATION_RANGE, which is then scaled in
	 * start.
	 */
	private static final double MIN_DURATION = 6;
	private static final double DURATION_RANGE = 12;

	private ArrayList<Fish> _fishes = new ArrayList<Fish>();
	private ArrayList<AnimatedSprite> _piranhas = new ArrayList<AnimatedSprite>();
	/**
	 * Blood splashes are recycled through this stack the same way as in Murena: pushed when
	 * finished and popped on the next hit.
	 */
	private Stack<AnimatedSprite> _bloodesPool = new Stack<AnimatedSprite>();
	private IAnimationListener _animationListener;
	private IAnimationListener _bloodAnimationListener;

	private TexturePack _texturePack8;
	private VertexBufferObjectManager _vertexBufferObjectManager;
	/**
	 * One modifier instance is kept and restarted for every crossing rather than being re-created.
	 */
	private ReuseMoveModifier _moveModifier;

	public Piranhas(float pX, float pY) {
		super(pX, pY);
	}

	/**
	 * @param texturePack8
	 *            - текстура для красноватых разводов (муть)
	 * @param texturePack9
	 *            - текстура для рыб
	 * @param vertexBufferObjectManager
	 * @param fishes
	 *            - массив рыбешек
	 */
	public Piranhas(TexturePack texturePack8, TexturePack texturePack9, VertexBufferObjectManager vertexBufferObjectManager, ArrayList<Fish> fishes) {
		_fishes = fishes;
		_texturePack8 = texturePack8;
		_vertexBufferObjectManager = vertexBufferObjectManager;
		// All nine piranhas share this single tiled region.
		TextureAnimation textureAnimation = new TextureAnimation(texturePack9, Aquarium9.PIRANHA_PIRANHA0001_ID, Aquarium9.PIRANHA_PIRANHA0002_ID);
		TiledTextureRegion tiledTextureRegion = textureAnimation.getTiledTextureRegion();

		// Offsets are relative to the school entity; x values of 0 down to -255 place the school
		// as a wedge trailing behind its origin.
		_addPiranha(0, 0, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-80, 0, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-160, 10, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-255, 5, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-50, -55, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-135, -55, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-215, -50, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-95, -105, tiledTextureRegion, vertexBufferObjectManager);
		_addPiranha(-185, -95, tiledTextureRegion, vertexBufferObjectManager);

		_moveModifier = new ReuseMoveModifier();
		_moveModifier.addModifierListener(new IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The next crossing starts when this one ends, so the school moves continuously
				// after the first start call.
				start();
			}
		});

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
			}

			/**
			 * остановка анимации
			 */
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// After its loops finish, the piranha goes back to tile 0 and stays there until
				// the next hit.
				pAnimatedSprite.stopAnimation(0);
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

			/**
			 * когда заканчивается анимация крови, помещаем ее обратно в массив
			 */
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				_bloodesPool.push(pAnimatedSprite);
				pAnimatedSprite.detachSelf();
			}
		};
	}

	public void attack() {
		// Nothing exits early, so a fish overlapping several piranhas gets one blood splash and
		// one start call per overlapping piranha.
		for (Fish fish : _fishes) {
			for (AnimatedSprite piranha : _piranhas) {
				if (fish.collidesWith(piranha)) {
					// 150 ms per frame, with a loop count of (int)(random*5 + 5), which is 5..9; a
					// draw of 0.7 gives 8.
					piranha.animate(150, (int) (Math.random() * 5 + 5), _animationListener);
					if (WallpaperService.bloodEnabled) {
						// Создаем кровищу
						AnimatedSprite blood;
						if (_bloodesPool.size() > 0) {
							blood = _bloodesPool.pop();
						} else {
							TextureAnimation textureAnimation = new TextureAnimation(_texturePack8, Aquarium8.BLOOD_BLOOD0001_ID, Aquarium8.BLOOD_BLOOD0012_ID);
							blood = new AnimatedSprite(0, 0, textureAnimation.getTiledTextureRegion(), _vertexBufferObjectManager);
						}
						// Without a parent the splash is still positioned and animated but not
						// attached to anything.
						if (getParent() != null) {
							getParent().attachChild(blood);
						}
						blood.setPosition(fish.getX(), fish.getY() - 15);
						blood.setScale(fish.getScaleX());
						blood.animate(150, false, _bloodAnimationListener);
					}
					// The fish is restarted even when blood is disabled.
					fish.start();
				}
			}
		}
	}

	/**
	 * Запускает движение стаи через экран
	 */
	public void start() {
		// Base duration is 6..18 s, scaled by the fish speed: speed 0 gives 18..54 s, 4 gives 2..6 s.
		float duration = WallpaperService.getSpeedDuration((float) (MIN_DURATION + (Math.random() * DURATION_RANGE)));

		// The vertical band is 300 units in landscape and 550 in portrait.
		int rangeDelta = 300;
		if (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE) {
			rangeDelta = 550;
		}

		// Band plus 100 gives a startY of 100..399 in landscape or 100..649 in portrait; the same
		// Y is used for both ends, so the school moves level.
		float startY = (int) (Math.random() * rangeDelta) + 100;

		// The modifier is registered only when the entity has none, so repeated calls from the
		// finish listener do not stack copies; after detach, the next start registers it again.
		if (this.getEntityModifierCount() == 0) {
			this.registerEntityModifier(_moveModifier);
		}

		if (Math.random() < .5) {
			// Moving from START_X to MAX_X, the sprites end up unflipped, because the helper
			// inverts its argument.
			setFlippedHorizontal(true);
			_moveModifier.restart(duration, START_X, MAX_X, startY, startY);
		} else {
			setFlippedHorizontal(false);
			_moveModifier.restart(duration, MAX_X, START_X, startY, startY);
		}
	}

	/**
	 * Each piranha gets the opposite of the flag passed in, so passing true leaves every sprite
	 * unflipped.
	 */
	private void setFlippedHorizontal(boolean status) {
		for (AnimatedSprite piranha : _piranhas) {
			piranha.setFlippedHorizontal(!status);
		}
	}

	/**
	 * Добавляет 1 рыбу в стаю
	 * 
	 * @param x
	 *            - координата рыбы относительно стаи
	 * @param y
	 * @param tiledTextureRegion
	 *            - текстура рыбы
	 * @param vertexBufferObjectManager
	 */
	private void _addPiranha(int x, int y, TiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		AnimatedSprite piranha = new AnimatedSprite(0, 0, tiledTextureRegion, vertexBufferObjectManager);
		piranha.setPosition(x, y);
		attachChild(piranha);
		// Each piranha gets a random uniform scale between 0.5 and 1.0, fixed for its lifetime.
		piranha.setScale((float) (0.5 + Math.random() * 0.5));
		_piranhas.add(piranha);
	}

	/**
	 * Убрать все с основной сцены
	 */
	public void detach() {
		detachSelf();
		// Unregistering the modifier stops further crossings, so its finish callback no longer
		// restarts the school.
		unregisterEntityModifier(_moveModifier);
	}
}
