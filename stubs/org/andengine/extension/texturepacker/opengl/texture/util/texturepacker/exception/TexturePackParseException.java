/*
 * Stand-in for AndEngine's TexturePacker extension (no registry serves it): a texture pack that is
 * missing or malformed.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
