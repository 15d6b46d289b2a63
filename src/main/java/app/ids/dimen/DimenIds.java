/*
 * Integer resource ids for three padding sizes and the default text size.
 */
package app.ids.dimen;

public final class DimenIds {
    public static final int paddingSmall = 2131165301;
    public static final int paddingMedium = 2131165309;
    public static final int paddingLarge = 2131165310;
    public static final int textSizeDefault = 2131165381;
}
