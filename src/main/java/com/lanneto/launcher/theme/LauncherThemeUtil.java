/*
 * Resolves which theme package the launcher uses, loads that theme's resources into the inherited
 * ThemeHelper state, and composes themed icon bitmaps. getThemePackageName and
 * isDefaultThemePackageName read the theme package preference, and setThemePackage points the
 * inherited fields (mPackageName, mAppFilter, mSkinContext) at the chosen package before calling
 * the inherited loaders. maskBitmap and mergeBitmap draw an app icon over a theme backing bitmap,
 * clip it with a mask and lay a logo bitmap on top. Both share the static maskOutRect cache, which
 * is filled from the first back or mask bitmap seen while its first rect still has zero width;
 * getIconBgColorType, getFolderIconBackground and parseIconAnimeFromXml supply backgrounds and
 * animation entries for particular themes.
 */
package com.lanneto.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.graphics.IconNormalizer;
import com.welrovan.theme.ThemeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import newer.galaxya.launcher.R;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.BaseComponent;
import unnamed.IntMath;
import unnamed.PreferenceStore;
import unnamed.RoundRectSettings;

/**
 * Static members hold process-wide theme and mask caches; instance members override ThemeHelper
 * behaviour and rely on its fields (mCurrentPkg, mAppFilter, mIconColorBg and others) having been
 * set by setThemePackage.
 */
public final class LauncherThemeUtil extends ThemeHelper {
    /**
     * Cached theme package name; while it is empty, getThemePackageName reads the preference on
     * its next call.
     */
    public static String S_THEME_PKG = "";
    /**
     * Mask bounds, inflated by a margin; both rects start empty, and a zero width in the first one
     * means the cache still has to be filled. Index 0 drives the main scale and the center offset,
     * and index 1, inflated by two pixels per side in mergeBitmap, gives a second scale candidate.
     */
    public static Rect[] maskOutRect = new Rect[]{new Rect(), new Rect()};
    /**
     * Horizontal and vertical offsets of the mask bounds' center from the mask's center, as
     * fractions of the mask size; only mergeBitmap's cache-filling branch sets them, and it uses
     * them to shift the scaled icon.
     */
    public static float sCenterOffsetScaleX = 0;
    public static float sCenterOffsetScaleY = 0;
    /**
     * Inverse of the back bitmap (opaque where back is transparent); it is built once in
     * maskBitmap and drawn under the icon as a tinted base layer.
     */
    private static BitmapDrawable sBackgroundIconBelow = null;

    /**
     * 用户设置的主题包
     */
    public static String getThemePackageName(Context context) {
        // Once S_THEME_PKG is non-empty, this method no longer reads the preference, so later
        // changes to it are only seen after the field is cleared.
        if (TextUtils.isEmpty(S_THEME_PKG)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultPkg;
            // The default depends on the build flags; the anime flag and the final fallback both
            // choose the same package.
            if (Utilities.IS_ANIME_LAUNCHER) {
                defaultPkg = "newer.galaxya.launcher.sy";
            } else if (Utilities.IS_LANNETO || Utilities.IS_GALAXY_NOTE) {
                defaultPkg = "newer.galaxya.launcher.galaxy";
            } else if (Utilities.IS_4D_LAUNCHER) {
                defaultPkg = "newer.galaxya.launcher.n4d";
            } else {
                defaultPkg = "newer.galaxya.launcher.sy";
            }
            S_THEME_PKG = prefs.getString("pref_theme_package_name", "");
            if (TextUtils.isEmpty(S_THEME_PKG)) {
                // When nothing is stored, the default is written through PreferenceStore so that
                // later reads find a value, and it is cached in S_THEME_PKG as well.
                PreferenceStore.getInstance(context).putString(
                        PreferenceStore.getPrefsName(context), "pref_theme_package_name", defaultPkg);
                S_THEME_PKG = defaultPkg;
            }

        }
        return S_THEME_PKG;
    }

    /**
     * Reads the preference directly instead of using the S_THEME_PKG cache. It returns true for an
     * empty value or for any bundled theme name; the galaxy package only counts when IS_LANNETO or
     * IS_GALAXY_NOTE is set, because it appears only as defaultPkg.
     */
    public static boolean isDefaultThemePackageName(AppCompatActivity context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String themePkg = prefs.getString("pref_theme_package_name", "");
        if (TextUtils.isEmpty(themePkg)) {
            return true;
        }
        String defaultPkg = "newer.galaxya.launcher.sy";
        if (Utilities.IS_LANNETO || Utilities.IS_GALAXY_NOTE) {
            defaultPkg = "newer.galaxya.launcher.galaxy";
        } else if (Utilities.IS_4D_LAUNCHER) {
            defaultPkg = "newer.galaxya.launcher.n4d";
        }

        return TextUtils.equals(defaultPkg, themePkg)
                || TextUtils.equals("newer.galaxya.launcher.sy", themePkg)
                || TextUtils.equals("newer.galaxya.launcher.gn8", themePkg)
                || TextUtils.equals("newer.galaxya.launcher.animal_bold_line", themePkg)
                || TextUtils.equals("newer.galaxya.launcher.n4d", themePkg)
                || TextUtils.equals("newer.galaxya.launcher.Native", themePkg);
    }

    /**
     * 按主题形状(back)处理图标并叠加 logo
     */
    public static Bitmap maskBitmap(Bitmap bitmap, Bitmap back, Bitmap logo) {
        // With no usable back bitmap, the icon is returned unchanged.
        if (null != back && !back.isRecycled()) {

            // Per-icon values from the Utilities icon-rule check: indexes 0 and 2 choose the
            // drawing branch below, and index 3 becomes the tint color of the base layer.
            float huawei[] = Utilities.isHUAWEIRuleAndScaleIcon(bitmap);

            // The first call with an empty cache builds the inverse of back: it fills the bitmap
            // with opaque white, then DST_OUT removes pixels where back is opaque, so alpha
            // remains only where back is transparent.
            if (maskOutRect[0].width() == 0) {
                Bitmap maskOut = Bitmap.createBitmap(back.getWidth(), back.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvasTemp = new Canvas(maskOut);
                canvasTemp.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvasTemp.drawColor(-1);
                Paint mp = new Paint();
                mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvasTemp.drawBitmap(back, 0, 0, mp);

                sBackgroundIconBelow = new BitmapDrawable(LauncherApplication.getContext().getResources(), maskOut);
                maskOutRect = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(maskOut);
                // Inflates the reported bounds by one pixel on each side; for example, a 10..170
                // span becomes 9..171.
                maskOutRect[0].top--;
                maskOutRect[0].left--;
                maskOutRect[0].right++;
                maskOutRect[0].bottom++;
            }

            float iconSilhouetteScaleX = 1.0f;
            float iconSilhouetteScaleY = 1.0f;
            // Each ratio compares the fraction of back covered by the mask bounds with the
            // fraction of the icon covered by its own content bounds. Example: bounds 160 wide on
            // a 200-wide back (0.8) against content 120 wide on a 192-wide icon (0.625) gives
            // 1.28.
            if (maskOutRect[0].width() != 0) {
                Rect originMinBound[] = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(bitmap);
                float maskScaleX = maskOutRect[0].width() * 1.0f / back.getWidth()
                        / (originMinBound[0].width() * 1.0f / bitmap.getWidth());

                float maskScaleY = maskOutRect[0].height() * 1.0f / back.getHeight()
                        / (originMinBound[0].height() * 1.0f / bitmap.getHeight());

                // The larger axis ratio feeds the first drawing branch and the smaller one feeds
                // the second.
                iconSilhouetteScaleX = Math.max(maskScaleX, maskScaleY);
                iconSilhouetteScaleY = Math.min(maskScaleX, maskScaleY);

            }


            Canvas c = new Canvas();
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // The output keeps the icon's own size; back, the base layer and the logo are all
            // stretched onto this rect.
            Rect resizeRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // This branch scales the icon by the larger ratio about its center and then cuts it
            // with back; the other branch draws the tinted inverse base and places a smaller icon
            // on top.
            if (huawei[0] > 0 && huawei[2] != 1) {
                BitmapDrawable iconDrawable = new BitmapDrawable(bitmap);
                iconDrawable.setBounds(resizeRect);

                Bitmap bitmapw = Bitmap.createBitmap(resizeRect.width(),
                        resizeRect.height(), Bitmap.Config.ARGB_8888);

                c.setBitmap(bitmapw);


                c.save();
                // The X ratio is applied to both axes, so the scale is uniform about the center.
                c.scale(iconSilhouetteScaleX, iconSilhouetteScaleX, resizeRect.width() / 2, resizeRect.height() / 2);
                iconDrawable.draw(c);
                c.restore();

                //------画出来icon 之后 把 多余的去掉
                BitmapDrawable maskOutDrawable = new BitmapDrawable(back);
                maskOutDrawable.setBounds(resizeRect);
                // DST_OUT keeps icon pixels only where back is transparent, so the opaque parts of
                // back erase the icon.
                maskOutDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                maskOutDrawable.draw(c);


                //------加上logo
                if (logo != null) {
                    int tw = logo.getWidth();
                    int th = logo.getHeight();
                    Rect srcRect_forLogo = new Rect(0, 0, tw, th);
                    // The logo is stretched over the full output rect, whatever its own size.
                    c.drawBitmap(logo, srcRect_forLogo, resizeRect, null);
                }

                return bitmapw;
            } else {
                BitmapDrawable iconDrawable = new BitmapDrawable(bitmap);
                iconDrawable.setBounds(resizeRect);

                // From here, bitmap refers to the new output, while iconDrawable still holds the
                // source icon.
                bitmap = Bitmap.createBitmap(resizeRect.width(), resizeRect.height(), Bitmap.Config.ARGB_8888);
                c.setBitmap(bitmap);

                c.save();
                //---------画背景色
                if (sBackgroundIconBelow != null) {
                    sBackgroundIconBelow.setBounds(resizeRect);
                    // Index 3 of the rule-check array is cast to an ARGB color. SRC_ATOP recolors
                    // the base's opaque pixels, and DST_OVER puts it beneath what is already on
                    // the canvas, which is still empty here.
                    sBackgroundIconBelow.setColorFilter((int) huawei[3], PorterDuff.Mode.SRC_ATOP);
                    sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    sBackgroundIconBelow.draw(c);
                }

                //----------画icon
                c.scale(iconSilhouetteScaleY * 0.8f, iconSilhouetteScaleY * 0.8f, resizeRect.width() / 2, resizeRect.height() / 2);
                iconDrawable.draw(c);
                // restore removes the scale, so the logo is drawn unscaled.
                c.restore();

                if (logo != null) {
                    int tw = logo.getWidth();
                    int th = logo.getHeight();
                    Rect srcRect1 = new Rect(0, 0, tw, th);
                    c.drawBitmap(logo, srcRect1, resizeRect, null);
                }

                return bitmap;
            }
        }

        return bitmap;
    }


    /**
     * 生成 最终(主题化、格式化、背景、logo)
     *
     * @param background      背部图标
     * @param overlayBitmap   用户的目标icon
     * @param overlayBitmap_2 正部图标
     * @param mask            主题mask
     * @param scale           图标缩放比例
     * @param tintBackground  是否用图标颜色给背部图标着色
     * @return 合成后的图标
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlayBitmap, Bitmap overlayBitmap_2, Bitmap mask, float scale, boolean tintBackground) {
        // Without a backing bitmap, the front layer is returned as it is, possibly null, and
        // overlayBitmap is left unrecycled.
        if (null == background || background.isRecycled()) {
            return overlayBitmap_2;
        }
        // A missing or recycled icon, or a recycled front layer, yields null before anything is
        // allocated.
        if (overlayBitmap == null || overlayBitmap.isRecycled() || (overlayBitmap_2 != null && overlayBitmap_2.isRecycled())) {
            return null;
        }
        //底部的icon宽度
        int dstOverlayWidth = overlayBitmap.getWidth();
        //底部的icon高度
        int dstOverlayHeight = overlayBitmap.getHeight();

        Bitmap overlay;
        overlay = Bitmap.createBitmap(dstOverlayWidth, dstOverlayHeight, Bitmap.Config.ARGB_8888);
        // scaleByMask starts at the caller's scale and is replaced when a mask and its cached
        // bounds are available; noScaleBase records that the mask cut is skipped.
        float scaleByMask = scale;
        boolean noScaleBase = false;

        float maskScaleTemp;
        // Fills the shared cache from the mask when it is still empty. The inverse mask is built
        // as in maskBitmap, but index 1 gets a two-pixel margin and the center offsets are
        // computed too.
        if (maskOutRect[0].width() == 0 && mask != null) {
            Bitmap maskOut = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(maskOut);
            canvasTemp.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvasTemp.drawColor(-1);
            Paint mp = new Paint();
            mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Matching the canvas density to the mask's stops drawBitmap from rescaling the mask.
            canvasTemp.setDensity(mask.getDensity());
            canvasTemp.drawBitmap(mask, 0, 0, mp);

            maskOutRect = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(maskOut);
            maskOutRect[0].top--;
            maskOutRect[1].top -= 2;
            maskOutRect[0].left--;
            maskOutRect[1].left -= 2;
            maskOutRect[0].right++;
            maskOutRect[1].right += 2;
            maskOutRect[0].bottom++;
            maskOutRect[1].bottom += 2;

            // Example: on a 200-high mask, bounds with top 30 and height 150 have their center at
            // 105; 105 / 200 - 0.5 = 0.025.
            sCenterOffsetScaleY = (maskOutRect[0].top + (maskOutRect[0].height() >> 1)) * 1.0f / mask.getHeight() - 0.5f;
            sCenterOffsetScaleX = (maskOutRect[0].left + (maskOutRect[0].width() >> 1)) * 1.0f / mask.getWidth() - 0.5f;
        }

        if (maskOutRect[0].width() != 0 && mask != null) {

            IconNormalizer iconNormalizer = IconNormalizer.getInstance(LauncherApplication.getContext());
            Rect originMinBound[] = iconNormalizer.getMinBound(overlayBitmap);
            // Same coverage ratio as in maskBitmap, except that the icon side uses the smaller of
            // IconNormalizer's max size and the icon dimension as its reference; the larger axis
            // ratio wins.
            maskScaleTemp = Math.max(maskOutRect[0].width() * 1.0f / mask.getWidth()
                    / (originMinBound[0].width() * 1.0f / Math.min(iconNormalizer.getmMaxSize(), overlayBitmap.getWidth())),
                    maskOutRect[0].height() * 1.0f / mask.getHeight()
                            / (originMinBound[0].height() * 1.0f / Math.min(iconNormalizer.getmMaxSize(), overlayBitmap.getHeight())));
            // Same ratio computed from the wider index 1 bounds of both the mask and the icon.
            float maskScaleForWhite = Math.max(maskOutRect[1].width() * 1.0f / mask.getWidth()
                    / (originMinBound[1].width() * 1.0f / Math.min(iconNormalizer.getmMaxSize(), overlayBitmap.getWidth())),
                    maskOutRect[1].height() * 1.0f / mask.getHeight()
                            / (originMinBound[1].height() * 1.0f / Math.min(iconNormalizer.getmMaxSize(), overlayBitmap.getHeight())));
            // Above 1.8, the index 1 ratio is ignored; otherwise the larger of the two is used.
            // Example: 1.25 and 1.3 give 1.3, while 1.25 and 2.0 give 1.25.
            if (maskScaleForWhite > 1.8f) {
                scaleByMask = maskScaleTemp;
            } else {
                scaleByMask = Math.max(maskScaleForWhite, maskScaleTemp);
            }

            // Second rule check on the icon. Index 2 equal to 1 lowers the scale by 0.05, and
            // index 0 other than 1 switches to 80% of the mask ratio and skips the mask cut.
            float maskRectangle[] = Utilities.isIOSRuleAndScaleIcon(overlayBitmap, 0);
            if (maskRectangle[2] == 1) {
                maskScaleTemp = maskScaleTemp - 0.05f;
                scaleByMask = maskScaleTemp;
            }

            if (maskRectangle[0] != 1) {
                scaleByMask = maskScaleTemp * 0.8f;
                noScaleBase = true;
            }
        }

        Canvas canvas = new Canvas(overlay);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint mPaint;
        mPaint = new Paint();
        int backWidth = background.getWidth();
        int backHeight = background.getHeight();


        // The scaled size rounds up; for example, 192 * 1.1 = 211.2 gives 212.
        int dstScaleOverlayWidth = (int) Math.ceil(overlayBitmap.getWidth() * scaleByMask);
        int dstScaleOverlayHeight = (int) Math.ceil(overlayBitmap.getHeight() * scaleByMask);

        Rect srcRect = new Rect(0, 0, backWidth, backHeight);
        Rect dstRect = new Rect(0, 0, dstOverlayWidth, dstOverlayHeight);
        Rect srcRect2 = new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
        // dstRect2 centers the icon at the caller's scale with truncation: 192 * 0.8 = 153.6 gives
        // 153, so the rect spans 19..172.
        int scaledWidth = (int) (overlayBitmap.getWidth() * scale);
        int scaledHeight = (int) (overlayBitmap.getHeight() * scale);
        Rect dstRect2 = new Rect((dstOverlayWidth - scaledWidth) / 2,
                (dstOverlayHeight - scaledHeight) / 2,
                (dstOverlayWidth + scaledWidth) / 2,
                (dstOverlayHeight + scaledHeight) / 2);


        int offsetY = 0;
        int offsetX = 0;
        // The offsets move the scaled icon toward the center of the mask bounds; for example, 192
        // * 0.025 = 4.8 rounds up to 5 pixels.
        if (mask != null) {
            offsetY = (int) Math.ceil(dstOverlayHeight * sCenterOffsetScaleY);
            offsetX = (int) Math.ceil(dstOverlayWidth * sCenterOffsetScaleX);

        }
        // The right edge is (192 + 212) / 2 + offsetX = 202 + offsetX; the left and top edges come
        // from IntMath.divideWithOffset with the same inputs.
        Rect dstScaleRect = new Rect(IntMath.divideWithOffset(dstOverlayWidth, dstScaleOverlayWidth, 2, offsetX),
                IntMath.divideWithOffset(dstOverlayHeight, dstScaleOverlayHeight, 2, offsetY),
                (dstOverlayWidth + dstScaleOverlayWidth) / 2 + offsetX,
                (dstOverlayHeight + dstScaleOverlayHeight) / 2 + offsetY);


        // When requested, the backing bitmap becomes a solid silhouette in the icon's color,
        // because SRC_IN keeps the background's alpha and replaces its color.
        if (tintBackground) {
            int defaultColorOnBitmap1 = BaseComponent.getIconColor(overlayBitmap);
            // When getIconColor returns exactly this value, the average color is used instead.
            if (defaultColorOnBitmap1 == -15584170) {
                defaultColorOnBitmap1 = BaseComponent.getAverageColor(overlayBitmap);
            }
            mPaint.setColorFilter(new PorterDuffColorFilter(defaultColorOnBitmap1, PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(background, srcRect, dstRect, mPaint);
        // Clearing the filter keeps the icon and the front layer, which reuse this paint, from
        // being tinted.
        mPaint.setColorFilter(null);


        final Bitmap iconMask;
        // With a usable mask, the icon is first drawn into its own bitmap at dstScaleRect, and the
        // mask then erases it with DST_OUT unless noScaleBase is set.
        if (null != mask && !mask.isRecycled()) {
            int iconMaskWidth = overlayBitmap.getWidth();
            int iconMaskHeight = overlayBitmap.getHeight();
            iconMask = Bitmap.createBitmap(iconMaskWidth, iconMaskHeight, Bitmap.Config.ARGB_8888);
            Canvas c0 = new Canvas(iconMask);
            c0.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint iconPaint = new Paint();
            int maskWidth = mask.getWidth(), maskHeight = mask.getHeight();
            c0.drawBitmap(overlayBitmap, new Rect(0, 0, iconMaskWidth, iconMaskHeight), dstScaleRect, iconPaint);
            if (!noScaleBase) {
                Rect rectMask = new Rect(0, 0, maskWidth, maskHeight);
                iconMask.setHasAlpha(true);
                iconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                c0.drawBitmap(mask, rectMask, new Rect(0, 0, iconMaskWidth, iconMaskHeight), iconPaint);
            }

            // The source icon is recycled once it has been copied, so callers must not use
            // overlayBitmap after this method returns an overlay.
            if (!overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
            }
        } else {
            iconMask = overlayBitmap;
        }


        //绘制图标至背板
        if (mask != null && !noScaleBase) {
            canvas.drawBitmap(iconMask, srcRect2, srcRect2, mPaint);
        } else {
            canvas.drawBitmap(iconMask, srcRect2, dstRect2, mPaint);

        }


        // The front layer is stretched over the whole output, above the icon.
        if (overlayBitmap_2 != null) {
            int logoWidth = overlayBitmap_2.getWidth();
            int logoHeight = overlayBitmap_2.getHeight();
            Rect srcRect_forLogo = new Rect(0, 0, logoWidth, logoHeight);
            canvas.drawBitmap(overlayBitmap_2, srcRect_forLogo, dstRect, mPaint);
        }

        //回收 overlayBitmap
        if (!overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }

        return overlay;
    }

    /**
     * Returns an empty map for id -1 or when the resource is not found; a parse error is logged
     * and keeps the entries read so far.
     */
    public static HashMap parseIconAnimeFromXml(int settingsId, Launcher context) {
        final HashMap appfilterList = new HashMap<>();
        if (settingsId == -1) {
            return appfilterList;
        }

        InputStream iStream = null;
        try {
            iStream = context.getResources().openRawResource(settingsId);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                SAXParser parser = factory.newSAXParser();
                parser.parse(iStream, new DefaultHandler() {
                    @Override
                    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
                        super.startElement(namespaceURI, localName, qName, atts);
                        // Each item element maps its component attribute to a LottieItem. A
                        // repeated component replaces the earlier entry, and missing attributes
                        // are stored as null.
                        if ("item".equals(qName)) {
                            LottieItem item = new LottieItem();
                            String component = atts.getValue("component");
                            String json = atts.getValue("json");
                            String imageFolder = atts.getValue("imageAssetsFolder");

                            item.json = json;
                            item.imageAssetsFolder = imageFolder;
                            appfilterList.put(component, item);
                        }
                    }
                });
            } catch (ParserConfigurationException | SAXException | IOException e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not parsing succeeded.
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return appfilterList;
    }

    @Override
    public final Drawable getFolderIconBackground(Context context) {
        // Only applies when setThemePackage chose the appfilter_sy filter. The drawable is loaded
        // through mContext, and a null result falls back to the base implementation.
        if (TextUtils.equals(mAppFilter, "appfilter_sy")) {
            Drawable drawable = mContext.getDrawable(R.drawable.ic_anime_folder_background);
            if (drawable != null) {
                return drawable;
            }
        }
        return super.getFolderIconBackground(context);
    }

    @Override
    public final Drawable getIconBgColorType(Bitmap originIcon) {
        // Only the built-in sy theme picks a colored background here; other packages use the base
        // implementation.
        if (TextUtils.equals("newer.galaxya.launcher.sy", mCurrentPkg)) {
            int defaultColorOnBitmap1 = BaseComponent.getIconColor(originIcon);
            if (defaultColorOnBitmap1 == -15584170) {
                defaultColorOnBitmap1 = BaseComponent.getAverageColor(originIcon);
            }
            defaultColorOnBitmap1 |= 0xff000000;
            float[] hsv = new float[3];

            ///## 计算颜色的 hsb
            Color.colorToHSV(defaultColorOnBitmap1, hsv);
            Drawable closetColor = null;
            // hsv holds hue in degrees and saturation and value in 0..1. Dark colors (value at
            // most 0.25) get the black background and pale bright ones (saturation under 0.2,
            // value over 0.75) the white one; all others are matched by hue.
            if (hsv[2] <= 0.25) {
                closetColor = mIconColorBg.get("iconback_black_type_var_shape_sy");
            } else if (hsv[1] < 0.2 && hsv[2] > 0.75) {

                closetColor = mIconColorBg.get("iconback_white_type_var_shape_sy");
            } else {
                // 根据色环0 -360,分成6份
                int cHub = (int) (hsv[0]);


                SparseArray<Drawable> mIconColorBgHub = this.mIconColorBgHub;
                int size = mIconColorBgHub.size();
                ArrayList<Integer> mIconColorBgIndex = this.mIconColorBgIndex;
                // The hue table and the index list are filled lazily on first use and kept in
                // instance fields; a key without a drawable stores null.
                if (size == 0) {
                    mIconColorBgHub.put(0, mIconColorBg.get("iconback_red_type_var_shape_sy"));
                    mIconColorBgHub.put(60, mIconColorBg.get("iconback_yellow_type_var_shape_sy"));
                    mIconColorBgHub.put(120, mIconColorBg.get("iconback_green_type_var_shape_sy"));
                    mIconColorBgHub.put(180, mIconColorBg.get("iconback_cyan_type_var_shape_sy"));
                    mIconColorBgHub.put(240, mIconColorBg.get("iconback_blue_type_var_shape_sy"));
                    mIconColorBgHub.put(320, mIconColorBg.get("iconback_purple_type_var_shape_sy"));

                    mIconColorBgIndex.add(0);
                    mIconColorBgIndex.add(60);
                    mIconColorBgIndex.add(120);
                    mIconColorBgIndex.add(180);
                    mIconColorBgIndex.add(240);
                    mIconColorBgIndex.add(320);
                }


                final int hub = cHub;
                //## 色环是个环 所以距离有可能临近0 ,360 ,距离也就是 2者绕一圈 导致的 角度距离
                Collections.sort(mIconColorBgIndex, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {

                        int diff1 = Math.abs(o1 - hub);
                        diff1 = (diff1 > 180 ? 360 - diff1 : diff1);

                        int diff2 = Math.abs(o2 - hub);
                        diff2 = (diff2 > 180 ? 360 - diff2 : diff2);

                        return diff1 - diff2;
                    }
                });

                // The first non-null drawable in distance order is used, which skips colors the
                // theme lacks.
                for (int index = 0; index < mIconColorBgIndex.size(); index++) {
                    Drawable newValue = mIconColorBgHub.get(mIconColorBgIndex.get(index));
                    if (null != newValue) {
                        closetColor = newValue;
                        break;
                    }
                }
            }
            ///## 如果没取到 就取white
            if (null == closetColor) {
                closetColor = mIconColorBg.get("iconback_white_type_var_shape_sy");
            }

            if (null == closetColor) {
                closetColor = mIconColorBg.get("iconback_black_type_var_shape_sy");
            }

            Drawable original = null == closetColor ? getIconBackgroundDrawable("") : closetColor;
            return original;
        }else {
            return super.getIconBgColorType(originIcon);
        }
    }

    /**
     * Sets mContext on every call, but returns early when newTheme equals the current package.
     * Otherwise it resolves which package supplies resources and which appfilter name to load,
     * then reloads the theme data in that order.
     */
    public final void setThemePackage(Context context, String newTheme) throws PackageManager.NameNotFoundException, IOException, SAXException {

        mContext = context;
        if (TextUtils.equals(mCurrentPkg, newTheme)) {
            return;
        }
        mCurrentPkg = newTheme;
        // Default filter name, which is kept for an installed package outside the built-in list.
        mAppFilter = "appfilter";

        boolean hasTheme = false;
        boolean ifUseDefaultPackage = RoundRectSettings.enabled;
        try {
            // An installed package counts as a theme. If it is not installed, the built-in names
            // still count and use this app's resources, while any other name becomes a zip theme
            // using this app's package and appfilter_android_l.
            PackageManager mp = context.getPackageManager();
            mp.getPackageInfo(newTheme, PackageManager.GET_ACTIVITIES);
            hasTheme = true;

        } catch (Exception e) {
            if (TextUtils.equals(newTheme, "newer.galaxya.launcher.Native")
                    || TextUtils.equals(newTheme, "newer.galaxya.launcher.galaxy")
                    || TextUtils.equals(newTheme, "newer.galaxya.launcher.sy")
                    || TextUtils.equals(newTheme, "newer.galaxya.launcher.n4d")
                    || TextUtils.equals(newTheme, "newer.galaxya.launcher.gn8")
                    || TextUtils.equals(newTheme, "newer.galaxya.launcher.animal_bold_line")) {
                hasTheme = true;
            } else {
                hasTheme = false;
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_android_l";
                mIsZipTheme = true;
            }
        }

        // Each built-in name loads from this app's package with its own appfilter; any other
        // installed package supplies its own resources.
        if (hasTheme) {
            if (TextUtils.equals(newTheme, "newer.galaxya.launcher.Native")) {
                //这里apifilter 默认加载自己包名
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_android_l";
            } else if (TextUtils.equals(newTheme, "newer.galaxya.launcher.galaxy")) {
                //这里apifilter 默认加载自己包名
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_android_s";
            } else if (TextUtils.equals(newTheme, "newer.galaxya.launcher.sy")) {
                //这里apifilter 默认加载自己包名
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_sy";
            } else if (TextUtils.equals(newTheme, "newer.galaxya.launcher.gn8")) {
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_gn8";
            } else if (TextUtils.equals(newTheme, "newer.galaxya.launcher.animal_bold_line")) {
                //这里apifilter 默认加载自己包名
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_animal";
            } else if (TextUtils.equals(newTheme, "newer.galaxya.launcher.n4d")) {
                //这里apifilter 默认加载自己包名
                mPackageName = context.getPackageName();
                mAppFilter = "appfilter_android_4d";
            } else {
                mPackageName = newTheme;
            }
        }
        //mPackageName 是主题的包名, 取不到 skinContext 时用 app 自己的 context.
        Context skinContext = context.createPackageContext(mPackageName, Context.CONTEXT_IGNORE_SECURITY);
        if (skinContext != null) {
            mSkinContext = skinContext;
        } else {
            mSkinContext = context;
        }

        // Without mApplyTheme, drawable-based loading runs first and appfilter loading is the
        // fallback when it yields no entries; with it, appfilter loading runs directly.
        if (!mApplyTheme) {
            initByDrawable();

            if (mDrawableList == null || mDrawableList.size() == 0) {
                initByAppfilter(mAppFilter);
            }
        } else {
            initByAppfilter(mAppFilter);
        }

        // Failures while parsing the icon config are logged and do not stop setThemeInitFinish
        // from running.
        try {
            parseIconCfgFromXML();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setThemeInitFinish();
    }
}
