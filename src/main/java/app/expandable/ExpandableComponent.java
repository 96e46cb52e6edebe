package app.expandable;

import androidx.annotation.IdRes;

/**
 * An expandable view that keeps a hint of its expanded component.
 */
public interface ExpandableComponent extends ExpandableView {

  /**
   * A hint of the direct child component that expanded.
   *
   * @return The id of the direct child component that expanded.
   */
  @IdRes
  int getExpandedComponentIdHint();

  /**
   * Sets the id of the direct child component that expanded.
   *
   * @param expandedComponentId
   *     The id of the direct child component that expanded.
   */
  void setExpandedComponentIdHint(@IdRes int expandedComponentId);
}
