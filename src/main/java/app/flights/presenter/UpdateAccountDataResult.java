/*
 * Result of an account data update; MainPresenter clears its loading state on it.
 */
package app.flights.presenter;

import app.task.TaskResult;

public final class UpdateAccountDataResult extends TaskResult<Object, Object> {
    public UpdateAccountDataResult() {
        super(true, null, null, null, 14);
    }
}
