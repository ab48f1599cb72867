/*
 * Holds the place fragment that a suggest row reports back to. The reference is final and set
 * once, at construction.
 */
package app.search.direction;

/**
 * The place screen that a suggest row's click returns its suggest to.
 */
public final class DirectionFragmentOwner {
    public final SearchDirectionFragment fragment;

    public DirectionFragmentOwner(SearchDirectionFragment fragment) {
        this.fragment = fragment;
    }
}
