package net.belrolia.wallpapers.aquarium.free;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * Акула или стайка мелких рыб в дальнем слое: пересекает его снова и снова. One move modifier is
 * reused for every crossing, as for the piranhas.
 */
public class FishSchool extends Sprite {
	private static final double MIN_DURATION = 15;
	private static final double DURATION_RANGE = 15;
	/**
	 * Layer 1 scrolls by up to 150, so the school crosses the camera's width plus 150.
	 */
	private static final int SCROLLING_WIDTH = 150;

	private ReuseMoveModifier _moveModifier = new ReuseMoveModifier();

	public FishSchool(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		_moveModifier.addModifierListener(new IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Each finished crossing starts the next one, with a new duration, height and
				// direction.
				start();
			}
		});
	}

	/**
	 * Запускает движение через слой
	 */
	public void start() {
		float duration = WallpaperService.getSpeedDuration((float) (MIN_DURATION + Math.random() * DURATION_RANGE));

		// y is 50..249 in landscape and 50..399 in portrait.
		int rangeDelta = 200;
		int layerWidth = WallpaperService.LANDSCAPE_WIDTH + SCROLLING_WIDTH;
		if (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE) {
			rangeDelta = 350;
			layerWidth = WallpaperService.PORTRAIT_WIDTH + SCROLLING_WIDTH;
		}
		float y = (int) (Math.random() * rangeDelta) + 50;

		// The modifier is registered only once. Later crossings restart it in place.
		if (this.getEntityModifierCount() == 0) {
			this.registerEntityModifier(_moveModifier);
		}

		// Смотрит вправо, поэтому при движении влево отражается.
		if (Math.random() < .5) {
			setFlippedHorizontal(false);
			_moveModifier.restart(duration, -getWidth(), layerWidth, y, y);
		} else {
			setFlippedHorizontal(true);
			_moveModifier.restart(duration, layerWidth, -getWidth(), y, y);
		}
	}
}
