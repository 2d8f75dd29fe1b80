package com.lanneto.launcher.setting.pref;

/**
 * One row of a PrefDialog. itemType 0 is a section title, 1 an on/off switch and 2 a list of
 * choices read from the entries, entry values and (optional, -1 for none) entry icons arrays.
 * defaultValue is the value shown selected: a Boolean for a switch, a String or Integer for a list.
 */
public class PrefItem {
    public String key;
    public String title;
    public int itemType;
    public Object defaultValue;
    public int entriesId;
    public int entryValuesId;
    public int entryIconsId = -1;
}
