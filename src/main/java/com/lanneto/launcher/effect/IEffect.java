package com.lanneto.launcher.effect;

import com.lanneto.launcher.PagedView;

/**
 * A page transition: sets each page's transform from how far it is from the screen's centre.
 */
public interface IEffect {

    /** Called as the view scrolls; screenCenter is the scroll position of the viewport's centre. */
    void screenScrolled(PagedView pagedView, int screenCenter);
}
