/*
 * Page-scroll effect that leaves page transforms untouched. Type 0 returns at once; any other type
 * walks every page and asks for its scroll progress but applies no rotation, translation or pivot,
 * so pages keep their current transforms.
 */
package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class NoneEffect implements IEffect {
    public final int type;

    public NoneEffect(int effectType) {
        this.type = effectType;
    }

    private final void screenScrolled$com$lanneto$launcher$effect$NoneEffect(PagedView pagedView, int screenCenter) {
    }

    @Override
    public final void screenScrolled(PagedView pagedView, int screenCenter) {
        switch (this.type) {
            case 0:
                return;
            default:
                for (int pageIndex = 0; pageIndex < pagedView.getChildCount(); pageIndex++) {
                    View pageAt = pagedView.getPageAt(pageIndex);
                    if (pageAt != null) {
                        pagedView.getScrollProgress(screenCenter, pageIndex, pageAt);
                    }
                }
                return;
        }
    }
}
