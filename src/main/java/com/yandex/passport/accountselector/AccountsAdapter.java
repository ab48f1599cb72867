/*
 * Feeds a RecyclerView with one row per master account. setAccounts replaces the backing list,
 * onCreateViewHolder inflates a row, and each holder's bind fills in the avatar, Plus badge, names
 * and social icon. Taps and long taps on a row call the click and long-click functions given to
 * the constructor, with the account last bound to that holder. Avatar images come from the shared
 * ImageLoader: first from its cache, otherwise through an async request that the holder cancels on
 * its next bind. The companion picks drawable resources from the account type, the social
 * configuration and the mail domain in the display name.
 */
package com.yandex.passport.accountselector;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.network2.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {
    /**
     * Holds the views of one row and the account the row currently shows. The holder is reused for
     * other positions, so displayedAccount and avatarRequest change on every bind.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatarView;
        public final View avatarBackground;
        public final ImageView socialView;
        public final TextView primaryNameView;
        public final TextView secondaryNameView;
        /**
         * Set by bind and null until the first bind; getDisplayedAccount throws while it is null.
         */
        public MasterAccount displayedAccount;
        /**
         * The avatar download started by an earlier bind, or null. It is kept only so the next
         * bind can cancel it.
         */
        public Canceller avatarRequest;
        public final AccountsAdapter adapter;

        public AccountViewHolder(AccountsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // The casts below assume each id's view class in the inflated layout; an id missing
            // from the layout leaves its field null.
            View avatar = itemView.findViewById(R.id.image_avatar);
            this.avatarView = ((CircleImageView)avatar);
            View avatarBackground = itemView.findViewById(R.id.image_avatar_background);
            this.avatarBackground = avatarBackground;
            View primaryName = itemView.findViewById(R.id.text_primary_display_name);
            this.primaryNameView = ((TextView)primaryName);
            View secondaryName = itemView.findViewById(R.id.text_secondary_display_name);
            this.secondaryNameView = ((TextView)secondaryName);
            View social = itemView.findViewById(R.id.image_social);
            this.socialView = ((ImageView)social);
            // The listeners are set once per holder and read displayedAccount at click time, so
            // they act on whatever account the holder shows at that moment.
            itemView.setOnClickListener(new ItemClickListener(this));
            itemView.setOnLongClickListener(new ItemLongClickListener(this));
        }

        /**
         * Throws Kotlin's UninitializedPropertyAccessException naming displayedAccount if bind has
         * not run yet.
         */
        public static final MasterAccount getDisplayedAccount(AccountViewHolder holder) {
            MasterAccount account = holder.displayedAccount;
            if(account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("displayedAccount");
            }

            return account;
        }

        public static final CircleImageView getAvatarView(AccountViewHolder holder) {
            return holder.avatarView;
        }

        public final void bind(MasterAccount masterAccount) {
            this.displayedAccount = masterAccount;
            // Cancels the request from the previous bind, if there is one. The field itself is not
            // cleared, so it still holds that old request when no new load starts below.
            Canceller request = this.avatarRequest;
            if(request != null) {
                request.cancel();
            }

            int accountType = masterAccount.getAccountType();
            Companion companion = AccountsAdapter.Companion;
            int avatarResId = AccountsAdapter.Companion.getAvatarResId(companion, masterAccount);
            // The resource avatar is set first. A cached or downloaded bitmap further down
            // replaces it.
            this.avatarView.setImageResource(avatarResId);
            VectorDrawableCompat plusBackground;
            if(masterAccount.hasPlus()) {
                Resources resources = this.avatarBackground.getResources();
                Context context = this.avatarBackground.getContext();
                // Plus accounts get a vector badge drawn behind the avatar, built with the view's
                // theme. Other accounts get a null background, so a reused row drops an earlier
                // badge.
                plusBackground = VectorDrawableCompat.create(resources, R.drawable.passport_ic_plus, context.getTheme());
            }
            else {
                plusBackground = null;
            }

            this.avatarBackground.setBackground(plusBackground);
            // Types 10 and 12 keep the resource avatar and never fetch a picture.
            if(accountType != 10 && accountType != 12) {
                String avatarUrl = masterAccount.getAvatarUrl();
                // A remote avatar is used only when the account does not mark it empty and the URL
                // is non-empty.
                if(!masterAccount.isAvatarEmpty() && !TextUtils.isEmpty(avatarUrl)) {
                    Bitmap bitmap = AccountsAdapter.getImageLoadingClient(this.adapter).getBitmapFromCache(avatarUrl);
                    if(bitmap != null) {
                        this.avatarView.setImageBitmap(bitmap);
                    }
                    else {
                        // Tags the view with the URL and starts the download. Success goes to
                        // AccountAvatarCallback with this holder and account. Failure only logs
                        // through AvatarLoadErrorListener, so the resource avatar stays.
                        this.avatarView.setTag(avatarUrl);
                        this.avatarRequest = AccountsAdapter.getImageLoadingClient(this.adapter).loadBitmap(avatarUrl).execute().addCallbacks(new com.yandex.passport.auth.action.AccountAvatarCallback(this, masterAccount), AvatarLoadErrorListener.INSTANCE);
                    }
                }
            }

            this.primaryNameView.setText(masterAccount.getPrimaryDisplayName());
            // Looks up a title resource for the account's social configuration; the result is null
            // when the map has no entry.
            Integer titleResId = (Integer)SocialConfiguration.companion.getTitleResIds().get(masterAccount.getSocialConfiguration());
            // The secondary line uses the account's own secondary name first, then a positive
            // social title resource, and otherwise is hidden; 0 is View.VISIBLE and 8 is
            // View.GONE.
            if(masterAccount.getSecondaryDisplayName() != null) {
                this.secondaryNameView.setText(masterAccount.getSecondaryDisplayName());
                this.secondaryNameView.setVisibility(0);
            }
            else if(titleResId != null && titleResId.intValue() > 0) {
                this.secondaryNameView.setText(titleResId.intValue());
                this.secondaryNameView.setVisibility(0);
            }
            else {
                this.secondaryNameView.setVisibility(8);
            }

            int socialIconResId = AccountsAdapter.Companion.getSocialIconResId(companion, masterAccount);
            // Zero means no icon. The bitmap is then set to null, so a reused row does not keep an
            // old icon.
            if(socialIconResId > 0) {
                this.socialView.setImageResource(socialIconResId);
            }
            else {
                this.socialView.setImageBitmap(null);
            }
        }
    }

    /**
     * Stateless resource pickers shared by all holders; the static getters only forward to the
     * instance methods.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static final int getAvatarResId(Companion companion, MasterAccount account) {
            return companion.resolveAvatarResId(account);
        }

        public static final int getSocialIconResId(Companion companion, MasterAccount account) {
            return companion.resolveSocialIconResId(account);
        }

        // Type 12 accounts get an avatar chosen by the domain after '@' in the primary display name.
        public final int resolveAvatarResId(MasterAccount account) {
            // Type 10 always gets the phonish drawable. Every case not matched below falls back to
            // the placeholder.
            int accountType = account.getAccountType();
            if(accountType == 10) {
                return R.drawable.passport_avatar_phonish;
            }

            if(accountType == 12) {
                String primaryDisplayName = account.getPrimaryDisplayName();
                int atIndex = primaryDisplayName.indexOf('@');
                if(atIndex > -1) {
                    atIndex++;
                    String domain = primaryDisplayName.substring(atIndex);
                    Integer resId = AVATARS_BY_DOMAIN.get(domain);
                    return resId != null ? resId.intValue() : R.drawable.passport_next_avatar_placeholder;
                }
            }

            return R.drawable.passport_next_avatar_placeholder;
        }

        /**
         * Only type 6 accounts can show a social icon: the icon resource mapped to their social
         * configuration. The result is 0 when the type differs, the configuration is null or no
         * icon is mapped.
         */
        public final int resolveSocialIconResId(MasterAccount account) {
            if(account.getAccountType() != 6) {
                return 0;
            }

            PassportSocialConfiguration configuration = account.getSocialConfiguration();
            if(configuration != null) {
                Integer resId = (Integer)SocialConfiguration.companion.getIconResIds().get(configuration);
                if(resId != null) {
                    return resId;
                }
            }

            return 0;
        }
    }

    public final ImageLoader imageLoadingClient;
    public static final Companion Companion;
    public final Function1<MasterAccount, Unit> onAccountClick;
    public final Function1<MasterAccount, Unit> onAccountLongClick;
    /**
     * The backing list for the rows; only setAccounts changes its contents.
     */
    public final List<MasterAccount> accounts;
    /**
     * Maps an exact mail domain to an avatar drawable. It is built once in the static block with
     * four entries.
     */
    public static final Map<String, Integer> AVATARS_BY_DOMAIN;

    static {
        Companion = new Companion(null);
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>("rambler.ru", Integer.valueOf(R.drawable.passport_avatar_rambler));
        pairs[1] = new Pair<>("mail.ru", Integer.valueOf(R.drawable.passport_avatar_mailru));
        pairs[2] = new Pair<>("outlook.com", Integer.valueOf(R.drawable.passport_avatar_outlook));
        pairs[3] = new Pair<>("gmail.com", Integer.valueOf(R.drawable.passport_avatar_google));
        AVATARS_BY_DOMAIN = MapsKt.mapOf(pairs);
    }

    public AccountsAdapter(ImageLoader imageLoadingClient, Function1<? super MasterAccount, Unit> onAccountClick, Function1<? super MasterAccount, Unit> onAccountLongClick) {
        super();
        this.imageLoadingClient = imageLoadingClient;
        this.onAccountClick = (Function1<MasterAccount, Unit>)onAccountClick;
        this.onAccountLongClick = (Function1<MasterAccount, Unit>)onAccountLongClick;
        // Starts empty, so the list shows no rows until setAccounts is called.
        this.accounts = new ArrayList<>();
    }

    /**
     * Static getters that the holder and the click listeners use to reach the loader and the two
     * callbacks.
     */
    public static final ImageLoader getImageLoadingClient(AccountsAdapter adapter) {
        return adapter.imageLoadingClient;
    }

    public static final Function1 getOnAccountClick(AccountsAdapter adapter) {
        return adapter.onAccountClick;
    }

    public static final Function1 getOnAccountLongClick(AccountsAdapter adapter) {
        return adapter.onAccountLongClick;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        holder.bind(this.accounts.get(position));
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself. Each new holder keeps this adapter so it can reach the loader and the
        // callbacks.
        return new AccountViewHolder(AccountsAdapter.this, LayoutInflater.from(parent.getContext()).inflate(R.layout.passport_item_account, parent, false));
    }

    /**
     * Copies the elements into the adapter's own list and redraws every row. Later changes to
     * newItems do not show until setAccounts runs again.
     */
    public final void setAccounts(List<? extends MasterAccount> newItems) {
        this.accounts.clear();
        this.accounts.addAll(newItems);
        this.notifyDataSetChanged();
    }

    /**
     * The row Next signs in with: the only account, when there is one.
     */
    public final int getCheckedPosition() {
        // With no rows or with two or more rows this returns RecyclerView.NO_POSITION, which is
        // -1.
        return getItemCount() == 1 ? 0 : androidx.recyclerview.widget.RecyclerView.NO_POSITION;
    }
}
