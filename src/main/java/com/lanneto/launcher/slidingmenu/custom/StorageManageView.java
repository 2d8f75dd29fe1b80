/*
 * Shows how much external storage is used, as text and as a gauge in a StorageCustomImageView.
 * onFinishInflate reads the filesystem sizes once through StatFs, writes the used and total
 * figures into two TextViews and turns the used share into a gauge angle. onMeasure then shrinks
 * each label's text size until it fits its half of the view.
 */
package com.lanneto.launcher.slidingmenu.custom;

import android.content.Context;
import android.graphics.Paint;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

public class StorageManageView extends ConstraintLayout {

    private TextView total;

    private TextView used;

    private long totalStorage;

    private long usedStorage;

    private StorageCustomImageView storageImg;

    public StorageManageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.storageImg = (StorageCustomImageView) findViewById(R.id.storage_image);
        this.used = (TextView) findViewById(R.id.used);
        this.total = (TextView) findViewById(R.id.total);
        String path = Environment.getExternalStorageDirectory().getPath();

        // Used bytes are the total blocks minus the available blocks, times the block size. Any
        // exception leaves the gauge untouched and shows "error" in both labels.
        try {
            StatFs statFs = new StatFs(path);
            int availableBlocks = statFs.getAvailableBlocks();
            long blockCountLong = statFs.getBlockCountLong();
            long blockSizeLong = statFs.getBlockSizeLong();
            long currentTotal = blockCountLong * blockSizeLong;
            this.totalStorage = currentTotal;
            this.usedStorage = (blockCountLong - ((long) availableBlocks)) * blockSizeLong;
            // Uses decimal units (1000³): 64,000,000,000 total bytes show "/64GB" and
            // 12,340,000,000 used bytes show "12.3".
            float used = ((float) this.usedStorage) / 1000.0f / 1000.0f / 1000.0f;
            float totalGB = ((float) currentTotal) / 1000.0f / 1000.0f / 1000.0f;
            String totalString = String.format("%.0fGB", totalGB);
            String usedString = String.format("%.1f", used);
            this.total.setText("/" + totalString);
            this.used.setText(usedString);
            // The used share times 360, truncated, so a quarter used gives 90.
            int angle = (int)((((float) this.usedStorage) / ((float) this.totalStorage)) * 360.0f);
            this.storageImg.updateView(angle);

        } catch (Exception e) {
            this.total.setText("/error");
            this.used.setText("error");
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // measure text total and used
        TextView totalText = this.total;
        Paint paint = totalText.getPaint();
        // The total label must fit the left half less 15 px and the left padding. Each pass drops
        // the text size by 1, and the loop stops after 10 passes even if the text is still wider.
        int viewWidths = (getMeasuredWidth() / 2 - 15) - getPaddingLeft();
        float textWidths = 10.0f;
        if(viewWidths > 0) {
            float textWidth = paint.measureText("" + totalText.getText());
            int tmp = 10;
            while(textWidth > ((float) viewWidths) && tmp > 0) {
                paint.setTextSize(totalText.getTextSize() - 1.0f);
                textWidth = paint.measureText("" + totalText.getText());
                tmp--;
            }
            // Remeasured with MeasureSpec.EXACTLY (1073741824) at the final text width and the
            // label's current measured height.
            totalText.measure(
                    View.MeasureSpec.makeMeasureSpec((int) textWidth, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(totalText.getMeasuredHeight(), 1073741824));
        }

        TextView usedText = this.used;
        Paint usedPaint = usedText.getPaint();
        int width = (getMeasuredWidth() / 2) - getPaddingRight();
        if(width > 0) {
            float usedTextWidth = usedPaint.measureText("" + usedText.getText());
            // textWidths counts down from 10 to cap the shrinking passes; the limit is the right
            // half less the right padding.
            while(usedTextWidth > ((float) width) && textWidths > 0.0f) {
                usedPaint.setTextSize(usedText.getTextSize() - 1.0f);
                usedTextWidth = usedPaint.measureText("" + usedText.getText());
                textWidths -= 1.0f;
            }
            usedText.measure(View.MeasureSpec.makeMeasureSpec((int) usedTextWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(usedText.getMeasuredHeight(), 1073741824));
        }
    }
}
