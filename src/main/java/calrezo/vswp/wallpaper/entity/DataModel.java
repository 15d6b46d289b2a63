/*
 * Image item stored through LitePal and passable as Serializable. Each setter returns this, so a
 * model can be built in one chained expression.
 */
package calrezo.vswp.wallpaper.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    /**
     * The id is a boxed Long, so an item that has not been given an id reads null rather than 0.
     */
    private Long id;
    private String image;
    private String title;
    private String type;

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public DataModel setImage(String image) {
        this.image = image;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public DataModel setType(String type) {
        this.type = type;
        return this;
    }
}
