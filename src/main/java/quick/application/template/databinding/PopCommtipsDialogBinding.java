/*
 * Exposes the RelativeLayout held in rootView as this ViewBinding's root view; it keeps no other
 * view references.
 */
package quick.application.template.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopCommtipsDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
