package unnamed;

import android.content.Context;
import android.view.View;

import com.welrovan.theme.ThemeHelper;

import newer.galaxya.launcher.R;

/**
 * The like button of a theme cell: toggles the user's like of the theme (kept under the theme's
 * name) and moves the shown count by one, up on a like and down on an unlike.
 */
public final class LikeClickListener implements View.OnClickListener {
    private final ThemeInfo mTheme;
    private final ThemeLatestViewHolder mHolder;

    public LikeClickListener(Object adapter, ThemeInfo theme, ThemeLatestViewHolder holder, int mode) {
        mTheme = theme;
        mHolder = holder;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        String key = mTheme.name;
        boolean liked = ThemeHelper.getThemeIsLike(context, key);
        int likeNum = ThemeHelper.getThemeLikeNum(context, mTheme.likeNum, key);
        likeNum = liked ? Math.max(likeNum - 1, 0) : likeNum + 1;
        ThemeHelper.setThemeLikeNum(context, likeNum, key);
        ThemeHelper.setThemeIsLike(context, key, !liked);
        mTheme.liked = !liked;
        mHolder.likeNum.setText(String.valueOf(likeNum));
        mHolder.likeIcon.setImageResource(liked ? R.drawable.ic_love : R.drawable.ic_love_selected);
    }
}
