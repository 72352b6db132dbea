/*
 * Exposes the FrameLayout held in rootView as this ViewBinding's root view, with no other view
 * references.
 */
package quick.application.template.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PointWrongLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
