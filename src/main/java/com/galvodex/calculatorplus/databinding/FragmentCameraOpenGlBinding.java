/*
 * Inflates the OpenGL camera fragment layout and gathers its container, GLSurfaceView, four image
 * buttons, hint text and mask view under a TabWrapInsetsLayout root. inflate with only an inflater
 * delegates to the three-argument form. That form checks eight ids in order and keeps every view
 * it finds. It throws with the resource name of the first id whose lookup returns null.
 */
package com.galvodex.calculatorplus.databinding;

import app.camera.AppUtils;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvodex.calculatorplus.R;
import com.galvodex.calculatorplus.widget.CameraMaskView;
import com.galvodex.calculatorplus.widget.TabWrapInsetsLayout;

public final class FragmentCameraOpenGlBinding implements ViewBinding {
  @NonNull
  public final TabWrapInsetsLayout rootView_;

  /**
   * Filled from the camera container id, not from an id named container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GLSurfaceView glView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CameraMaskView maskView;

  /**
   * Stores the arguments unchecked. Four parameters share the ImageView type, so their order must
   * match the call in inflate, or the buttons would be swapped without any error.
   */
  public FragmentCameraOpenGlBinding(@NonNull TabWrapInsetsLayout rootView,
      @NonNull FrameLayout container, @NonNull GLSurfaceView glView, @NonNull ImageView backButton,
      @NonNull ImageView flashButton, @NonNull ImageView albumButton,
      @NonNull ImageView switchButton, @NonNull TextView hintText,
      @NonNull CameraMaskView maskView) {
    this.rootView_ = rootView;
    this.container = container;
    this.glView = glView;
    this.backButton = backButton;
    this.flashButton = flashButton;
    this.albumButton = albumButton;
    this.switchButton = switchButton;
    this.hintText = hintText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCameraOpenGlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraOpenGlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can build layout parameters for the root. Attachment happens
    // only through the addView below, which requires a non-null parent when attachToParent is
    // true.
    View rootView = inflater.inflate(R.layout.fragment_camera_open_gl, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cameraContainer;
      FrameLayout container = AppUtils.findDescendantById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.glView;
      // The GLSurfaceView is handed out as found; no renderer or other setup is done here.
      GLSurfaceView glView = AppUtils.findDescendantById(rootView, id);
      if (glView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = AppUtils.findDescendantById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ImageView flashButton = AppUtils.findDescendantById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.albumButton;
      ImageView albumButton = AppUtils.findDescendantById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.switchButton;
      ImageView switchButton = AppUtils.findDescendantById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = AppUtils.findDescendantById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.maskView;
      CameraMaskView maskView = AppUtils.findDescendantById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast requires a TabWrapInsetsLayout root; any other type throws ClassCastException.
      return new FragmentCameraOpenGlBinding((TabWrapInsetsLayout) rootView, container, glView,
          backButton, flashButton, albumButton, switchButton, hintText, maskView);
    }
    // For instance, a missing flash button stops the block with id at the flash button id. The
    // album and switch buttons, hint text and mask view are then never queried, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
