package app.data.tasks;

import app.task.TaskResult;

import ru.yandex.mobile.avia.persistence.Favorite;

/**
 * Result type whose input and output are both Favorite.
 */
public class FavoriteTaskResult extends TaskResult<Favorite, Favorite> {
    /**
     * @param sticky if true, the result is also kept as a sticky event when posted
     */
    public FavoriteTaskResult(boolean sticky) {
        super(sticky, null, null, null, 14);
    }
}
