/*
 * Stand-in for AndEngine (no registry serves it): a marker; there are no vertex buffers.
 */
package org.andengine.opengl.vbo;

public enum DrawType {
}
