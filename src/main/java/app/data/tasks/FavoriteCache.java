/*
 * Result holder for RefreshFavoriteTask: the favorite's String key in, one Favorite out.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Favorite;

import app.task.TaskResult;

public class FavoriteCache extends TaskResult<String, Favorite> {

    public FavoriteCache(boolean sticky) {
        super(sticky, null, null, null, 14);
    }

}
