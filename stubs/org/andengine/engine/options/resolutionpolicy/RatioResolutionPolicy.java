/*
 * Stand-in for AndEngine (no registry serves it): a marker; with no render surface to size, it
 * computes nothing.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
