/*
 * Scroll listener that keeps the ruler highlight in step with the list. After each scroll it
 * inspects the first attached child. If that child is an app row for an unselected app, the ruler
 * lights the upper-cased first letter of the app's title. Otherwise it lights "2", the ruler's top
 * entry.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;

import unnamed.LetterResolver;

final class NotificationBadgeActivity$2 extends RecyclerView.OnScrollListener {
    public NotificationBadgeActivity$2(NotificationBadgeActivity activity) {
        owner = activity;
    }

    final NotificationBadgeActivity owner;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View childAt = recyclerView.getChildAt(0);
        RecyclerView.ViewHolder viewHolderForItemId = recyclerView.getChildViewHolder(childAt);
        // The highlight changes only when the first child has a view holder.
        if (viewHolderForItemId != null) {
            int itemViewType = viewHolderForItemId.getItemViewType();
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            NotificationBadgeActivity activity = this.owner;
            // View type 1005 together with the AppsItemViewHolder check identifies a common-app
            // row. Headers and other row types fall through to the "2" highlight.
            if (itemViewType == 1005 && (viewHolderForItemId instanceof NotificationBadgeAdapter$AppsItemViewHolder)) {
                AppInfo commAppItemForPosition = NotificationBadgeActivity.getNotificationBadgeAdapter(activity).getCommAppItemForPosition(childAdapterPosition);
                // Selected apps got no ruler letter in onCreate, so they fall back to "2" just
                // like non-app rows.
                if (!NotificationBadgeActivity.getSelectedPkgs(activity).contains(commAppItemForPosition.componentName.getPackageName())) {
                    // Concatenating with "" turns a null or non-string title into a string before
                    // the first letter is resolved.
                    String letter = LetterResolver.getInstance().getFirstLetter("" + commAppItemForPosition.title);
                    if (letter != null) {
                        String rulerString = letter.toUpperCase();
                        // The same letter is passed as both arguments, and the same pattern is
                        // used for the "2" fallback below.
                        NotificationBadgeActivity.getRulerView(activity).lightRuler(rulerString, rulerString, true);
                        return;
                    }
                }
            }
            NotificationBadgeActivity.getRulerView(activity).lightRuler("2", "2", true);
        }
    }
}
