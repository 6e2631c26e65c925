/*
 * Abstract BaseComponent subclass in the camera package that adds nothing.
 */
package app.camera;

import app.base.BaseComponent;

public abstract class CameraActivityBase extends BaseComponent {
}
