package unnamed;

/**
 * Tab listener of a BottomTabView. The bar reads the screen the listener was made for (its
 * target) and turns that screen's pager to the picked tab.
 */
public interface OnItemSelectListener {
}
