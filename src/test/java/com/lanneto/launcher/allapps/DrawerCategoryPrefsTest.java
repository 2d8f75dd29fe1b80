/*
 * Checks how DrawerCategoryUtil stores category settings in the "drawer_cate_pref" preferences
 * file. One test writes a category and reads its keys back directly; the other shows that the
 * show-category flag reads false until a stored value overrides it.
 */
package com.lanneto.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerCategoryPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryTypeIsStoredUnderItsKeys() {
        // A category named Tools is stored under keys formed from the name plus "_title", "_icon"
        // and "_state".
        DrawerCategoryUtil.setDrawerCateType(context, "Tools", "My tools", "Tools", false);

        SharedPreferences prefs = context.getSharedPreferences("drawer_cate_pref", Context.MODE_PRIVATE);
        assertEquals("My tools", prefs.getString("Tools_title", null));
        assertEquals("Tools", prefs.getString("Tools_icon", null));
        assertTrue(prefs.contains("Tools_state"));
        // With a default of true, a false result can only come from the stored value.
        assertFalse(prefs.getBoolean("Tools_state", true));
    }

    @Test
    public void showCategoryFollowsTheResourceUntilSet() {
        // Robolectric gives each test a new application, so no value is stored yet here.
        assertFalse(DrawerCategoryUtil.isShowDrawerCategory(context));

        context.getSharedPreferences("drawer_cate_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_drawer_show_category", true).commit();

        assertTrue(DrawerCategoryUtil.isShowDrawerCategory(context));
    }
}
