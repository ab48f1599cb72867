/*
 * Result holder for RefreshFavoritesTask: no input, given as Unit, and the list of favorites out.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Favorite;

import app.task.TaskResult;

import kotlin.Unit;

public class FavoritesCache extends TaskResult<Unit, List<? extends Favorite>> {

    public FavoritesCache(boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
