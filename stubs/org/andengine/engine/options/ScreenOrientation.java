/*
 * Stand-in for AndEngine (no registry serves it): the fixed orientations an engine can ask for.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
