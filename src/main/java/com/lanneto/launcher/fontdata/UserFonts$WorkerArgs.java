package com.lanneto.launcher.fontdata;

/**
 * What a font scan reports with each message: the package being scanned, how many packages with
 * fonts were found so far, and at the end whether any font was saved.
 */
public class UserFonts$WorkerArgs {
    public String PkgName;
    public int PkgCount;
    public boolean isSave;
}
