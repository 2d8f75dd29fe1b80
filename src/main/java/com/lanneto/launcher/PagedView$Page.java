package com.lanneto.launcher;

/**
 * A page of a PagedView that holds item views of its own.
 */
public interface PagedView$Page {
    int getPageChildCount();

    void removeAllViewsOnPage();
}
