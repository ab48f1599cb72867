/*
 * Deletes the app-private file named by the shared reference, reading the name when invoke runs
 * rather than when the action is built, then returns Unit.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DeleteDictionaryFileAction implements Function0<Unit> {
    public final Ref.ObjectRef<String> fileNameRef;

    public DeleteDictionaryFileAction(Ref.ObjectRef<String> fileNameRef) {
        this.fileNameRef = fileNameRef;
    }

    @Override
    public Unit invoke() {
        SessionManager.context.deleteFile(fileNameRef.element);
        return Unit.INSTANCE;
    }
}
