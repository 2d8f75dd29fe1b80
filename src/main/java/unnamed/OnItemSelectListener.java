package unnamed;

/**
 * Told which tab of a BottomTabView the user tapped.
 */
public interface OnItemSelectListener {
    void onItemSelect(int index);
}
