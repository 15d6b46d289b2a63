/*
 * Reuses the grid adapter's binding with item_single_image, which must hold the same title and
 * image ids.
 */
package calrezo.vswp.wallpaper.adapter;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.util.List;

/**
 * One-wide row per entry: the grid cell's content in a wider, taller row.
 */
public class SingleImageAdapter extends ImageGridAdapter {

    public SingleImageAdapter(List<DataModel> list) {
        super(R.layout.item_single_image, list);
    }
}
