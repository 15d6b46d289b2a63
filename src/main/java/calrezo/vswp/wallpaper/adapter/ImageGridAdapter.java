/*
 * Binds each DataModel to one inflated cell by setting its title text and loading its image URL
 * into the cell's ImageView with Glide. The layout is a constructor argument, so a subclass can
 * swap in another layout with the same two ids.
 */
package calrezo.vswp.wallpaper.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import calrezo.vswp.wallpaper.R;
import calrezo.vswp.wallpaper.entity.DataModel;

import java.util.List;

/**
 * Grid cell per entry: its image, loaded with Glide, over its title.
 */
public class ImageGridAdapter extends BaseQuickAdapter<DataModel, QuickViewHolder> {

    /**
     * The layout must contain a text view with id title and an ImageView with id image, because
     * binding looks both up and casts the image view.
     */
    private final int layoutId;

    public ImageGridAdapter(List<DataModel> list) {
        this(R.layout.item_image_grid, list);
    }

    protected ImageGridAdapter(int layoutId, List<DataModel> list) {
        super(list);
        this.layoutId = layoutId;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every cell uses this one layout; viewType is not consulted.
        return new QuickViewHolder(layoutId, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, DataModel item) {
        holder.setText(R.id.title, item.getTitle());
        // Glide ties the load to the view's host lifecycle and replaces any earlier load on the
        // same ImageView, so a recycled cell does not keep showing the previous entry's picture.
        Glide.with(holder.itemView).load(item.getImage()).into((ImageView) holder.getView(R.id.image));
    }
}
