/*
 * RecyclerView adapter that shows each suggestion string as a button inflated from
 * passport_item_suggest and reports the clicked string to the listener given at construction.
 * setItems replaces the whole list and redraws every row.
 */
package com.yandex.passport.ui.domik.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder> {
    /**
     * The adapter owns this list; setItems copies into it, so later changes to the caller's list
     * do not alter the rows.
     */
    public final List<String> items = new ArrayList<>();
    public final OnSuggestClickListener listener;

    public interface OnSuggestClickListener {
        void onSuggestClick(String str);
    }

    // Accessor for the click listener, used by the view holders.
    public static OnSuggestClickListener getListener(SuggestionsAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public final Button button;

        public void bind(String str) {
            this.button.setText(str);
            // Holders are reused for other positions, so the listener is set again on every bind,
            // and each lambda captures the string of the row now shown.
            this.button.setOnClickListener(view -> onSuggestionClick(str, view));
        }

        private void onSuggestionClick(String str, View view) {
            SuggestionsAdapter.getListener(SuggestionsAdapter.this).onSuggestClick(str);
        }

        public SuggestionViewHolder(View view) {
            super(view);
            // The inflated item root must itself be a Button, or this cast throws.
            this.button = (Button) view;
        }
    }

    public SuggestionsAdapter(OnSuggestClickListener onSuggestClickListener) {
        this.listener = onSuggestClickListener;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SuggestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passport_item_suggest, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder suggestionViewHolder, int i) {
        suggestionViewHolder.bind(this.items.get(i));
    }

    public void setItems(List<String> list) {
        this.items.clear();
        this.items.addAll(list);
        // Re-binds all rows, since one call can change both the length and the content of the
        // list.
        notifyDataSetChanged();
    }
}
