/*
 * Wraps one object that is used either as shape path text or as a Context for a fixed widget
 * description. asPathString and getPath cast it to String; getPath splits it into command nodes
 * and hands them to PathDataNode.nodesToPath to fill a new Path. getLabel casts it to Context to
 * load a string resource. The other widget methods return fixed resources and a 4 by 2 span, and
 * updateTheme does nothing.
 */
package com.lanneto.launcher.icon;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import com.lanneto.launcher.util.PathUtils$PathDataNode;
import com.lanneto.launcher.widget.CustomAppWidget;

import java.util.ArrayList;
import java.util.Arrays;

import newer.galaxya.launcher.R;

public final class PathParserCustomShapePath implements CustomShapePath, CustomAppWidget {
    /**
     * Stored unchanged by the constructor; a method that casts it to the wrong type throws
     * ClassCastException.
     */
    private final Object pathString;

    @Override // com.lanneto.launcher.icon.CustomShapePath
    public String asPathString() {
        return (String) pathString;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public void updateTheme(boolean[] states, View view) {
    }

    public PathParserCustomShapePath(Object obj) {
        pathString = obj;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final String getLabel() {
        return ((Context)  pathString).getResources().getString(R.string.wallpaper_parallax_display);
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getMinSpanX() {
        return 4;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getMinSpanY() {
        return 2;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getPreviewImage() {
        return R.drawable.parallax_wallpaper_widget_preview;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getResizeMode() {
        return 0;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getSpanX() {
        return 4;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getSpanY() {
        return 2;
    }

    @Override // com.lanneto.launcher.widget.CustomAppWidget
    public final int getWidgetLayout() {
        return R.layout.app_custom_paralaxy_wallpaper_display_widget;
    }

    /**
     * Splits at every ASCII letter other than the exponent letters e and E into a command and its
     * numbers. For example, "M0,0L10 5Z" gives
     * M[0,0], L[10,5] and Z[]. The first character is taken as a command, and an empty string
     * yields no nodes.
     */
    @Override // com.lanneto.launcher.icon.CustomShapePath
    public Path getPath() {
        var pathString = (String) this.pathString;
        Path path = new Path();
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        // Each pass moves end to the next command letter and adds the segment that starts at
        // start. The for increment then puts end one past that letter, so a one-letter command at
        // the very end, such as the final Z, is left for the check after the loop.
        for (end = 1; end < pathString.length(); end++) {
            // advance to the next command letter (A-Z or a-z, except the exponent letters e and E)
            for (; end < pathString.length(); end++) {
                int charAt = pathString.charAt(end);
                if (charAt == 'e' || charAt == 'E') {
                    continue;
                }
                // A product of two differences is at most zero only between the two bounds,
                // inclusive: here 'A' (65) to 'Z' (90), and below 'a' (97) to 'z' (122).
                if ((charAt - 90) * (charAt - 65) <= 0) {
                    break;
                }
                if ((charAt - 97) * (charAt - 122) <= 0) {
                    break;
                }
            }
            String substring = pathString.substring(start, end);
            float[] params;
            // Close commands get no numbers, whatever characters follow the letter.
            if ((substring.charAt(0) == 'z') | (substring.charAt(0) == 'Z')) {
                params = new float[0];
            } else {
                // A segment of n characters holds fewer than n numbers, so this buffer is large
                // enough; it is trimmed to count afterwards.
                var values = new float[substring.length()];
                int pos = 1;
                int count = 0;
                while (true) {
                    // Splits at whichever of space (32) or comma (44) comes first and skips empty
                    // tokens, so "L10, 5" gives 10 and 5. A token such as 10-5 makes
                    // Float.parseFloat throw NumberFormatException.
                    int separator = substring.indexOf(32, pos);
                    int comma = substring.indexOf(44, pos);
                    if (separator == -1 || (comma != -1 && comma <= separator)) {
                        separator = comma;
                    }
                    if (separator < 0) {
                        break;
                    }
                    if (pos < separator) {
                        values[count] = Float.parseFloat(substring.substring(pos, separator));
                        count++;
                    }
                    pos = separator + 1;
                }
                // The text after the last separator becomes the final number.
                if (pos < substring.length()) {
                    values[count] = Float.parseFloat(substring.substring(pos));
                    count++;
                }
                params = Arrays.copyOf(values, count);
            }
            arrayList.add(new PathUtils$PathDataNode(substring.charAt(0), params));
            start = end;
        }
        // Adds the one-letter command the loop left over, so "Z" alone gives one Z node; an empty
        // string fails the second test.
        if (end - start == 1 && start < pathString.length()) {
            var emptyParams = new float[0];
            arrayList.add(new PathUtils$PathDataNode(pathString.charAt(start), emptyParams));
        }
        var nodes = (PathUtils$PathDataNode[]) arrayList.toArray(new PathUtils$PathDataNode[arrayList.size()]);
        if (nodes != null) {
            PathUtils$PathDataNode.nodesToPath(nodes, path);
            return path;
        }
        return null;
    }

}
