/*
 * Result holder with a String argument and a String result, used by DeleteFavoriteTask.
 */
package app.data.tasks;

import app.task.TaskResult;

public class StringCache extends TaskResult<String, String> {

    public StringCache(boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
