/*
 * Result holder for RefreshSessionTask: RefreshSessionTaskArgs in, ApiSession out.
 */
package app.data.tasks;

import app.api.ApiSession;
import app.task.TaskResult;

public class SessionCache extends TaskResult<RefreshSessionTaskArgs, ApiSession> {

    public SessionCache(
            boolean sticky
    ) {
        super(sticky, null, null, null, 14);
    }

}
