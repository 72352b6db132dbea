/*
 * Exposes the QMUIWindowInsetLayout held in rootView as this ViewBinding's root view; it keeps no
 * other view references.
 */
package quick.application.template.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class FragmentPage4Binding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }
}
