/*
 * Lays out color swatches in a TableLayout grid, one ColorSwatchView per color, in rows of
 * mNumColumns cells that run left to right on even rows and right to left on odd ones. init must
 * run before build, because build reads the swatch size, margins, column count, listener and both
 * description formats that init loads. Given a non-null array, build clears the grid and marks as
 * selected the swatch whose color equals its first argument. It then pads the last partial row
 * with blank cells, or with overflow cells when exactly 23 colors were laid out and showOverflow
 * is set.
 */
package com.midelor.colorpicker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import newer.galaxya.launcher.R;

import unnamed.ClickHandler2;
import unnamed.ColorSwatchListener;
import unnamed.ColorSwatchView;

public class ColorPickerPalette extends TableLayout {

    /**
     * Pixel size of each swatch cell and of its margin on all four sides, both set by init from
     * the large or small dimensions.
     */
    public int swatchLength;
    public int mMarginSize;
    public int mNumColumns;
    public ColorSwatchListener colorListener;
    public ColorSwatchListener fallbackListener;

    /**
     * Format strings from init; each takes the swatch's 1-based visual position as its one integer
     * argument.
     */
    public String descriptionText;
    public String selectedDescriptionText;

    /**
     * Read only by build, so a change shows on the next build.
     */
    public boolean showOverflow = true;


    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null array leaves the current views untouched, while an empty one just clears the grid.
     */
    public final void build(int swatchSelectedPosition, int[] swatchColors) {
        if(swatchColors != null) {
            removeAllViews();

            int allPosition = 0;
            int currentColumnIndex = 0;
            int rowNumber = 0;
            TableRow currentRow = new TableRow(getContext());
            currentRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            for(int swatchColor : swatchColors) {
                allPosition++;

                // Selection compares each color with swatchSelectedPosition, so the selected
                // swatch is chosen by color value, not by index.
                View swatchView = new ColorSwatchView(getContext(), swatchColor, (swatchColor == swatchSelectedPosition), colorListener);

                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(swatchLength, swatchLength);
                layoutParams.setMargins(mMarginSize, mMarginSize, mMarginSize, mMarginSize);
                swatchView.setLayoutParams(layoutParams);

                boolean isSelected = swatchColor == swatchSelectedPosition;
                String description;
                // Odd rows are filled right to left
                int overctrl = rowNumber % 2;
                // Gives the number a reader sees from left to right. With 5 columns on row 1, the
                // first swatch (column index 0) gets 10 and ends up rightmost because later
                // swatches are inserted before it. The fifth gets 10 - 4 = 6 and sits leftmost.
                // Even rows use the running count.
                int positionInRow = (overctrl == 0) ? allPosition : (rowNumber + 1) * mNumColumns - currentColumnIndex;
                if(isSelected) {
                    description = String.format(selectedDescriptionText, positionInRow);
                } else {
                    description = String.format(descriptionText, positionInRow);
                }
                swatchView.setContentDescription(description);

                if(overctrl == 0) {
                    currentRow.addView(swatchView);
                } else {
                    // Inserting at index 0 pushes the earlier swatches of this row to the right.
                    currentRow.addView(swatchView, 0);
                }
                currentColumnIndex++;
                // A full row is attached and a fresh one started, which flips the row parity that
                // picks the fill direction.
                if(currentColumnIndex == mNumColumns) {
                    addView(currentRow);
                    currentRow = new TableRow(getContext());
                    currentRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rowNumber++;
                    currentColumnIndex = 0;
                }
            }

            // Pads a partial last row with cells of the same size so its columns line up with the
            // rows above; a full last row needs nothing.
            if(currentColumnIndex > 0) {
                while (currentColumnIndex != mNumColumns) {
                    View spacerView;
                    // allPosition no longer changes here, so when the condition holds every
                    // remaining filler in the row becomes an overflow cell, each appended at the
                    // end whatever the row's direction.
                    if(allPosition == 23 && showOverflow) {
                        spacerView = new ImageView(getContext());

                        ((ImageView) spacerView).setImageResource(R.drawable.colorpicker_swatch_overflow);
                        spacerView.setOnClickListener(new ClickHandler2(4, this));

                        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(swatchLength, swatchLength);
                        layoutParams.setMargins(mMarginSize, mMarginSize, mMarginSize, mMarginSize);
                        spacerView.setLayoutParams(layoutParams);
                        currentRow.addView(spacerView);
                    } else {
                        spacerView = new ImageView(getContext());

                        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(swatchLength, swatchLength);
                        layoutParams.setMargins(mMarginSize, mMarginSize, mMarginSize, mMarginSize);
                        spacerView.setLayoutParams(layoutParams);

                        // Blank fillers follow the row's direction, so on an odd row they gather
                        // on the left.
                        if(rowNumber % 2 == 0) {
                            currentRow.addView(spacerView);
                        } else {
                            currentRow.addView(spacerView, 0);
                        }
                    }
                    currentColumnIndex++;
                }
                addView(currentRow);
            }
        }

     }

    public void setShowOverflow(boolean showOverflow) {
        this.showOverflow = showOverflow;
    }

    public final void init(int size, int columns, ColorSwatchListener listener) {
        mNumColumns = columns;
        Resources res = getResources();
        // Only 1 selects the large dimensions; any other value gives the small ones.
        if(size == 1) {
            swatchLength = res.getDimensionPixelSize(R.dimen.color_swatch_large);
            mMarginSize = res.getDimensionPixelSize(R.dimen.color_swatch_margins_large);
        } else {
            swatchLength = res.getDimensionPixelSize(R.dimen.color_swatch_small);
            mMarginSize = res.getDimensionPixelSize(R.dimen.color_swatch_margins_small);
        }
        colorListener = listener;
        descriptionText = res.getString(R.string.color_swatch_description);
        selectedDescriptionText = res.getString(R.string.color_swatch_description_selected);
    }

}
