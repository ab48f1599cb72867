/*
 * Acts as a zero-argument Kotlin function whose index picks one of two actions on the owning
 * SearchOptionsFragment. The swap changes only the options object, so the rows show the new places
 * only after index 0's refresh steps run.
 */
package unnamed;

import app.search.history.view.SearchOptionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.persistence.SearchOptions;

/**
 * The two steps of the search form's swap: index 0 shows the form's places again, index 1 swaps
 * the departure and the arrival (ids and typed names) in its options.
 */
public final class SwapAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final SearchOptionsFragment owner;

    public SwapAction(int index, SearchOptionsFragment owner) {
        // super(0) gives the lambda an arity of zero arguments.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        if (index == 0) {
            owner.updateFromRow(false);
            owner.updateToRow();
            owner.updateFindButton();
        } else {
            SearchOptions options = owner.getSearchOptions();
            // The departure id and name are saved before being overwritten; otherwise the arrival
            // would receive the already swapped values.
            String fromId = options.getFromId();
            String fromName = options.getFromName();
            options.setFromId(options.getToId());
            options.setFromName(options.getToName());
            options.setToId(fromId);
            options.setToName(fromName);
        }
        return Unit.INSTANCE;
    }
}
