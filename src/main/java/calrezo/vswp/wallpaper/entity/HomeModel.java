/*
 * Wraps a list of image items; the setter keeps the caller's own list, not a copy, and returns
 * this for chaining.
 */
package calrezo.vswp.wallpaper.entity;

import java.util.List;

public class HomeModel {
    private List<DataModel> mDataModels;

    public List<DataModel> getDataModels() {
        return this.mDataModels;
    }

    public HomeModel setDataModels(List<DataModel> list) {
        this.mDataModels = list;
        return this;
    }
}
