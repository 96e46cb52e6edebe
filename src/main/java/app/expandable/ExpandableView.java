package app.expandable;

/**
 * A view that can be expanded and collapsed.
 */
public interface ExpandableView {

  /**
   * @return {@code true} if the view is expanded, otherwise false
   */
  boolean isExpanded();

  /**
   * @param expanded {@code true} to expand the view, false to collapse it
   * @return {@code true} if the expanded state changed
   */
  boolean setExpanded(boolean expanded);
}
