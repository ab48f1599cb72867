/*
 * Rx mapping step that turns a list into its first element cast to Favorite, yielding null when
 * the list is null or empty.
 */
package app.api;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Favorite;

public final class FirstFavoriteSelector<T, R> implements rx.functions.Func1 {

    public static final FirstFavoriteSelector INSTANCE = new FirstFavoriteSelector<>();

    @Override
    public Object call(Object o) {
        List list = (List) o;
        return (list != null ? list.size() : 0) > 0 ? (Favorite) list.get(0) : null;
    }
}
