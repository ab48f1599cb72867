/*
 * Function1 that takes a chosen ServerPlaceSuggest and passes it, along with the fragment held by
 * its owner, to SearchDirectionFragment.returnSuggest, then returns Unit. A null suggest is
 * rejected by the Intrinsics check before anything is forwarded.
 */
package app.search.direction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;

public final class SuggestSelectionHandler extends Lambda implements Function1 {
    public final DirectionFragmentOwner owner;

    @Override
    public Object invoke(Object value) {
        ServerPlaceSuggest suggest = (ServerPlaceSuggest) value;
        Intrinsics.checkParameterIsNotNull(suggest, "suggest");
        SearchDirectionFragment.returnSuggest(this.owner.fragment, suggest);
        return Unit.INSTANCE;
    }

    public SuggestSelectionHandler(DirectionFragmentOwner receiver) {
        super(1);
        this.owner = receiver;
    }
}
