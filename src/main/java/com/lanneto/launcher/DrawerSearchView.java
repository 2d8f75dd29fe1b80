/*
 * Shows a full-screen search panel over the launcher, animates it in and out, and forwards each
 * query change to a subclass. startEntrance hides the content and posts expand, which runs a
 * reveal clip, a slide-in and a background fade together. collapse reverses this and ends by
 * calling the launcher's removeSearchView. setLauncher must run before use: it applies colors,
 * adds the subclass scroll view and wires the listeners. Edits to the search bar flow through
 * updateSearch to onQueryChanged, and the transitioning flag blocks clicks while any animation
 * runs.
 */
package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Property;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanneto.launcher.anim.BgColorEvaluator;
import com.lanneto.launcher.anim.RectRevealOutlineProvider;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.databinding.DrawerSearchLayoutBindingImpl;
import com.lanneto.launcher.util.DisplayHelper;
import com.lanneto.launcher.views.RippleScrollView;

import java.text.Collator;
import java.util.Locale;

import newer.galaxya.launcher.R;

import unnamed.LayoutBinder;

public abstract class DrawerSearchView extends LinearLayout implements View.OnClickListener, Insettable {
    /** Text, icon and hint colors of the search bar. */
    public int[] mColors;
    public Launcher mLauncher;
    protected RippleScrollView rippleScrollView;
    public final DrawerSearchLayoutBindingImpl searchBinding;
    private boolean showKeyboardOnAttach = true;
    private AnimatorSet animatorSet = null;
    /**
     * Vertical distance in pixels that expand slides the panel from; collapse reuses it as its
     * start offset when the apps view is hidden.
     */
    private int translationOffset = 0;
    /**
     * Last query text handed to onQueryChanged; null until updateSearch first runs, and a non-null
     * value makes applyColors re-send the query.
     */
    protected String declared = null;
    /**
     * Set by collapse and cleared by expand; stops a second collapse from restarting and stops
     * cancelAnimations from cancelling the collapse, whose end handler removes the view.
     */
    private boolean collapsing = false;
    /**
     * While true, onClick ignores every click, so taps during an animation cannot remove or
     * restart the panel.
     */
    private boolean transitioning = false;

    public DrawerSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Collator.getInstance();

        // Required for getChildDrawingOrder below to be consulted at all.
        setChildrenDrawingOrderEnabled(true);
        // Inflates the layout straight into this view, so the binding's children are this
        // LinearLayout's children.
        searchBinding = (DrawerSearchLayoutBindingImpl) LayoutBinder.inflate(LayoutInflater.from(context),
                R.layout.drawer_search_layout, this, true);
        searchBinding.searchbar.requestFocus();
        // Lets taps on the view itself, outside the panel, reach onClick's v == this branch and
        // dismiss the search.
        setOnClickListener(this);
        setClipToPadding(false);
    }

    /**
     * Starts the reveal at horizontal position x, centered vertically on the search bar. Returns
     * without any change if the view is detached, since the measurements it reads would not be
     * valid.
     */
    public static void expand(final DrawerSearchView view, int x) {
        if (!view.isAttachedToWindow()) {
            return;
        }
        view.collapsing = false;
        view.transitioning = true;
        final DrawerSearchLayoutBindingImpl searchBinding = view.searchBinding;
        final TextView searchbar = searchBinding.searchbar;
        final View searchbarLayout = searchBinding.searchbarLayout;
        final View linearlayout = searchBinding.linearlayout;
        searchbar.setCursorVisible(false);
        // Vertical center of the search bar row, used as the reveal's starting point.
        final int y = searchbarLayout.getTop() + searchbarLayout.getMeasuredHeight() / 2;
        final int radius = DisplayHelper.get().spFromDp(48);
        final Rect contentRect = new Rect();
        contentRect.set(0, 0, linearlayout.getMeasuredWidth(), linearlayout.getMeasuredHeight());
        RectRevealOutlineProvider clipRectRevealOutlineProvider = new RectRevealOutlineProvider(x, y, radius, contentRect);
        ValueAnimator anim = clipRectRevealOutlineProvider.createRevealAnimator(linearlayout, false);
        // Starts the clip fully closed, so nothing of the panel shows before the first frame.
        clipRectRevealOutlineProvider.setProgress(0f);

        // switch linearlayout to a hardware layer while the outline is animated
        (anim).setInterpolator(RectRevealOutlineProvider.interpolator);
        (anim).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                DrawerSearchLayoutBindingImpl searchBinding = view.searchBinding;
                searchBinding.linearlayout.setLayerType(View.LAYER_TYPE_NONE, null);
                setTransitioning(view, false);
                searchBinding.searchbar.setCursorVisible(true);
                searchBinding.searchbar.requestFocus();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                DrawerSearchLayoutBindingImpl searchBinding = view.searchBinding;
                searchBinding.linearlayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                searchBinding.linearlayout.setVisibility(View.VISIBLE);
                searchBinding.contentScrollviewParent.setVisibility(View.VISIBLE);
                searchBinding.searchbarBackground.setVisibility(View.VISIBLE);
            }
        });
        // Overridden by the set's 400 ms duration below, because AnimatorSet.setDuration applies
        // to every child.
        anim.setDuration(350);

        // Get the distance of this view from the target location
        int[] src = new int[2];
        linearlayout.setAlpha(0.5f);
        linearlayout.getLocationInWindow(src);
        int dest = 0;
        // The offset places the panel's top half a search-bar height above the window top. For
        // example, a window y of 200 and a bar height of 48 give 0 - 200 - 24 = -224, so the panel
        // starts 224 px higher and slides down to rest.
        view.translationOffset = (int)(dest - src[1] - searchBinding.searchbar.getHeight() / 2.0f);
        linearlayout.setTranslationY(view.translationOffset);
        linearlayout.setAlpha(1f);
        ValueAnimator transAnim = ValueAnimator.ofFloat(0, 1);
        transAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateTransition(view, animation);
            }
        });
        transAnim.setInterpolator(RectRevealOutlineProvider.interpolator);

        // Starts the fade from the current solid background color, or from 0 when the background
        // is missing or not a ColorDrawable.
        int oldBgColor = 0;

        if (view.getBackground() != null && view.getBackground() instanceof ColorDrawable) {
            oldBgColor = ((ColorDrawable) view.getBackground()).getColor();
        }
        int bgColorFrom = oldBgColor;
        // The same value collapse falls back to as its start color, so the two fades meet.
        int bgColorTo = 0x8C080808;

        ObjectAnimator.ofInt(view, "backgroundColor", bgColorFrom, bgColorTo);

        ObjectAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", bgColorFrom, bgColorTo);
        // "backgroundColor" is animated as an int, so a color evaluator is needed to blend ARGB
        // channels instead of interpolating the raw integer.
        colorAnim.setEvaluator(BgColorEvaluator.with());
        colorAnim.setInterpolator(RectRevealOutlineProvider.interpolator);
        colorAnim.setDuration(350);

        searchBinding.searchbarBackground.setAlpha(1f);
        colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                setTransitioning(view, true);
                DrawerSearchLayoutBindingImpl searchBinding = view.searchBinding;
                searchBinding.searchbarBackground.setVisibility(View.VISIBLE);
                searchBinding.contentScrollviewParent.setVisibility(View.VISIBLE);
            }
        });
        view.animatorSet = new AnimatorSet();
        // The reveal, slide and fade run together, and the set is stored so cancelAnimations and
        // collapse can cancel it.
        view.animatorSet.playTogether(transAnim, colorAnim, anim);
        view.animatorSet.setDuration(400);
        view.animatorSet.start();
    }

    /**
     * Maps the animator's fraction to the panel's alpha and slide. (value - 0.5) * 1 + 0.5 reduces
     * to value, so alpha runs 0 to 1, while translation runs from translationOffset to 0; at value
     * 0.25 with an offset of -224, alpha is 0.25 and translation is -168.
     */
    public static void updateTransition(DrawerSearchView view, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        DrawerSearchLayoutBindingImpl searchBinding = view.searchBinding;
        searchBinding.linearlayout.setAlpha((value - 0.5f) * 1.0f + 0.5f);
        searchBinding.linearlayout.setTranslationY((1-value) * view.translationOffset);
    }

    public static void setTransitioning(DrawerSearchView view, boolean transitioning) {
        view.transitioning = transitioning;
    }

    /**
     * Cancels a running expand but leaves a collapse running, so the collapse can still reach its
     * removeSearchView call. The keyboard is hidden in both cases.
     */
    public final void cancelAnimations() {
        if (!collapsing && animatorSet != null) {
            animatorSet.cancel();
        }
        hideSoftInput();
    }

    /**
     * Drawer panel tint: the night window background color when the "Black" style is stored,
     * otherwise opaque 0xFFF8F8F8.
     */
    public final int getBackgroundColor() {
        String drawerBgColorStyle = LauncherPrefs.getDrawerBgColorStyle(mLauncher);
        if ("Black".equals(drawerBgColorStyle)) {
            return mLauncher.getResources().getColor(R.color.windowBackgroundNight);
        } else {
            return 0xFFF8F8F8;
        }
    }

    public abstract RippleScrollView createScrollView();

    /**
     * Reverse of expand: the reveal shrinks toward a point in the panel and the background fades
     * to 0. When the animation ends, the panel is hidden and the launcher removes the view. Repeat
     * calls are ignored once collapsing is set.
     */
    @SuppressLint("NewApi")
    public final void collapse() {
        int translationOffset = this.translationOffset;
        DrawerSearchLayoutBindingImpl searchBinding = this.searchBinding;
        View searchbarBackground = searchBinding.searchbarBackground;
        View linearlayout = searchBinding.linearlayout;

        int x = ((ViewGroup.MarginLayoutParams) searchbarBackground.getLayoutParams()).leftMargin;

        if (!collapsing) {
            // Stops an expand that is still running, so its end listener does not re-enable the
            // cursor and refocus during the collapse.
            if (animatorSet != null) {
                animatorSet.cancel();
            }

            transitioning = true;
            collapsing = true;
            searchBinding.searchbar.setCursorVisible(false);

            final int radius = DisplayHelper.get().spFromDp(48);
            final int width = linearlayout.getMeasuredWidth();
            final int height = linearlayout.getMeasuredHeight();
            final int top = DisplayHelper.get().spFromDp(8);
            final int startY;

            // When the apps view is showing, the panel starts half its height above its place;
            // otherwise it starts at the offset expand slid it from.
            if (mLauncher.isAppsViewVisible()) {
                startY = -height / 2;
            } else {
                startY = translationOffset;
            }

            final Rect contentRect = new Rect();
            // Content rect inset from the top by spFromDp(8); the reveal closes toward its
            // horizontal center, a third of the way down.
            contentRect.set(0, top, width, height);
            RectRevealOutlineProvider clipRectRevealOutlineProvider =
                    new RectRevealOutlineProvider(width / 2, (int)(contentRect.height() / 3.0f), radius, contentRect);
            ValueAnimator anim = clipRectRevealOutlineProvider.createRevealAnimator(linearlayout, true);
            // Starts the clip fully open to match the expanded panel.
            clipRectRevealOutlineProvider.setProgress(1.0f);
            // switch linearlayout to a hardware layer while the outline is animated
            anim.setInterpolator(RectRevealOutlineProvider.interpolator);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    DrawerSearchLayoutBindingImpl searchBinding = DrawerSearchView.this.searchBinding;
                    searchBinding.linearlayout.setVisibility(View.INVISIBLE);
                    searchBinding.linearlayout.setLayerType(View.LAYER_TYPE_NONE, null);
                    setTransitioning(DrawerSearchView.this, false);
                    // Runs only once the reveal has finished, so the view is not removed while it
                    // is still animating.
                    mLauncher.removeSearchView(false);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    DrawerSearchLayoutBindingImpl searchBinding = DrawerSearchView.this.searchBinding;
                    searchBinding.linearlayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    searchBinding.linearlayout.setVisibility(View.VISIBLE);
                    searchBinding.contentScrollviewParent.setVisibility(View.VISIBLE);
                    searchBinding.searchbarBackground.setVisibility(View.VISIBLE);
                }
            });
            anim.setDuration(350);
            // Replaces the interpolator set a few lines earlier, so the reveal alone uses
            // accelerate-decelerate.
            anim.setInterpolator(new AccelerateDecelerateInterpolator());

            linearlayout.setAlpha(1f);
            linearlayout.setTranslationY(startY);

            ValueAnimator transAnim = ValueAnimator.ofFloat(0, 1);
            transAnim.addUpdateListener(new TranslationUpdateListener(this, startY));
            transAnim.setInterpolator(RectRevealOutlineProvider.interpolator);

            int oldBgColor;
            // Falls back to expand's target color when the background is not a ColorDrawable, so
            // the fade still starts from the expanded look.
            if (getBackground() != null && getBackground() instanceof ColorDrawable) {
                oldBgColor = ((ColorDrawable)getBackground()).getColor();
            } else {
                oldBgColor = 0x8C080808;
            }
            int bgColorFrom = oldBgColor;
            // A target of 0 fades the background to fully transparent.
            int bgColorTo = 0;

            Property<Drawable, Integer> property = LauncherAnimUtils.DRAWABLE_ALPHA;
            ObjectAnimator colorAnim = new ObjectAnimator();
            colorAnim.setTarget(this);
            colorAnim.setPropertyName("backgroundColor");
            colorAnim.setIntValues(bgColorFrom, bgColorTo);
            colorAnim.addListener(LauncherAnimUtils.sEndAnimListener);
            new FirstFrameAnimatorHelper(colorAnim, this);
            colorAnim.setEvaluator(BgColorEvaluator.with());
            colorAnim.setInterpolator(RectRevealOutlineProvider.interpolator);
            colorAnim.setDuration(350);
            colorAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    DrawerSearchLayoutBindingImpl searchBinding = DrawerSearchView.this.searchBinding;
                    searchBinding.contentScrollviewParent.setVisibility(View.VISIBLE);
                    searchBinding.searchbarBackground.setVisibility(View.VISIBLE);
                }
            });

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(transAnim, colorAnim, anim);
            animatorSet.start();
        }
    }

    /**
     * Key presses that no child handled are handled here, and only on ACTION_DOWN. Left Ctrl
     * clears a non-empty query, or closes the search when the query is already empty. Any other
     * key that produces a non-whitespace character is sent to the search bar, so typing anywhere
     * goes into the query.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean processed = super.dispatchKeyEvent(event);
        if (!processed && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            DrawerSearchLayoutBindingImpl searchBinding = this.searchBinding;
            switch (keyCode) {
                case KeyEvent.KEYCODE_CTRL_LEFT:
                    if (searchBinding.searchbar.length() != 0) {
                        searchBinding.searchbar.setText("");
                        return true;
                    } else {
                        mLauncher.removeSearchView(true);
                        return true;
                    }
                default:
                    int unicodeChar = event.getUnicodeChar();
                    // getUnicodeChar returns 0 for keys with no character, so those and whitespace
                    // keys fall through to the default result.
                    if ((unicodeChar > 0) && (!Character.isWhitespace(unicodeChar))) {
                        searchBinding.searchbar.requestFocus();
                        searchBinding.searchbar.onKeyDown(event.getKeyCode(), event);
                        return true;
                    }
                    break;
            }
        }
        return processed;
    }

    /**
     * mColors indices as used here: 0 is text, 1 is the clear and search icon tint, 2 is the hint.
     */
    public void applyColors() {
        this.mColors = createColors();
        int bgColor = getBackgroundColor();

        Drawable panelDrawable = getContext().getDrawable(R.drawable.quantum_panel);
        // MULTIPLY keeps the panel drawable's shading while tinting it with the drawer color.
        panelDrawable.setColorFilter(bgColor, PorterDuff.Mode.MULTIPLY);
        searchBinding.linearlayout.setBackground(panelDrawable);

        TextView searchbar = this.searchBinding.searchbar;
        searchbar.setTextColor(mColors[0]);
        searchbar.setHintTextColor(mColors[2]);
        this.searchBinding.searchbarIconClear.setColorFilter(mColors[1], PorterDuff.Mode.SRC_ATOP);
        this.searchBinding.searchbarIcon.setColorFilter(mColors[1], PorterDuff.Mode.SRC_ATOP);
        // Re-sends the current query only after a first one exists, so a color change can refresh
        // results that were already shown.
        if (this.declared != null) {
            updateSearch(true);
        }
    }

    /**
     * Hides the content and sets both alphas to 0 so nothing flashes. The expand call is posted to
     * a later UI-thread message, so the getTop and measured sizes it reads come after the current
     * pass.
     */
    public final void startEntrance(final int x) {
        this.transitioning = true;
        DrawerSearchLayoutBindingImpl searchBinding = this.searchBinding;
        searchBinding.searchbar.requestFocus();
        searchBinding.contentScrollviewParent.setVisibility(View.INVISIBLE);
        searchBinding.searchbarBackground.setAlpha(0f);
        searchBinding.linearlayout.setAlpha(0f);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                DrawerSearchView.expand(DrawerSearchView.this, x);
            }
        });
    }

    public abstract void onQueryChanged(String text, String filtered);

    /**
     * Pushes the query to onQueryChanged only when it differs from declared, or when force is set.
     * filtered is the query lowercased in the default locale with all whitespace removed; for
     * example, "My App " becomes "myapp".
     */
    public final void updateSearch(boolean force) {
        DrawerSearchLayoutBindingImpl searchBinding = this.searchBinding;
        Editable text = searchBinding.searchbar.getText();
        if (force || !TextUtils.equals(text, this.declared)) {
            // The clear icon shows only when there is text. The market icon shows only when the
            // query is empty, and is removed from layout otherwise.
            searchBinding.searchbarIconClear.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            searchBinding.searchbarIconMarket.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            this.declared = text.toString();
            String text_lc = this.declared.toLowerCase(Locale.getDefault());
            String filtered = text_lc.replaceAll("\\s", "");
            onQueryChanged(this.declared, filtered);
        }
    }


    /**
     * Reverses the drawing order, so the first child draws last and on top. With 3 children,
     * drawing position 0 draws child 2.
     */
    @Override
    public final int getChildDrawingOrder(int numChildren, int drawingPosition) {
        return numChildren - drawingPosition - 1;
    }

    public final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public abstract int[] createColors();

    /**
     * Clicks are ignored during any animation. A tap on the view itself or on the search icon
     * hides the keyboard and removes the search. The clear icon empties the query and refocuses
     * the bar. The market icon opens the store home for an empty query, or a store search for the
     * URI-encoded query.
     */
    @Override
    public final void onClick(View v) {
        if (transitioning) {
            return;
        }
        Launcher launcher = mLauncher;
        if (v == this) {
            hideSoftInput();
            launcher.removeSearchView(true);
            return;
        }
        int id = v.getId();
        if (id == R.id.searchbar_icon) {
            hideSoftInput();
            launcher.removeSearchView(true);
        } else {
            DrawerSearchLayoutBindingImpl searchBinding = this.searchBinding;
            if (id == R.id.searchbar_icon_clear) {
                searchBinding.searchbar.setText("");
                searchBinding.searchbar.requestFocus();
            } else {
                // Any other view id is ignored.
                if (id != R.id.searchbar_icon_market) {
                    return;
                }
                String query = searchBinding.searchbar.getText().toString();
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.APP_MARKET");
                if (!TextUtils.isEmpty(query)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?c=apps&q=" + Uri.encode(query)));
                }
                // Opens the store in a new, cleared task rather than on top of the launcher's own
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    launcher.startActivitySafely(v, intent, null);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(launcher, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // A press below the top of the results area hides the keyboard. The event is still passed
        // on normally, so scrolling the results works.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > this.searchBinding.contentScrollviewParent.getTop()) {
            hideSoftInput();
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Always consumes touches, so taps on empty parts of the overlay never reach the launcher
     * views beneath it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        return true;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Shows the keyboard only the first time the window becomes visible; the flag is then
        // cleared, so later visibility changes leave it alone.
        if (this.showKeyboardOnAttach && visibility == VISIBLE) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            this.showKeyboardOnAttach = false;
        }
    }

    /**
     * Applies system insets as padding; setClipToPadding(false) in the constructor still lets
     * children draw into the padded area.
     */
    @Override
    public void setInsets(Rect insets) {
        setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * One-time setup that must run before the search is used. Colors are applied before the scroll
     * view exists; declared is still null at that point, so no query is sent early. The closing
     * updateSearch(true) sends the first query after every listener and the scroll view are in
     * place.
     */
    public void setLauncher(Launcher launcher) {
        this.mLauncher = launcher;
        applyColors();
        RippleScrollView scrollView = this.rippleScrollView = createScrollView();
        searchBinding.contentLayout.addView(scrollView);
        // Tapping the bar background is handled by CollapseClickListener rather than by onClick.
        this.searchBinding.searchbarBackground.setOnClickListener(new CollapseClickListener(this));

        searchBinding.searchbar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs the query check, and unchanged text is filtered out by
                // updateSearch itself.
                updateSearch(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        searchBinding.searchbarIcon.setOnClickListener(this);
        searchBinding.searchbarIconMarket.setOnClickListener(this);
        searchBinding.searchbarIconClear.setOnClickListener(this);
        updateSearch(true);
    }
}
