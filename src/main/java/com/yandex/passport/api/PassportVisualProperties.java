package com.yandex.passport.api;

import com.yandex.passport.internal.VisualProperties;

/**
 * use {@link PassportVisualProperties} to change visual style
 */
public interface PassportVisualProperties {

    /**
     * builds {@link PassportVisualProperties}
     */

    interface Builder {

        class Factory {

            /**
             * Returns a new VisualProperties.Builder on every call.
             */
            public static Builder create() {
                return new VisualProperties.Builder();
            }

        }
    }
}
