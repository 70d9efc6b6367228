/*
 * Matches weak references whose referent has already been cleared, for example to prune dead
 * entries with removeIf; the shared INSTANCE holds no state, and a null reference throws.
 */
package com.garbevik.ads;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class ClearedRefPredicate implements Predicate<WeakReference<?>> {
    public static final ClearedRefPredicate INSTANCE = new ClearedRefPredicate();

    @Override
    public final boolean test(WeakReference<?> weakRef) {
        return weakRef.get() == null;
    }
}
