/*
 * Integer resource ids for the tab icon and tab color in normal and selected states.
 */
package app.ids.tab;

public final class TabIds {
    public static final int tabNormalIcon = 2131231136;
    public static final int tabNormalColor = 2131231242;
    public static final int tabSelectedIcon = 2131231137;
    public static final int tabSelectedColor = 2131231243;
}
