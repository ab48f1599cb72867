/*
 * Flattens permission scopes into the names of their items. Each scope's items are appended in
 * order, then each item is mapped to its name; repeated names are kept.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.arguments.ConfirmRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScopeConverter {
    public static final List<String> toScopeNames(List<ConfirmRequest.PermissionScope> scopes) {
        ArrayList items = new ArrayList();
        Iterator<ConfirmRequest.PermissionScope> scopeIterator = scopes.iterator();
        while (scopeIterator.hasNext()) {
            CollectionsKt.addAll(items, scopeIterator.next().getItems());
        }
        // The list is presized to the item count, one slot per name; an empty scope list yields an
        // empty result.
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            names.add(((ConfirmRequest.PermissionItem) itemIterator.next()).getName());
        }
        return names;
    }
}
