package com.lanneto.launcher.touch;

/**
 * Long-press handlers of launcher item views. Icons of the drawer's grids start no drag: the
 * long press is not consumed and stays with the view.
 */
public class ItemLongClickListener {
    public static final ItemLongClickHandler INSTANCE_ALL_APPS = v -> false;
}
