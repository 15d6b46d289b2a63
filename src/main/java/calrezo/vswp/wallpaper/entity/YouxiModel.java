/*
 * LitePal-stored record whose fields are all public strings with no accessors.
 */
package calrezo.vswp.wallpaper.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String biaoqian, huamian, image, renqi, score, sysId, title, type, yunyingshang;
}
