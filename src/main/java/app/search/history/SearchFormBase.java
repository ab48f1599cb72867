/*
 * Holds what a search form shares: its context, a day-and-short-month formatter and view
 * references that subclasses assign. Subclasses supply onExpand and onMenuClick, which
 * ExpandCallback and MenuClickListener call. resolveSuggest turns a place id into a PlaceSuggest
 * through the dictionary helper for the current language.
 */
package app.search.history;

import app.dictionary.DictionaryDbHelper;
import app.net.helper.PlaceSuggestRepository;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public abstract class SearchFormBase {
    public final Context context;
    public final SimpleDateFormat dateFormat;
    public TextView headerText;
    public View rootView;
    public CustomToolbar toolbar;
    public View retryView;

    public abstract void onExpand();

    public abstract void onMenuClick();

    public SearchFormBase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // The locale is read once here, so a later change of the device locale is not picked up;
        // in English the pattern gives text like "5 Mar".
        this.dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
    }

    /**
     * A null id returns null without touching the dictionary; otherwise the result is whatever
     * getSuggestById returns for that id.
     */
    public final PlaceSuggest resolveSuggest(String str) {
        PlaceSuggest placeSuggest = null;
        if (str != null) {
            Map<String, DictionaryDbHelper> instances = DictionaryDbHelper.instances;
            DictionaryDbHelper instance;
            // the helper instance is obtained under the class lock
            synchronized (DictionaryDbHelper.class) {
                instance = DictionaryDbHelper.getInstance(PlaceSuggestRepository.currentLanguage());
            }
            placeSuggest = instance.getSuggestById(str);
        }
        return placeSuggest;
    }
}
