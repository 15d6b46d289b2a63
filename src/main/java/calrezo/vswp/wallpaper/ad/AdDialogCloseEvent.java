/*
 * Empty event that loadExpressVideo posts when it makes no ad request.
 */
package calrezo.vswp.wallpaper.ad;

public class AdDialogCloseEvent {
}
