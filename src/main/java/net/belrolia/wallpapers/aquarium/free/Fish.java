package net.belrolia.wallpapers.aquarium.free;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Рыбка: плывёт через слой рыб от одного края до другого на случайной высоте и в случайном
 * масштабе, а доплыв, начинает снова.
 */
public class Fish extends Sprite {
	private static final double MIN_DURATION = 8;
	private static final double DURATION_RANGE = 12;
	/**
	 * The fish layer scrolls by up to 400, so a fish crosses the camera's width plus 400.
	 */
	private static final int SCROLLING_WIDTH = 400;

	private MoveModifierWithFPS _moveModifier;
	private IEntityModifierListener _moveListener = new IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Доплыла до края - плывёт снова
			start();
		}
	};

	public Fish(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Запускает рыбку от одного из краёв. A fish that is still swimming (a murena or a piranha
	 * caught it) starts again from a side.
	 */
	public void start() {
		unregisterEntityModifier(_moveModifier);

		float duration = WallpaperService.getSpeedDuration((float) (MIN_DURATION + Math.random() * DURATION_RANGE));
		setScale((float) (0.5 + Math.random() * 0.5));

		// y is 100..399 in landscape and 100..649 in portrait, as for the piranhas.
		int rangeDelta = 300;
		int layerWidth = WallpaperService.LANDSCAPE_WIDTH + SCROLLING_WIDTH;
		if (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE) {
			rangeDelta = 550;
			layerWidth = WallpaperService.PORTRAIT_WIDTH + SCROLLING_WIDTH;
		}
		float y = (int) (Math.random() * rangeDelta) + 100;

		// The fish look right, so a fish swimming left is mirrored.
		if (Math.random() < .5) {
			setFlippedHorizontal(false);
			_moveModifier = new MoveModifierWithFPS(duration, -getWidth(), layerWidth, y, y, _moveListener);
		} else {
			setFlippedHorizontal(true);
			_moveModifier = new MoveModifierWithFPS(duration, layerWidth, -getWidth(), y, y, _moveListener);
		}
		registerEntityModifier(_moveModifier);
	}

	/**
	 * Останавливает рыбку и убирает её со сцены
	 */
	public void detach() {
		unregisterEntityModifier(_moveModifier);
		detachSelf();
	}
}
