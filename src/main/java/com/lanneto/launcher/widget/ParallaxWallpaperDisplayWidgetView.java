/*
 * Shows up to three randomly chosen parallax wallpaper previews as cards in a horizontally
 * snapping list, with a title and one indicator dot per card. onFinishInflate wires the views,
 * adapter, spacing, snapping and dot recolouring, then requests wallpapers; the request runs again
 * each time the window becomes visible. The load task's callbacks pass the list to
 * setWallpaperItems, which picks the cards, refreshes the adapter and rebuilds the dots. onMeasure
 * sizes each card to a 1.77 height-to-width ratio and centres the widget through its margins.
 * Tapping the widget or the third card opens ParallaxWallpaperActivity; any other card opens a
 * preview.
 */
package com.lanneto.launcher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.InvariantDeviceProfile;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.gallerio.compat.ParallaxWallpaperActivity;

import java.util.ArrayList;
import java.util.Collections;

import newer.galaxya.launcher.R;

import unnamed.CacheLoadListener;
import unnamed.WallpaperConfigTask;

public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    private TextView titleTv;
    private RecyclerView rv;
    private LinearLayout indicator;
    private Adapter adapter;
    private LayoutInflater compatInflater;
    /**
     * Card size computed in onMeasure and read when a card is bound; both stay 0 until a measure
     * pass with all four margins at zero.
     */
    private int childWidth = 0;
    private int childHeight = 0;
    /**
     * Gap unit for card spacing and sizing: 8dp in pixels, set in onFinishInflate.
     */
    private int childPadding;
    /**
     * Backing list for the adapter, item count and spacing decoration; setWallpaperItems keeps it
     * at three entries or fewer.
     */
    private final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts a WallpaperConfigTask whose cached result and later update both replace the cards.
     * One load can therefore reshuffle the cards twice, and a failed load leaves the current cards
     * unchanged.
     */
    private void getWallpaperItems() {
        Context context = getContext();
        CacheLoadListener listener = new CacheLoadListener() {
            @Override
            public final void onCacheLoad(ArrayList wallpaperItems, ArrayList categories) {
                assignWallpaperItems(wallpaperItems);
            }

            @Override
            public final void onLoadFail() {
            }

            @Override
            public final void onLoadNewUpdate(ArrayList wallpaperItems, ArrayList categories) {
                assignWallpaperItems(wallpaperItems);
            }
        };
        ArrayList modules = ParallaxWallpaperActivity.wallpaperItems;
        WallpaperConfigTask task = new WallpaperConfigTask(context);
        // The listener is set before execute so that the task's results reach this view.
        task.listener = listener;
        task.execute();
    }

    private void assignWallpaperItems(ArrayList<WallpaperItem> items) {
        setWallpaperItems(items);
    }

    /**
     * Shuffles a copy, so the caller's list keeps its order, then keeps its first three entries.
     * For example, 10 items give 3 random cards, 2 items give both cards, and an empty list clears
     * every card and every dot.
     */
    private void setWallpaperItems(ArrayList<WallpaperItem> items) {
        ArrayList<WallpaperItem> temp = new ArrayList<>(items);
        // 随机化
        Collections.shuffle(temp);
        wallpaperItems.clear();
        wallpaperItems.addAll(temp.subList(0, Math.min(3, temp.size())));
        adapter.notifyDataSetChanged();
        // Indicator dots are added or removed so their count matches the shown items.
        if (indicator.getChildCount() > wallpaperItems.size()) {
            // For example, with 3 dots and 2 items, one dot is removed, starting at index 2.
            indicator.removeViews(wallpaperItems.size(), indicator.getChildCount() - wallpaperItems.size());
        }
        for (int i = indicator.getChildCount(); i < wallpaperItems.size(); i++) {
            // Dots use compatInflater, so this relies on onFinishInflate having set it before any
            // load result arrives.
            indicator.addView(compatInflater.inflate(R.layout.simple_imageview, this, false));
        }
        // The list returns to the first card and only the first dot is marked selected; the scroll
        // listener recolours every dot once a scroll settles.
        rv.scrollToPosition(0);
        for (int i = 0; i < indicator.getChildCount(); i++)
            ((ImageView) indicator.getChildAt(i)).setColorFilter(i == 0 ? 0xFF4135DF : 0xFFA1A1A1);
    }


    /**
     * Every event goes on to the ConstraintLayout dispatch unchanged, because the action cases do
     * nothing.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            getWallpaperItems();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.title);
        rv = findViewById(R.id.parallax_display_rv);
        indicator = findViewById(R.id.parallax_display_page_indicator);
        LauncherAppState appState = LauncherAppState.getInstance(getContext());
        InvariantDeviceProfile idp = appState.getInvariantDeviceProfile();
        if (idp != null) {
            DeviceProfile deviceProfile = idp.getDeviceProfile(getContext());
            if (deviceProfile != null) {
                // The title matches the launcher's icon label size, which is the pixel size times
                // its scale.
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.iconTextSizePx * deviceProfile.iconTextSizeScale);
            }
        }

        adapter = new Adapter();
        rv.setAdapter(adapter);

        childPadding = Utilities.pxFromDp(8f, getResources().getDisplayMetrics());
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Snaps the list to one card at a time. The scroll listener also uses it to find the card
        // that settled.
        PagerSnapHelper tq = new PagerSnapHelper();
        tq.attachToRecyclerView(rv);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first card gets a full gap on the left and half on the right, the last card
                // gets the reverse, and middle cards get half on each side. Neighbouring cards are
                // therefore always one full gap apart, and three cards take 4 gaps plus 3 card
                // widths, which is the total onMeasure divides up.
                int p = parent.getChildAdapterPosition(view);
                outRect.top = getChildPadding(ParallaxWallpaperDisplayWidgetView.this);
                if (p == 0) {
                    outRect.left = getChildPadding(ParallaxWallpaperDisplayWidgetView.this);
                    outRect.right = getChildPadding(ParallaxWallpaperDisplayWidgetView.this) / 2;
                } else if (p == getWallpaperItemList(ParallaxWallpaperDisplayWidgetView.this).size() - 1) {
                    outRect.left = getChildPadding(ParallaxWallpaperDisplayWidgetView.this) / 2;
                    outRect.right = getChildPadding(ParallaxWallpaperDisplayWidgetView.this);
                } else {
                    outRect.left = getChildPadding(ParallaxWallpaperDisplayWidgetView.this) / 2;
                    outRect.right = getChildPadding(ParallaxWallpaperDisplayWidgetView.this) / 2;
                }
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = tq.findSnapView(recyclerView.getLayoutManager());
                    int pos = recyclerView.getChildAdapterPosition(centerView);
                    for (int i = 0; i < getIndicator(ParallaxWallpaperDisplayWidgetView.this).getChildCount(); i++) {
                        ShapeableImageView imageView = (ShapeableImageView) getIndicator(ParallaxWallpaperDisplayWidgetView.this).getChildAt(i);
                        // The dot at the settled card's adapter position turns blue and every
                        // other dot turns grey.
                        if (i != pos) {
                            imageView.setColorFilter(0xFFA1A1A1);
                        } else {
                            imageView.setColorFilter(0xFF4135DF);
                        }
                    }
                }
            }
        });

        // Wrapping the context in the Material Components light theme lets the inflated card and
        // dot layouts resolve that theme's attributes.
        compatInflater = (LayoutInflater) new ContextThemeWrapper(getContext(), R.style.Theme_MaterialComponents_Light).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getWallpaperItems();
        setOnClickListener(v -> {
            Intent launchIntent = new Intent(getContext(), ParallaxWallpaperActivity.class);
            // The view's context is not always an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A launch failure is swallowed, and the click then does nothing visible.
            try {
                getContext().startActivity(launchIntent);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * These static accessors give the inner adapter, decoration and listener classes access to the
     * outer view's private fields.
     */
    private static int getChildPadding(ParallaxWallpaperDisplayWidgetView view) {
        return view.childPadding;
    }

    private static ArrayList<WallpaperItem> getWallpaperItemList(ParallaxWallpaperDisplayWidgetView view) {
        return view.wallpaperItems;
    }

    private static LayoutInflater getCompatInflater(ParallaxWallpaperDisplayWidgetView view) {
        return view.compatInflater;
    }

    private static int getChildWidth(ParallaxWallpaperDisplayWidgetView view) {
        return view.childWidth;
    }

    private static int getChildHeight(ParallaxWallpaperDisplayWidgetView view) {
        return view.childHeight;
    }

    private static LinearLayout getIndicator(ParallaxWallpaperDisplayWidgetView view) {
        return view.indicator;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.MarginLayoutParams llp = (MarginLayoutParams) getLayoutParams();
        if (llp.topMargin == 0 && llp.bottomMargin == 0 && llp.leftMargin == 0 && llp.rightMargin == 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // The card height available is the full height minus the title row's height and one
            // top gap.
            h -= ((ViewGroup) titleTv.getParent()).getMeasuredHeight();
            h -= childPadding;
            childHeight = h;
            // Fits three cards and four gaps across the width. For example, w=1080 and padding=22
            // give (1080-88)/3 = 330.
            childWidth = (w - childPadding * 4) / 3;
            // If the width limits the cards, for example 330*1.77 = 584 < h = 700, the card height
            // shrinks to 584. The spare height then becomes equal top and bottom margins.
            if (childWidth * 1.77f < h) {
                h = (int) (childWidth * 1.77f);
                childHeight = h;
                h += ((ViewGroup) titleTv.getParent()).getMeasuredHeight();
                h += childPadding;
                llp.bottomMargin = llp.topMargin = (getMeasuredHeight() - h) / 2;
            } else {
                // Otherwise the height limits the cards. For example, h=500 gives a width of 282,
                // a total width of 88+846 = 934, and side margins of (1080-934)/2 = 73.
                w = (int) (h / 1.77f);
                childWidth = w;
                w = childPadding * 4 + w * 3;
                llp.leftMargin = llp.rightMargin = (getMeasuredWidth() - w) / 2;
                h = getMeasuredHeight();
            }
            setMeasuredDimension(w, h);
        }
    }

    /**
     * Binds each shown wallpaper to a rounded card sized by the last measure pass and loads its
     * preview image.
     */
    final class Adapter extends RecyclerView.Adapter<Holder> {
        Adapter() {

        }

        @NonNull
        @Override
        public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getCompatInflater(ParallaxWallpaperDisplayWidgetView.this).inflate(R.layout.simple_round_imageview, parent, false);
            return new Holder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull Holder holder, int position) {
            View rootView = holder.itemView;
            ViewGroup.LayoutParams llp = rootView.getLayoutParams();
            // These sizes are 0 if binding happens before onMeasure has computed them.
            llp.width = getChildWidth(ParallaxWallpaperDisplayWidgetView.this);
            llp.height = getChildHeight(ParallaxWallpaperDisplayWidgetView.this);
            WallpaperItem item = getWallpaperItemList(ParallaxWallpaperDisplayWidgetView.this).get(position);
            // The "more" overlay appears only on the third card, marking it as the entry to the
            // full wallpaper screen.
            Holder.getMore(holder).setVisibility(position == 2 ? VISIBLE : GONE);

            RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                    .asBitmap();
            // Glide decodes the item's preview URL as a bitmap into the card's image view.
            requestBuilder.load(item.previewUrl).into(Holder.getIv(holder));

            WallpaperItem clickItem = getWallpaperItemList(ParallaxWallpaperDisplayWidgetView.this).get(position);
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The position is read at click time, but the preview opens the item captured
                    // when the card was bound.
                    int pos = holder.getAbsoluteAdapterPosition();
                    if (pos == 2) {
                        // The third item opens the parallax wallpaper activity
                        Context context = getContext();
                        ArrayList modules = ParallaxWallpaperActivity.wallpaperItems;
                        Intent i = new Intent();
                        i.setComponent(new ComponentName(context, ParallaxWallpaperActivity.class));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {

                        }
                        return;
                    }
                    Context context = getContext();
                    ArrayList modules = ParallaxWallpaperActivity.wallpaperItems;
                    PreviewActivity.start(context, clickItem, false);
                }
            });
        }

        @Override
        public final int getItemCount() {
            return getWallpaperItemList(ParallaxWallpaperDisplayWidgetView.this).size();
        }
    }

    /**
     * Caches the card's image view and its "more" overlay so binding does not search the view tree
     * again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final View more;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            more = itemView.findViewById(R.id.more_view);
        }

        private static ImageView getIv(Holder holder) {
            return holder.iv;
        }

        private static View getMore(Holder holder) {
            return holder.more;
        }
    }
}
