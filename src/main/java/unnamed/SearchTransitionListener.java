/*
 * Animator listener that takes a search view through its show transition, with index choosing
 * between two variants. Both variants make rootView visible when the animation starts. Variant 0
 * also makes the search bar's center view transparent, while the other variant marks the search
 * view SHOWING. When the animation ends, both variants call i() on the search view if g() is
 * false, then mark it SHOWN.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class SearchTransitionListener extends AnimatorListenerAdapter {
    public final int index;
    public final SearchTransitionHost host;

    public SearchTransitionListener(final SearchTransitionHost host, final int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Both branches do the same end-of-animation work; index only changes what happens at the
        // start.
        switch (this.index) {
            case 0:
                final SearchView a = this.host.searchView;
                final SearchView a2 = this.host.searchView;
                if (!a.g()) {
                    a2.i();
                }
                a2.setTransitionState(VisibilityState.SHOWN);
                return;
            default:
                final SearchView a3 = this.host.searchView;
                final SearchView a4 = this.host.searchView;
                if (!a3.g()) {
                    a4.i();
                }
                a4.setTransitionState(VisibilityState.SHOWN);
                return;
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.index) {
            case 0:
                // 0 is View.VISIBLE.
                this.host.rootView.setVisibility(0);
                final SearchBar o = this.host.searchBar;
                // getClass() throws NullPointerException when a0 is null, before the center view
                // is touched.
                o.a0.getClass();
                final View centerView = o.getCenterView();
                if (centerView != null) {
                    // The center view starts fully transparent; a null center view is skipped.
                    centerView.setAlpha(0.0f);
                }
                return;
            default:
                this.host.rootView.setVisibility(0);
                this.host.searchView.setTransitionState(VisibilityState.SHOWING);
                return;
        }
    }
}
