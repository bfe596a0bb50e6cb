/*
 * Stand-in for AndEngine (no registry serves it): a marker; there are no vertex buffers to manage.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
