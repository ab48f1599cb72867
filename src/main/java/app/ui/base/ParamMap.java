/*
 * HashMap that keeps its constructor arguments as fields and starts with one entry holding value.
 */
package app.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import ru.yandex.mobile.avia.ui.activity.MainActivity;

public class ParamMap extends HashMap<String, String> {
    public final String tag;
    public final boolean flag;
    public final String value;

    public ParamMap(@NonNull final MainActivity activity, @Nullable final String defValue, final boolean valueOnly, @Nullable final String value) {
        super();

        tag = defValue;
        flag = valueOnly;
        this.value = value;

        // The key is "static" only when defValue is null and valueOnly is false; (null, true) and
        // ("x", false) both give "dynamic".
        this.put(tag == null && !flag ? "static" : "dynamic", value);
    }
}
