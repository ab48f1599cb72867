/*
 * Drives the permission screen of an authorization request. The constructor looks up every view
 * once, gives the list a vertical LinearLayoutManager and one of two adapters, and chooses either
 * an inline progress view or a dialog. showProgress calls resetViews, so content and error are
 * hidden before progress appears; callers make content or error visible again through the getters.
 * setItems hands the scopes to whichever adapter was chosen. loadAvatar and loadAppIcon start
 * image loads and give their Canceller to AuthSdkViewModel. The classic adapter shows one row per
 * scope with its permission titles; the redesign shows one dotted row per permission.
 */
package com.yandex.passport.auth.action;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.ui.ProgressDialogFactory;
import com.yandex.passport.theme.CenteredImageSpan;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.arguments.ConfirmRequest.PermissionItem;
import com.yandex.passport.internal.arguments.ConfirmRequest.PermissionScope;
import com.yandex.passport.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the permission screen's views once and switches between content, error and progress
 * states. The redesign flag picks which adapter renders the scopes.
 */
public final class ScopesView {

    /**
     * Fixed at construction; it picks the adapter type and whether the list takes part in nested
     * scrolling.
     */
    public final boolean redesign;
    /**
     * Supplies the avatar and app-icon bitmaps; each load becomes a task whose Canceller is handed
     * to the view model.
     */
    public final ImageLoader imageLoader;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final View errorLayout;
    public final TextView errorText;
    public final TextView appNameText;
    public final ImageView appIconView;
    /**
     * Null when the layout has no R.id.image_avatar; both loadAvatar and loadAppIcon check for
     * that before touching it.
     */
    public final ImageView avatarView;
    public final RecyclerView permissionsList;
    public final Button acceptButton;
    public final View declineButton;
    public final View retryButton;
    public final Button otherAccountButton;
    public final View progressView;
    // Used only when the layout has no inline progress view
    public final Dialog progressDialog;
    /**
     * Holds a ScopeListAdapter or a RedesignScopeAdapter, chosen by redesign; the wildcard type
     * lets one field hold either.
     */
    public final ScopeAdapter<? extends RecyclerView.ViewHolder> adapter;

    /**
     * The layout must contain R.id.recycler_permissions, because it is used here without a null
     * check; the other lookups only store what they find, null included.
     */
    public ScopesView(View view, boolean redesign, ImageLoader imageLoadingClient) {
        this.redesign = redesign;
        imageLoader = imageLoadingClient;
        toolbar = view.findViewById(R.id.toolbar);
        contentLayout = view.findViewById(R.id.layout_content);
        errorLayout = view.findViewById(R.id.layout_error);
        errorText = view.findViewById(R.id.text_error);
        appNameText = view.findViewById(R.id.text_app_name);
        appIconView = view.findViewById(R.id.image_app_icon);
        avatarView = view.findViewById(R.id.image_avatar);
        permissionsList = view.findViewById(R.id.recycler_permissions);
        acceptButton = view.findViewById(R.id.button_accept);
        declineButton = view.findViewById(R.id.button_decline);
        retryButton = view.findViewById(R.id.button_retry);
        otherAccountButton = view.findViewById(R.id.button_other_account);
        progressView = view.findViewById(R.id.progress);
        // showProgress and hideProgress null-check both fields, so layouts with or without
        // R.id.progress both work.
        progressDialog = progressView == null ? ProgressDialogFactory.create(view.getContext()) : null;

        // RecyclerView lays out no rows until it has a layout manager.
        permissionsList.setLayoutManager(new LinearLayoutManager(permissionsList.getContext()));
        if (redesign) {
            // Only the redesign turns off nested scrolling; the classic layout keeps
            // RecyclerView's default.
            permissionsList.setNestedScrollingEnabled(false);
            adapter = new RedesignScopeAdapter();
        } else {
            adapter = new ScopeListAdapter();
        }
        // The adapter starts with no items, so the list shows no rows until setItems is called.
        permissionsList.setAdapter(adapter);
    }

    /**
     * The getters return the same public final fields; callers attach listeners and set visibility
     * through them.
     */
    public final Button getAcceptButton() {
        return acceptButton;
    }

    public final View getDeclineButton() {
        return declineButton;
    }

    public final Button getOtherAccountButton() {
        return otherAccountButton;
    }

    public final View getRetryButton() {
        return retryButton;
    }

    public final ImageView getImageAppIcon() {
        return appIconView;
    }

    public final ImageView getAvatarView() {
        return avatarView;
    }

    public final View getContentLayout() {
        return contentLayout;
    }

    public final View getErrorLayout() {
        return errorLayout;
    }

    public final TextView getAppNameText() {
        return appNameText;
    }

    public final TextView getErrorText() {
        return errorText;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Hides content, error and progress so that the next state shown is the only one visible.
     */
    public final void resetViews() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Goes through hideProgress rather than setting visibility directly, so the dialog variant
        // is dismissed as well.
        hideProgress();
    }

    public final void showProgress() {
        // Reset first so content or error from an earlier state is not left showing under the
        // progress indicator.
        resetViews();
        // Exactly one of the two branches runs, because the constructor sets progressDialog to
        // null whenever progressView exists.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void hideProgress() {
        // Only hides and never shows anything, so it can be called whether or not progress is
        // visible.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            // Also reached from resetViews when nothing is showing; Dialog.dismiss does nothing
            // for a dialog that is not showing.
            progressDialog.dismiss();
        }
    }

    /**
     * Forwards to the adapter chosen in the constructor, which replaces all its rows; both layouts
     * take the same PermissionScope list.
     */
    public final void setItems(List<PermissionScope> items) {
        adapter.setItems(items);
    }

    /**
     * Does nothing when the layout has no avatar view. A null or empty URL hides the avatar
     * instead of loading it. The load's Canceller goes to the view model so it can cancel the
     * request.
     */
    public final void loadAvatar(String avatarUrl, AuthSdkViewModel viewModel) {
        if (avatarView == null) {
            return;
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            // The tag records the URL this view should show; the callback compares against it.
            avatarView.setTag(avatarUrl);
            // Only the success callback receives the URL, so it can check the tag; errors go to a
            // shared singleton handler.
            Canceller cancellation = imageLoader.loadBitmap(avatarUrl).toTask()
                    .subscribe(new AltAvatarCallback(this, avatarUrl), AppIconErrorHandlerAlt.INSTANCE);
            // Each call registers a new canceller, so two calls leave two loads that the view
            // model can cancel.
            viewModel.addCanceller(cancellation);
        } else {
            // The tag is not changed on this path; hiding the view keeps any earlier image off
            // screen.
            avatarView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the app icon, which this layout must contain, and sets the avatar's left margin to
     * match: the dimen margin when an icon is shown, zero when it is hidden. The params are null
     * when there is no avatar view.
     */
    public final void loadAppIcon(String appIconUrl, AuthSdkViewModel viewModel) {
        // Read before either branch so both can change the margin; the cast requires the avatar's
        // parent to supply MarginLayoutParams, otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams avatarParams =
                (ViewGroup.MarginLayoutParams) (avatarView != null ? avatarView.getLayoutParams() : null);

        if (!TextUtils.isEmpty(appIconUrl)) {
            appIconView.setTag(appIconUrl);
            Canceller cancellation = imageLoader.loadBitmap(appIconUrl).toTask()
                    .subscribe(new HolderAvatarCallback(this, appIconUrl), AppIconErrorHandler.INSTANCE);
            viewModel.addCanceller(cancellation);

            if (avatarParams != null) {
                // getDimension returns pixels as a float; the cast truncates, so 12.75 becomes 12.
                avatarParams.leftMargin = (int) appIconView.getContext().getResources()
                        .getDimension(R.dimen.passport_authsdk_avatar_margin_left);
            }
        } else {
            if (avatarParams != null) {
                // A zero margin goes with the hidden icon, mirroring the dimen margin used when
                // the icon is shown.
                avatarParams.leftMargin = 0;
            }
            appIconView.setVisibility(View.GONE);
        }
        if (avatarView != null) {
            // Changing margin fields alone requests no layout; setting the params again applies
            // the new margin.
            avatarView.setLayoutParams(avatarParams);
        }
    }

    /**
     * Common base so the fragment can pass the same scope list to either adapter.
     */
    public abstract static class ScopeAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        /**
         * Implementations replace their whole row set on every call, never merge.
         */
        public abstract void setItems(List<PermissionScope> items);
    }

    public static final class ScopeListAdapter extends ScopeAdapter<ScopeViewHolder> {

        /**
         * The adapter's own copy of the scopes, one row per scope.
         */
        public final List<PermissionScope> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(ScopeViewHolder holder, int position) {
            // position always lies within items, because getItemCount reports items.size().
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void setItems(List<PermissionScope> newItems) {
            // Replaces rather than appends, and copies, so later changes to the caller's list do
            // not reach the adapter. notifyDataSetChanged rebinds every row.
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public ScopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; the parent is
            // passed so the row's layout params are built from it.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.passport_item_scope, parent, false
            );
            return new ScopeViewHolder(view);
        }
    }

    public static final class ScopeViewHolder extends RecyclerView.ViewHolder {

        public final TextView scopeText;
        public final TextView permissionsText;

        public ScopeViewHolder(View itemView) {
            super(itemView);
            scopeText = itemView.findViewById(R.id.text_scope);
            permissionsText = itemView.findViewById(R.id.text_permissions);
        }

        public final void bind(PermissionScope scope) {
            // Both texts are overwritten on every bind, so a recycled row keeps nothing from its
            // previous scope.
            scopeText.setText(scope.getTitle());
            SpannableStringBuilder acc = new SpannableStringBuilder();
            // Every title, including the last, is followed by a newline, so two titles give
            // "A\nB\n"; no titles give empty text.
            for (String s : scope.getPermissionTitles()) {
                acc.append(s).append("\n");
            }
            permissionsText.setText(acc);
        }
    }

    public static final class RedesignScopeAdapter extends ScopeAdapter<PermissionViewHolder> {

        /**
         * One entry per permission after flattening, so getItemCount counts permissions, not
         * scopes.
         */
        public final List<PermissionItem> permissions = new ArrayList<>();

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            holder.bind(permissions.get(position));
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }

        @Override
        public void setItems(List<PermissionScope> items) {
            // Cleared first, as in the classic adapter, so each call replaces the rows; an empty
            // list leaves zero rows.
            permissions.clear();
            // One row per permission, scopes flattened in order and scope titles dropped; scopes
            // with 2 and 3 permissions give 5 rows.
            List<List<PermissionItem>> mapped = new ArrayList<>(items.size());
            for (PermissionScope scope : items) {
                mapped.add(scope.getPermissions());
            }
            List<PermissionItem> flattened = new ArrayList<>();
            for (List<PermissionItem> scopePermissions : mapped) {
                flattened.addAll(scopePermissions);
            }
            permissions.addAll(flattened);
            notifyDataSetChanged();
        }

        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses its own row layout, which needs only R.id.text_permission.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.passport_item_scope_redesign, parent, false
            );
            return new PermissionViewHolder(view);
        }
    }

    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {

        public final TextView textPermission;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            textPermission = itemView.findViewById(R.id.text_permission);
        }

        public final void bind(PermissionItem permission) {
            // The span is rebuilt on every bind, so the dot drawable is resolved from the current
            // theme each time.
            textPermission.setText(buildSpan(permission.getTitle()));
        }

        // Prefixes the text with a themed dot drawn over its first character
        public final Spannable buildSpan(String text) {
            // Two spaces: the first is covered by the dot span, the second separates the dot from
            // the text, so "Mail" becomes "  Mail" with the span on index 0.
            SpannableString res = new SpannableString("  " + text);
            Drawable dot = UiUtils.getDrawableAttr(
                    textPermission.getContext(),
                    textPermission.getContext().getTheme(),
                    R.attr.passportScopesDot,
                    R.drawable.passport_scopes_dot_light
            );
            // A drawable's bounds start empty, so without this the dot would be drawn with zero
            // size.
            dot.setBounds(0, 0, dot.getIntrinsicWidth(), dot.getIntrinsicHeight());
            // Covers index 0 only; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 0 would
            // join the span, and text inserted at index 1 would not.
            res.setSpan(new CenteredImageSpan(dot), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return res;
        }
    }
}
