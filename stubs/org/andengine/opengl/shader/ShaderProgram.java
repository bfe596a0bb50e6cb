/*
 * Stand-in for AndEngine (no registry serves it): a marker; there is no OpenGL and no shader.
 */
package org.andengine.opengl.shader;

public class ShaderProgram {
}
