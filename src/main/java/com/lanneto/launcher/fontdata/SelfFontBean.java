/*
 * Holds one font choice: its package and file paths, a display label, and a semicolon-joined form
 * for saving in preferences.
 */
package com.lanneto.launcher.fontdata;

public final class SelfFontBean {
    public final String mFontName;
    public final String mFontPath;
    public String mShowStr = null;
    public final String mStyle;
    public final String mPackageName;
    public final String mPackagePath;

    /**
     * Fields are written in the order name;style;packageName;packagePath;fontPath, with a trailing
     * ';'. A null name gives an empty first field, while StringBuffer writes any other null field
     * as the text null.
     */
    public final String getSavePrefStr() {
        StringBuffer stringBuffer = new StringBuffer();
        if (this.mFontName != null) {
            stringBuffer.append(this.mFontName);
        }
        stringBuffer.append(";");
        stringBuffer.append(this.mStyle);
        stringBuffer.append(";");
        stringBuffer.append(this.mPackageName);
        stringBuffer.append(";");
        stringBuffer.append(this.mPackagePath);
        stringBuffer.append(";");
        stringBuffer.append(this.mFontPath);
        stringBuffer.append(";");
        return stringBuffer.toString();
    }

    @Override
    public final String toString() {
        return this.mShowStr;
    }

    public SelfFontBean(String packagePath, String packageName, String fontPath, String fontName, String style) {
        this.mPackagePath = packagePath;
        this.mPackageName = packageName;
        this.mFontPath = fontPath;
        this.mFontName = fontName;
        this.mStyle = style;
        // The label is the name plus a space and the style: for example, "Sans" and "Bold" give
        // "Sans Bold". Null parts are left out.
        StringBuffer stringBuffer = new StringBuffer();
        if (this.mFontName != null) {
            stringBuffer.append(this.mFontName);
        }
        if (this.mStyle != null) {
            stringBuffer.append(" ".concat(this.mStyle));
        }
        this.mShowStr = stringBuffer.toString();
    }
}
