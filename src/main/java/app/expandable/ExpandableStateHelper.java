package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Tracks the expanded flag and the child-id hint for one ExpandableView, and carries both through
 * a Bundle.
 */
public final class ExpandableStateHelper {
  @NonNull
  private final View host;
  private boolean expanded = false;
  @IdRes
  private int expandedComponentIdHint = 0;

  public ExpandableStateHelper(ExpandableView view) {
    // The ExpandableView must also be a View, or this cast throws ClassCastException at
    // construction.
    host = (View) view;
  }

  /**
   * Only a CoordinatorLayout parent is notified; any other parent, or no parent, gets nothing.
   */
  private void notifyParent() {
    ViewParent parent = host.getParent();
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(host);
    }
  }

  /**
   * A hint of the direct child component that expanded.
   *
   * @return The id of the direct child component that expanded.
   */
  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  /*
   * @return {@code true} if view is expanded, otherwise false
   */
  public boolean isExpanded() {
    return expanded;
  }

  public void restoreState(@NonNull Bundle bundle) {
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    // A restore notifies the parent only when the state is expanded; a collapsed restore stays
    // silent.
    if (expanded) {
      notifyParent();
    }
  }

  @NonNull
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  /*
   * @param newExpandedValue {@code true} if view is expanded, otherwise false
   * @return {@code true} the expanded state has changed
   */
  public boolean setExpanded(boolean newExpandedValue) {
    // Repeating the current value neither notifies the parent nor reports a change.
    if (expanded != newExpandedValue) {
      expanded = newExpandedValue;
      notifyParent();
      return true;
    }
    return false;
  }

  /*
   * @param id The id of the direct child component that expanded.
   */
  public void setExpandedComponentIdHint(@IdRes int id) {
    expandedComponentIdHint = id;
  }
}
