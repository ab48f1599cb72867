/*
 * Contract for anything whose content can be reloaded on request.
 */
package app.webview;

public interface Reloadable {

    void reload();

}
