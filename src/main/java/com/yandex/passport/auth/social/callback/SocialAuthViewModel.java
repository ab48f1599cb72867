/*
 * Holds the current ServerResponse and a LiveData for the finished account. Every writer is
 * synchronized and replaces state with a new ServerResponse. mapState lets a caller derive the
 * next state from the current one with no other synchronized writer in between; getState reads
 * without locking.
 */
package com.yandex.passport.auth.social.callback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.internal.MasterAccount;

import kotlin.jvm.functions.Function1;

/**
 * The state the screens of a sign-in to another provider's mail share in their activity, and the
 * account it ends with.
 */
public class SocialAuthViewModel extends ViewModel {

    /**
     * Starts with every field null, so readers must expect a null login, provider code and servers
     * before the first update.
     */
    public ServerResponse state = new ServerResponse(null, null, null);

    public final MutableLiveData<MasterAccount> loginResult = new MutableLiveData<>();

    public ServerResponse getState() {
        return state;
    }

    public MutableLiveData<MasterAccount> getLoginResult() {
        return loginResult;
    }

    /**
     * Replaces the state with what the function makes of it, and returns the new state.
     */
    public synchronized ServerResponse mapState(Function1<ServerResponse, ServerResponse> function) {
        state = function.invoke(state);
        return state;
    }

    public synchronized void setLoginSuccess(MasterAccount account, ServerResponse response) {
        state = response;
    }

    /**
     * The address belongs to a provider this SDK signs in to by that provider's own way.
     */
    public synchronized void setPartialResult(String login, ProviderType provider) {
        // Keeps the current servers and replaces login and provider code; provider must be
        // non-null.
        state = new ServerResponse(login, provider.code, state.servers);
    }
}
