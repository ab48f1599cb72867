/*
 * Wraps a task identifier string in a value type that compares by that string and can be put into
 * a Bundle under the "task_id_value" key.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskId {
    public static final TaskIdCompanion Companion = new TaskIdCompanion(null);

    public final String value;

    /**
     * A null value throws here, so every instance holds a non-null string.
     */
    public TaskId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("task_id_value", value);
        return bundle;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TaskId(value=");
        return builder.append(value).append(")").toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskId) {
                TaskId taskId = (TaskId) obj;
                if (Intrinsics.areEqual(value, taskId.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Equals the string's own hash, which matches equals comparing only value.
     */
    public int hashCode() {
        String str = value;
        return str != null ? str.hashCode() : 0;
    }

    public static final class TaskIdCompanion {
        public TaskIdCompanion(DefaultConstructorMarker marker) {
        }
    }
}
