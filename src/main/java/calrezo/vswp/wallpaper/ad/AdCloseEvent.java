/*
 * Empty event AdManager posts through EventBus when an ad closes or a request is skipped.
 */
package calrezo.vswp.wallpaper.ad;

public class AdCloseEvent {
}
