/*
 * Feeds a RecyclerView with one title row followed by rows of one or two game pictures, each with
 * a play label. Position 0 binds the String at items index 0 as the title, and each later position
 * binds an int[] whose entries 0 and 2 are loaded with Glide as the two pictures. onBindViewHolder
 * stores the row position as a tag on the pictures and labels. The shared touch listener reads
 * that tag back, darkens the picture while it is pressed and, on release, reports the slot and row
 * to clickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class GameBoxAdapter extends RecyclerView.Adapter implements View.OnTouchListener {
    public FragmentActivity activity;
    public LayoutInflater inflater;
    /**
     * imageWidth and imageHeight size both pictures once, when a game row is created; cellWidth is
     * applied to the image container again on every bind.
     */
    public int imageWidth, imageHeight, cellWidth;
    /**
     * Optional; when it is null, a release only clears the pressed tint and reports nothing.
     */
    public TypedHolder clickListener;
    /**
     * Index 0 holds the title String. Every later index holds the int[] for one row, read as two
     * games when its length is 4 and as one game otherwise.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    @Override
    public final int getItemViewType(int position) {
        // Position 0 gets the title type 0 and any positive position gets the game-row type 1; a
        // negative position also falls back to 0.
        return position == 0 ? 0 : position > 0 ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
            // Unknown view types also get a title row, so only type 1 builds a game row.
            default:
                view = this.inflater.inflate(R.layout.game_box_title, parent, false);
                return new GameBoxViewHolder(view);
            case 1:
                view = this.inflater.inflate(R.layout.game_box_game_list, parent, false);
                final GameViewHolder gameViewHolder = new GameViewHolder(view);
                gameViewHolder.imageContainer = view.findViewById(R.id.game_image_container);
                gameViewHolder.background1 = view.findViewById(R.id.game_box_game_background1);
                gameViewHolder.play1 = view.findViewById(R.id.game_box_game_list_play1);
                // The same adapter listens to all four touch targets, and onTouch tells them apart
                // by view id.
                gameViewHolder.background1.setOnTouchListener(this);
                gameViewHolder.play1.setOnTouchListener(this);
                gameViewHolder.background2 = view.findViewById(R.id.game_box_game_background2);
                gameViewHolder.play2 = view.findViewById(R.id.game_box_game_list_play2);
                gameViewHolder.background2.setOnTouchListener(this);
                gameViewHolder.play2.setOnTouchListener(this);
                // The layout params are read from the first picture and set on both pictures, so
                // both slots get imageWidth by imageHeight.
                ViewGroup.LayoutParams params = gameViewHolder.background1.getLayoutParams();
                params.height = imageHeight;
                params.width = imageWidth;
                gameViewHolder.background1.setLayoutParams(params);
                gameViewHolder.background2.setLayoutParams(params);

                return gameViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ArrayList items = this.items;
        if (holder instanceof GameBoxViewHolder) {
            final GameBoxViewHolder viewHolder = (GameBoxViewHolder) holder;
            // Title holders always read index 0 whatever their position, and the text is set only
            // when that entry is a String.
            if (items.get(0) instanceof String) {
                final String item = (String) items.get(0);
                viewHolder.titleView.setText(item);
            }
        } else if (holder instanceof GameViewHolder) {
            final GameViewHolder viewHolder = (GameViewHolder) holder;
            final View backgroundContainer = viewHolder.imageContainer;
            final ViewGroup.LayoutParams params = backgroundContainer.getLayoutParams();
            // This is set on each bind, so a recycled holder picks up the current cellWidth.
            params.width = this.cellWidth;
            backgroundContainer.setLayoutParams(params);
            final TextView play1 = viewHolder.play1;
            final ImageView background2 = viewHolder.background2;
            final TextView play2 = viewHolder.play2;
            final ImageView background1 = viewHolder.background1;
            final FragmentActivity activity = this.activity;
            // Entries that are not int[] leave the holder's views as they were.
            if (items.get(position) instanceof int[]) {
                final int[] resList = (int[]) items.get(position);
                // a row holds two games when four values are given, otherwise only one
                if (resList.length == 4) {
                    // Entries 0 and 2 are the picture resources; entries 1 and 3 are not read
                    // here. For example, a length-4 array at position 3 shows entry 0 in the first
                    // slot and entry 2 in the second, and both slots get tag 3.
                    Glide.with((Context) activity).load(resList[0]).into(background1);
                    play1.setText(R.string.game_box_game_play);
                    // The tag carries the row position to onTouch, which unboxes it as the index
                    // passed to clickListener.
                    play1.setTag(position);
                    background1.setTag(position);

                    Glide.with((Context) activity).load(resList[2]).into(background2);
                    play2.setText(R.string.game_box_game_play);
                    play2.setTag(position);
                    background2.setTag(position);
                    // The second slot is restored here because a recycled holder may have hidden
                    // it for a one-game row.
                    background2.setAlpha(1f);
                    play2.setAlpha(1f);
                    background2.setVisibility(View.VISIBLE);
                    play2.setVisibility(View.VISIBLE);
                } else {
                    Glide.with((Context) activity).load(resList[0]).into(background1);
                    play1.setText(R.string.game_box_game_play);
                    play1.setTag(position);
                    background1.setTag(position);

                    // Alpha and visibility both hide the second slot, so the row shows a single
                    // game in the first slot.
                    background2.setAlpha(0f);
                    play2.setAlpha(0f);
                    background2.setVisibility(View.INVISIBLE);
                    play2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This relies on the Integer position tag set in onBindViewHolder.
        final int tag = (int) v.getTag();
        final int id = v.getId();
        event.getAction();
        final int action = event.getAction();
        // tint the game image while pressed and report the tapped slot on release
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (id == R.id.game_box_game_background1 || id == R.id.game_box_game_background2) {
                    // For a picture, findViewById on the view itself returns that same view, since
                    // its own id matches.
                    ImageView imageView = v.findViewById(id);
                    imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else if (id == R.id.game_box_game_list_play1) {
                    // Touching a play label tints the picture in the same slot, which is found by
                    // id in the label's parent FrameLayout.
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background1);
                    imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else if (id == R.id.game_box_game_list_play2) {
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background2);
                    imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (id == R.id.game_box_game_background1 || id == R.id.game_box_game_background2) {
                    ImageView imageView = v.findViewById(id);
                    imageView.setColorFilter(null);
                } else if (id == R.id.game_box_game_list_play1) {
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background1);
                    imageView.setColorFilter(null);
                } else if (id == R.id.game_box_game_list_play2) {
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background2);
                    imageView.setColorFilter(null);
                }
                // The first and second slots report 0 and 1 along with the row position from the
                // tag, so a label and its picture report the same pair.
                if (this.clickListener != null) {
                    if (id == R.id.game_box_game_list_play1) {
                        this.clickListener.onSelectionChanged(0, tag);
                    } else if (id == R.id.game_box_game_list_play2) {
                        this.clickListener.onSelectionChanged(1, tag);
                    } else if (id == R.id.game_box_game_background1) {
                        this.clickListener.onSelectionChanged(0, tag);
                    } else if (id == R.id.game_box_game_background2) {
                        this.clickListener.onSelectionChanged(1, tag);
                    }
                }
                // performClick keeps the touch handling visible to accessibility services.
                v.performClick();
                break;
            // A cancelled gesture only removes the tint, so no selection is reported.
            case MotionEvent.ACTION_CANCEL:
                if (id == R.id.game_box_game_background1 || id == R.id.game_box_game_background2) {
                    ImageView imageView = v.findViewById(id);
                    imageView.setColorFilter(null);
                } else if (id == R.id.game_box_game_list_play1) {
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background1);
                    imageView.setColorFilter(null);
                } else if (id == R.id.game_box_game_list_play2) {
                    final FrameLayout parent = (FrameLayout) v.getParent();
                    final ImageView imageView = parent.findViewById(R.id.game_box_game_background2);
                    imageView.setColorFilter(null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // Returning true consumes each event, so this listener keeps receiving the rest of a
        // gesture after ACTION_DOWN.
        return true;
    }
}
