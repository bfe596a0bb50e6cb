package net.belrolia.wallpapers.aquarium.free;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * Пузырёк: поднимается снизу по кривой Безье и, поднявшись, начинает снова.
 */
public class Bubble extends Sprite {
	/**
	 * Each rise takes 4..12 s, so the bubbles, started together, soon spread out.
	 */
	private static final double MIN_DURATION = 4;
	private static final double DURATION_RANGE = 8;
	/**
	 * The bubble layer scrolls by up to 400, so bubbles rise across the camera's width plus 400.
	 */
	private static final int SCROLLING_WIDTH = 400;

	private BezierReuseMoveModifier _moveModifier = new BezierReuseMoveModifier();

	public Bubble(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		_moveModifier.addModifierListener(new IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				start();
			}
		});
	}

	/**
	 * Запускает пузырёк снизу, из-под нижнего края, в случайном месте слоя
	 */
	public void start() {
		int layerWidth = WallpaperService.LANDSCAPE_WIDTH + SCROLLING_WIDTH;
		int bottom = WallpaperService.LANDSCAPE_HEIGHT;
		if (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE) {
			layerWidth = WallpaperService.PORTRAIT_WIDTH + SCROLLING_WIDTH;
			bottom = WallpaperService.PORTRAIT_HEIGHT;
		}

		// The modifier is registered only once. Later rises restart it in place.
		if (this.getEntityModifierCount() == 0) {
			this.registerEntityModifier(_moveModifier);
		}
		_moveModifier.restart((float) (MIN_DURATION + Math.random() * DURATION_RANGE), (int) (Math.random() * layerWidth), bottom);
	}

	/**
	 * Останавливает пузырёк и убирает его со сцены
	 */
	public void detach() {
		unregisterEntityModifier(_moveModifier);
		detachSelf();
	}
}
