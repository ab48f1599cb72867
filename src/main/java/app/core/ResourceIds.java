/*
 * Holds two fixed arrays of theme attribute ids; each attribute's position in its array is its
 * index.
 */
package app.core;

import ru.yandex.mobile.avia.R;

public final class ResourceIds {
    public static final int[] firstGroupIds = new int[]{
            R.attr.backgroundImage,
            R.attr.rightText,
            R.attr.rightTextColor
    };

    public static final int[] secondGroupIds = new int[]{
            R.attr.elevationInChild,
            R.attr.headerText
    };
}
