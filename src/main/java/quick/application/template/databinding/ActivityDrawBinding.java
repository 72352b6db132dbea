/*
 * Binds the views of the activity_draw layout: inflate creates the layout, then bind finds each
 * required child by ID and keeps a top bar, the draw board and the draw-mode and pen image views.
 * Every caller goes through bind, so the binding is built only when all nine looked-up views are
 * present. Otherwise bind throws with the resource name of the first missing view.
 */
package quick.application.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.drawboard.view.DrawBoardView;
import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final DrawBoardView drawBoardView;

  @NonNull
  public final ImageView drawModeView;

  @NonNull
  public final ImageView penView;

  private ActivityDrawBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBar topBar, @NonNull DrawBoardView drawBoardView,
      @NonNull ImageView clearView, @NonNull ImageView drawModeView, @NonNull ImageView penView,
      @NonNull ImageView redoView, @NonNull ImageView saveView, @NonNull ImageView undoView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.drawBoardView = drawBoardView;
    this.drawModeView = drawModeView;
    this.penView = penView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to the window or a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would make inflate return
    // the parent rather than the layout's own root, which bind needs. The parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and the first missing view ends the block. For example, if
    // ivPen is absent, id holds R.id.ivPen and the topBar, drawBoardView, ivClear and ivDrawMode
    // checks have already passed.
    missingId: {
      id = R.id.QMUITopBar;
      QMUITopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.drawBoardView;
      DrawBoardView drawBoardView = rootView.findViewById(id);
      if (drawBoardView == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.ivDrawMode;
      ImageView drawModeView = rootView.findViewById(id);
      if (drawModeView == null) {
        break missingId;
      }

      id = R.id.ivPen;
      ImageView penView = rootView.findViewById(id);
      if (penView == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView redoView = rootView.findViewById(id);
      if (redoView == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView saveView = rootView.findViewById(id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView undoView = rootView.findViewById(id);
      if (undoView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QMUIWindowInsetLayout2; any other root type
      // throws ClassCastException here.
      return new ActivityDrawBinding((QMUIWindowInsetLayout2) rootView, topBar, drawBoardView,
          clearView, drawModeView, penView, redoView, saveView, undoView, linearLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
