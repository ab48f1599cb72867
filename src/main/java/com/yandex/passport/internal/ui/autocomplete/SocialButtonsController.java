/*
 * Fills a container with image buttons: one per entry of SocialConfiguration.iconResIds, plus a
 * phone-registration button when the account filter includes phonish accounts. Each click goes to
 * whichever listener is set when the click happens, so listeners may be set after construction.
 * Social buttons carry a SocialConfiguration tag, which getConfiguration reads back from the
 * clicked view.
 */
package com.yandex.passport.internal.ui.autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.SocialConfiguration;

import java.util.Map;

/**
 * The row of social network buttons on the identifier screen, and the button that registers by
 * phone when the filter lets phonish accounts in. Each social button is tagged with its
 * configuration.
 */
public final class SocialButtonsController {

    @NonNull
    private final ViewGroup container;

    @Nullable
    private View.OnClickListener onSocialLoginClickListener;

    @Nullable
    private View.OnClickListener onPhoneRegisterClickListener;

    public SocialButtonsController(@NonNull ViewGroup container, @NonNull AccountFilter filter, boolean socialAuthorizationEnabled) {
        this.container = container;
        // The container is cleared first, so building a controller again on the same container
        // replaces the buttons instead of adding a second set.
        container.removeAllViews();
        // Social buttons are added unless the filter excludes social accounts and social
        // authorization is disabled. For example, excludeSocial true with the flag false gives no
        // social buttons, while excludeSocial true with the flag true still shows them.
        if (!filter.getExcludeSocial() || socialAuthorizationEnabled) {
            // Buttons follow the iteration order of iconResIds' entry set. Each content
            // description comes from titleResIds for the same key.
            for (final Map.Entry<PassportSocialConfiguration, Integer> icon : SocialConfiguration.iconResIds.entrySet()) {
                final ImageButton button = new ImageButton(container.getContext());
                button.setImageResource(icon.getValue());
                button.setContentDescription(container.getContext().getString(SocialConfiguration.titleResIds.get(icon.getKey())));
                // The tag is what getConfiguration casts back. The phone button gets no tag.
                button.setTag(SocialConfiguration.Companion.create(icon.getKey(), null));
                // The lambda reads the field on each click, so a null listener makes the click do
                // nothing and a listener set later takes effect.
                button.setOnClickListener(v -> {
                    if (onSocialLoginClickListener != null) {
                        onSocialLoginClickListener.onClick(v);
                    }
                });
                container.addView(button);
            }
        }
        // Added after the social buttons, so when both kinds appear it comes last.
        if (filter.getIncludePhonish()) {
            final ImageButton phoneButton = new ImageButton(container.getContext());
            phoneButton.setImageResource(R.drawable.passport_avatar_phonish);
            phoneButton.setContentDescription(container.getContext().getString(R.string.passport_reg_account_enter_phone_number));
            phoneButton.setOnClickListener(v -> {
                if (onPhoneRegisterClickListener != null) {
                    onPhoneRegisterClickListener.onClick(v);
                }
            });
            container.addView(phoneButton);
        }
    }

    public void setOnSocialLoginClickListener(@Nullable View.OnClickListener listener) {
        onSocialLoginClickListener = listener;
    }

    public void setOnPhoneRegisterClickListener(@Nullable View.OnClickListener listener) {
        onPhoneRegisterClickListener = listener;
    }

    /**
     * The network of a social button.
     */
    @NonNull
    public SocialConfiguration getConfiguration(@NonNull View button) {
        // Only views built in the constructor as social buttons carry a SocialConfiguration tag.
        return (SocialConfiguration) button.getTag();
    }
}
