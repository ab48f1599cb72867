/*
 * Immutable event carrying one string key, which toString prints under the label Content.
 */
package app.model.event;

public class ContentEvent {

    public final String key;

    public ContentEvent(String key) {
        this.key = key;
    }


    @Override
    public String toString() {
        return "Content{" +
                "key='" + key + '\'' +
                '}';
    }
}
