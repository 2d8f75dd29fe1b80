/*
 * Shows a two-choice assistant picker in the welcome guide and passes the chosen item to a
 * listener when the page closes. onFinishInflate loads the first two local assistant items, fills
 * in their previews and labels, and wires up the clicks. onClick records which card is selected,
 * and updateUI restyles both cards to match. makeViewInvisible removes the view from its parent on
 * the UI thread, then calls mOnCompleteListener with the item passed in. setLauncher must be
 * called before makeViewInvisible, and setBrother before a skip click, because both fields are
 * used without null checks.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.util.UIUtils;
import com.lanneto.launcher.views.RippleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.live2dndk.setting.AssistantItem;
import com.welrovan.live2dndk.setting.AssistantItemHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import com.lanneto.launcher.theme.ThemeColor;

/**
 * Holds the selection as an index into the two loaded items, not as a reference, so a caller pairs
 * getCheckedWhich with getFirstAssistant or getSecondAssistant to resolve it.
 */
public class AssistantChooseView extends RelativeLayout implements Insettable,View.OnClickListener{
    /**
     * Index of the selected card: 0 for the first assistant, 1 for the second. It starts at 0, so
     * the first card is preselected when updateUI first runs.
     */
    private int mCheckedWhich = 0;
    private ShapeableImageView mIv1;
    private ShapeableImageView mIv2;

    private LinearLayout llBottom;

    private TextView mTitle;
    private TextView mSummary;
    private TextView mText1;
    private TextView mText2;
    private View mText1Container;
    private View mText2Container;

    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;

    private RippleView mGo;

    /**
     * Held weakly so this page does not keep the launcher alive; when the reference has been
     * cleared, makeViewInvisible falls back to posting on the view itself.
     */
    private WeakReference<Launcher> mLauncher;
    private AssistantItem mAssistantItem1;
    private AssistantItem mAssistantItem2;

    /**
     * Only the two-argument constructor exists, which is the one layout inflation calls; child
     * views are looked up later, in onFinishInflate.
     */
    public AssistantChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    // Static accessors for the selection state, used from outside this class.
    public static AssistantItem getFirstAssistant(AssistantChooseView view) {
        return view.mAssistantItem1;
    }

    public static AssistantItem getSecondAssistant(AssistantChooseView view) {
        return view.mAssistantItem2;
    }

    public static int getCheckedWhich(AssistantChooseView view) {
        return view.mCheckedWhich;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        mIv1 = findViewById(R.id.iv_image1);
        mIv2 = findViewById(R.id.iv_image2);

        mTitle = findViewById(R.id.title);
        mSummary = findViewById(R.id.summary);

        mText1 = findViewById(R.id.text1);
        mText2 = findViewById(R.id.text2);

        mText1Container = findViewById(R.id.text1_container);
        mText2Container = findViewById(R.id.text2_container);

        mGo = findViewById(R.id.ripple_go);
        llBottom = findViewById(R.id.bottom_container);

        mCheckBox1 = findViewById(R.id.checkbox1);
        mCheckBox2 = findViewById(R.id.checkbox2);

        mTitle.setText(R.string.choose_assistant);
        mSummary.setText(R.string.choose_assistant_summary);

        // Needs at least two local items, since get(0) and get(1) throw IndexOutOfBoundsException
        // otherwise; any further items are not shown.
        ArrayList<AssistantItem> items = AssistantItemHelper.getLocalAssistantItems(getContext());
        mAssistantItem1 = items.get(0);
        mAssistantItem2 = items.get(1);

        // If a preview lookup throws, the rest of this block is skipped, so neither item gets its
        // head name set; the name labels after the catch are still filled in.
        try {
            mIv1.setImageResource(AssistantItemHelper.getLocalAssistantPreviewID(mAssistantItem1.getName()));
            mIv2.setImageResource(AssistantItemHelper.getLocalAssistantPreviewID(mAssistantItem2.getName()));
            mAssistantItem1.setHeadUrl("assistant_head1");
            mAssistantItem2.setHeadUrl("assistant_head2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mText1.setText(mAssistantItem1.getName2());
        mText2.setText(mAssistantItem2.getName2());

        // Runs once here so the preselected first card is styled before any click.
        updateUI();

        // Every clickable part of a card (image, checkbox, text and text container) goes to
        // onClick, which maps all of them to the same index.
        mIv1.setOnClickListener(this);
        mIv2.setOnClickListener(this);

        // Completion of the Go ripple is handled by a listener built around this view with type 1.
        mGo.setOnRippleCompleteListener(new ThemeChooseView$1(this,1));
        mCheckBox1.setOnClickListener(this);
        mCheckBox2.setOnClickListener(this);
        mText1Container.setOnClickListener(this);
        mText2Container.setOnClickListener(this);
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bottom container is raised by the navigation bar height only when the device reports
        // a bar of non-zero height; the null check covers layouts without that container.
        int mNavBarHeight = Utilities.getNavBarHeight(getResources());
        if (Utilities.hasNavBar(getResources()) && mNavBarHeight != 0) {
            if (llBottom != null) {
                // 底部添加导航栏高度
                ((MarginLayoutParams) llBottom.getLayoutParams()).bottomMargin += mNavBarHeight;
            }
        }

    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // A tap on a checkbox also passes through updateUI, which sets both boxes again, so the
        // selected one stays checked even if the tap toggled it off.
        if (viewId == R.id.text1 || viewId == R.id.text1_container || viewId == R.id.checkbox1 || viewId == R.id.iv_image1) {
            mCheckedWhich = 0;
            updateUI();
        } else if (viewId == R.id.text2 || viewId == R.id.text2_container || viewId == R.id.checkbox2 || viewId == R.id.iv_image2) {
            mCheckedWhich = 1;
            updateUI();
        }else if (viewId == R.id.wallpaper_recommend_skip){
            brother.setVisibility(VISIBLE);
            makeViewInvisible(mAssistantItem1, false);
        } 
    }

    /**
     * The selected card gets a theme-colour stroke, full alpha and a checked box; the other gets a
     * white stroke, 0.5 alpha and an unchecked box. A value other than 0 or 1 leaves the views
     * unchanged.
     */
    private void updateUI() {
        LinearLayout.LayoutParams checked = new LinearLayout.LayoutParams(UIUtils.dip2px(getContext(), 152), UIUtils.dip2px(getContext(), 321));
        LinearLayout.LayoutParams notChecked = new LinearLayout.LayoutParams(UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 320));
        if (mCheckedWhich == 0) {
            mIv1.setStrokeColor(ColorStateList.valueOf(ThemeColor.getThemeColor()));
            mIv2.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            mText2Container.setAlpha(0.5f);
            mText1Container.setAlpha(1f);
            mCheckBox1.setChecked(true);
            mCheckBox2.setChecked(false);

        } else if (mCheckedWhich == 1) {
            mIv1.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            mIv2.setStrokeColor(ColorStateList.valueOf(ThemeColor.getThemeColor()));
            mText2Container.setAlpha(1f);
            mText1Container.setAlpha(0.5f);
            mCheckBox1.setChecked(false);
            mCheckBox2.setChecked(true);
        }
    }

    /**
     * Public and unset by default. It is called only from makeViewInvisible, inside a try block,
     * so a missing listener ends in a printed exception after the view has already been removed.
     */
    public  AssistantChooseView$OnCompleteListener mOnCompleteListener;

    /**
     * Does nothing; the only inset handling in this view is the navigation bar margin added in
     * onAttachedToWindow.
     */
    @Override
    public final void setInsets(Rect insets) {

    }
    private final Context mContext;
    private DragLayer brother;

    /**
     * The cast throws ClassCastException for a view that is not a DragLayer, before the view is
     * hidden; the sibling stays hidden until the skip branch of onClick shows it.
     */
    public final void setBrother(View brother) {
        this.brother = (DragLayer)brother;
        brother.setVisibility(View.GONE);
    }

    public final void setLauncher(Launcher launcher){
        mLauncher = new WeakReference<>(launcher);
    }

    /**
     * Both branches do the same work: hide the view, detach it and notify the listener. If the
     * view has no parent when the runnable runs, nothing happens, so two calls in a row notify
     * only once.
     */
    public final void makeViewInvisible(final AssistantItem item, final boolean apply) {

        // Throws NullPointerException if setLauncher was never called; a cleared reference takes
        // the post branch.
        final Launcher launcher = mLauncher.get();
        if (launcher != null) {
            launcher.runOnUiThread(new Runnable() {
                public final void run() {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        setVisibility(View.GONE);
                        try {
                            // Removal comes before the callback, so the listener sees this page
                            // already detached.
                            parent.removeView(AssistantChooseView.this);
                            mOnCompleteListener.onComplete(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        setVisibility(View.GONE);
                        try {
                            parent.removeView(AssistantChooseView.this);
                            mOnCompleteListener.onComplete(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
