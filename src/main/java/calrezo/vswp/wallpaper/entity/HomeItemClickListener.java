/*
 * Callback that hands a tapped image item back to its listener.
 */
package calrezo.vswp.wallpaper.entity;

public interface HomeItemClickListener {
    void click(DataModel dataModel);
}
