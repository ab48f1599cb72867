/*
 * Immutable event holding one favorite key string, set once in the constructor and printed by
 * toString.
 */
package app.model.event;

public class FavoriteUpdatedEvent {

    public final String favoriteKey;

    public FavoriteUpdatedEvent(String favoriteKey) {
        this.favoriteKey = favoriteKey;
    }

    @Override
    public String toString() {
        return "FavoriteUpdatedEvent{" +
                "favoriteKey='" + favoriteKey + '\'' +
                '}';
    }
}
