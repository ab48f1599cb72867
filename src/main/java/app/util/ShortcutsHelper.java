/*
 * Publishes or refreshes a dynamic app shortcut that opens the splash activity, carrying the
 * shortcut name and an optional key as intent extras. It acts only on API level 25 or later and
 * when the static shortcut manager has been set; otherwise it does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.ui.activity.SplashActivity;

public final class ShortcutsHelper {

    /**
     * Must be assigned before addShortcut is called; while it is null, shortcuts are built but
     * never published.
     */
    public static ShortcutManager shortcutManager;

    public static final void addShortcut(
            Context context,
            String shortcutName,
            String shortLabel,
            String longLabel,
            Integer iconRes,
            String key) {
        // ShortcutManager and dynamic shortcuts exist only from API 25.
        if (Build.VERSION.SDK_INT >= 25) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("shortcutName", shortcutName);
            if (key != null) {
                intent.putExtra("key", key);
            }

            // The shortcut name is also the shortcut id, so calling again with the same name
            // targets the same shortcut.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutName);
            builder.setShortLabel(shortLabel);
            builder.setLongLabel(longLabel);
            builder.setIntent(intent);
            if (iconRes != null) {
                builder.setIcon(Icon.createWithResource(context, iconRes));
            }

            ShortcutInfo shortcut = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(shortcut, "with(ShortcutInfo.Builde\u2026    build()\n            }");
            if (shortcutManager != null) {
                // Linear search of the current dynamic shortcuts for a matching id; found stays
                // null when none matches.
                Iterable shortcutIterator = shortcutManager.getDynamicShortcuts();


                Intrinsics.checkExpressionValueIsNotNull(shortcutIterator, "shortcut.dynamicShortcuts");
                Object found = null;
                Iterator shortcutManagers = shortcutIterator.iterator();

                while(shortcutManagers.hasNext()) {
                    Object element = shortcutManagers.next();
                    ShortcutInfo it = (ShortcutInfo)element;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    if (Intrinsics.areEqual(it.getId(), shortcut.getId())) {
                        found = element;
                        break;
                    }
                }

                // updateShortcuts only changes shortcuts that already exist, so a new id goes
                // through addDynamicShortcuts instead.
                if ((ShortcutInfo)found != null) {
                    shortcutManager.updateShortcuts(AppUtils.w0(shortcut));
                } else {
                    shortcutManager.addDynamicShortcuts(AppUtils.w0(shortcut));
                }
            }

        }
    }
}
