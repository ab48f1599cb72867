/*
 * Finds apps that can handle a mailto send intent and turns each app into an AccountItem with its
 * package name, label and bitmap icon. It gives the list to onAppsLoaded on the main thread.
 * loadAsync runs queryMailApps as a cancellable background task through LoadMailAppsRunnable. On
 * every handled path, including no matches and ActivityNotFoundException, the result goes back
 * through postAppsToMainThread, which posts it with a Handler bound to the main looper.
 */
package com.yandex.passport.auth.track;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.domik.accounts.AccountItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MailAppsViewModel extends BaseAuthViewModel {
    public final Context context;
    public final Function1<List<AccountItem>, Unit> onAppsLoaded;
    /**
     * Bound to the main looper, so postAppsToMainThread may be called from the background task and
     * the callback still runs on the main thread.
     */
    public final Handler handler;

    public MailAppsViewModel(Context context, Function1<? super List<AccountItem>, Unit> onSuccessMainThread) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccessMainThread, "onSuccessMainThread");
        this.context = context;
        this.onAppsLoaded= (Function1<List<AccountItem>, Unit>)(Function1)onSuccessMainThread;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final void runQuery(MailAppsViewModel viewModel) {
        viewModel.queryMailApps();
    }

    public final void postAppsToMainThread(List<AccountItem> apps) {
        handler.post(new MailAppsCallbackRunnable(this,apps));
    }

    public final void queryMailApps() {
        try {
            // A SENDTO intent with a mailto URI picks the activities that take a mail-compose
            // request.
            final Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "noreply@mail.example", null));
            final PackageManager packageManager = context.getPackageManager();
            final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryIntentActivities(intent, 0)");
            // With no matches an empty list is still posted, so the callback fires in every
            // handled case.
            if (queryIntentActivities.isEmpty()) {
                this.postAppsToMainThread(EmptyList.INSTANCE);
                return;
            }
            // Keyed by package name and kept in query order. A package with two matching
            // activities gives a single item, built from the first of them.
            final Map linkedHashMap = new LinkedHashMap();
            for (final ResolveInfo resolveInfo : queryIntentActivities) {
                final String packageName = resolveInfo.activityInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                if (linkedHashMap.containsKey(packageName)) {
                    continue;
                }
                Intrinsics.checkNotNullExpressionValue(resolveInfo, "resolveInfo");
                final String label = this.getAppLabel(resolveInfo);
                final Drawable loadIcon = resolveInfo.loadIcon(packageManager);
                Intrinsics.checkNotNullExpressionValue(loadIcon, "resolveInfo.loadIcon(packageManager)");
                linkedHashMap.put(packageName, new AccountItem(packageName, label, this.drawableToBitmap(loadIcon)));
            }
            this.postAppsToMainThread(new java.util.ArrayList(linkedHashMap.values()));
        } catch (ActivityNotFoundException ex) {
            Logger.warn("chooseMailAppClient()", ex);
            this.postAppsToMainThread(EmptyList.INSTANCE);
        }
    }

    /**
     * Uses the application label, not the activity label, and replaces every dot with a space; for
     * example "a.b.c" becomes "a b c".
     */
    public final String getAppLabel(final ResolveInfo resolveInfo) {
        String s = context.getPackageManager().getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString();
        Intrinsics.checkNotNullParameter(s, "$this$replace");
        s = s.replace('.', ' ');
        Intrinsics.checkNotNullExpressionValue(s, "(this as java.lang.Strin\u2026replace(oldChar, newChar)");
        return s;
    }


    public final void loadAsync() {
        final Canceller canceller = Task.executeAsync(new LoadMailAppsRunnable(this));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n            load()\n        }");
        this.addCanceller(canceller);
    }

    /**
     * A BitmapDrawable that holds a bitmap is returned as it is, with no copy. Any other drawable
     * is drawn into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public final Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap() != null) {
            final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            return bitmap;
        }
        // A drawable with no intrinsic size (for example width or height -1, as ColorDrawable
        // reports) gets a 1x1 bitmap instead of a call to createBitmap with an invalid size, which
        // would throw.
        final Bitmap bitmap2 = (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap2);
        // The drawable's bounds are set to the whole canvas so it fills the bitmap; with its
        // default empty bounds nothing would be drawn. This changes the bounds of the drawable
        // passed in.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "bitmap");
        return bitmap2;
    }
}
