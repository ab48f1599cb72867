/*
 * Defines analytics event names as shared constant objects. The constants are grouped into nested
 * subclasses of AnalyticsEvent, one subclass per area such as auth, core, sso or sync. Each
 * subclass constructor joins its own fixed prefix to a short suffix, so the suffix start in
 * ApplinkActivityEvent yields the name applink_activity.start; nested groups write out their full
 * path, such as auth.social.gimap. Each group's static block creates its Companion and then its
 * constants, and the Companion getters return those same instances, some under a second alias
 * name. buildResultParams stands apart from the event classes and builds a fresh string map
 * holding a 1 or 0 success flag and an optional error text.
 */
package com.yandex.passport.analytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Works as a namespace. It declares no instance fields, and its static block stores one instance
 * in instance. Every event group is a static nested class, so the groups need no AnalyticsEvents
 * object to be used.
 */
public final class AnalyticsEvents {
    /**
     * A single event built by GenericAnalyticsEvent with the argument error. It is a separate
     * object from every member of the ErrorEvent group below, whose names all begin with the
     * error. prefix.
     */
    public static final AnalyticsEvents.AnalyticsEvent errorEvent;
    /**
     * The object created in the static block. The class has no instance state, so any instance
     * behaves the same as this one.
     */
    public static final AnalyticsEvents                                                                                       instance;

    static {
        // The static block runs once, when the class is first initialized, in textual order:
        // instance first, then errorEvent. Each nested group class is initialized on its own first
        // use, not by this block.
        instance = new AnalyticsEvents();
        errorEvent = new GenericAnalyticsEvent("error");
    }

    /**
     * Returns a new HashMap on every call, so a caller may change the result without affecting
     * other callers. Key order is not defined because the map is a HashMap. Example: (false,
     * timeout) gives {success=0, error=timeout}, and (true, null) gives only {success=1}.
     */
    public static final Map<String, String> buildResultParams(final boolean success, final String error) {
        final Map<String, String> params = new java.util.HashMap<>();
        // The boolean is turned into the text 1 or 0 rather than true or false, so every value in
        // the map stays a String.
        params.put("success", success ? "1" : "0");
        // A null error leaves the key out entirely instead of storing a null value, so containsKey
        // tells whether an error was given. An empty string is not null and is still stored under
        // error.
        if (error != null) {
            params.put("error", error);
        }

        return params;
    }

    /**
     * Base type of every group; it stores only a name. It does not override equals or hashCode, so
     * two events built separately with the same name are not equal. Only the shared constants
     * below compare equal to themselves, by identity.
     */
    public abstract static class AnalyticsEvent {
        /**
         * Public and final and set once in the constructor. It holds the full dotted name
         * including any group prefix, for example auth.qr.succeeded.
         */
        public final String eventName;

        public AnalyticsEvent(final String event) {
            // Kotlin's parameter check throws at once when event is null, so eventName is never
            // null. Subclasses join their prefix before calling this constructor, so they always
            // pass a non-null string: a null suffix in ApplinkActivityEvent yields the text
            // applink_activity.null and no exception.
            Intrinsics.checkNotNullParameter(event, "event");
            this.eventName = event;
        }

        /**
         * Returns the same string as the public field and as toString, so all three ways of
         * reading the name agree.
         */
        public final String getEventName() {
            return this.eventName;
        }

        /**
         * Returns the bare name, so string concatenation or logging of an event prints only that
         * name, without the class name or identity hash.
         */
        @Override
        public String toString() {
            return this.eventName;
        }
    }

    /**
     * Events under the account_not_authorized. prefix. Like every group below, the class is final,
     * and its constants are created once in its static block and then shared.
     */
    public static final class AccountNotAuthorizedEvent extends AnalyticsEvents.AnalyticsEvent {
        /**
         * Companion whose getters return the constants. It holds no state of its own.
         */
        public static final AccountNotAuthorizedEvent.Companion                                                                     Companion;
        public static final AnalyticsEvents.AccountNotAuthorizedEvent                                         dismiss;
        public static final AnalyticsEvents.AccountNotAuthorizedEvent                                         openRelogin;
        public static final AnalyticsEvents.AccountNotAuthorizedEvent                                         show;

        static {
            // Companion is created before the constants, but its getters read the static fields
            // only when called. Once class initialization has finished, every getter therefore
            // returns a non-null constant.
            Companion = new AccountNotAuthorizedEvent.Companion(null);
            // The full names are account_not_authorized.show, account_not_authorized.dismiss and
            // account_not_authorized.open_relogin.
            show = new AccountNotAuthorizedEvent("show");
            dismiss = new AccountNotAuthorizedEvent("dismiss");
            openRelogin = new AccountNotAuthorizedEvent("open_relogin");
        }

        /**
         * Public, so callers can build extra events with any suffix. Such events are new objects,
         * and because equality is by identity they do not equal a constant even when their names
         * match.
         */
        public AccountNotAuthorizedEvent(final String event) {
            super("account_not_authorized." + event);
        }

        public static final class Companion {
            /**
             * The marker argument is not used; every static block in this file passes null.
             */
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.AccountNotAuthorizedEvent getDismiss() {
                // Returns the shared constant itself, so an identity comparison with
                // AccountNotAuthorizedEvent.dismiss holds.
                return AccountNotAuthorizedEvent.dismiss;
            }

            public final AnalyticsEvents.AccountNotAuthorizedEvent getOpenRelogin() {
                // Yields the object named account_not_authorized.open_relogin.
                return AccountNotAuthorizedEvent.openRelogin;
            }

            public final AnalyticsEvents.AccountNotAuthorizedEvent getShow() {
                // Yields the object named account_not_authorized.show.
                return AccountNotAuthorizedEvent.show;
            }
        }
    }

    /**
     * The one group whose constructor adds no prefix, so each name is exactly the argument passed
     * in.
     */
    public static final class AmSystemEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final AmSystemEvent.Companion                                                                    Companion;
        public static final AnalyticsEvents.AmSystemEvent                                  amSystemInfoEvent;

        static {
            Companion = new AmSystemEvent.Companion(null);
            // No dotted prefix is added, so the emitted name is the whole argument, spaces
            // included: AM_System AM info v3.
            amSystemInfoEvent = new AmSystemEvent("AM_System AM info v3");
        }

        public AmSystemEvent(final String event) {
            // Passes the name through unchanged. Here a null argument does reach the base class
            // check and throws, unlike in the prefixed groups.
            super(event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.AmSystemEvent getAmSystemInfo() {
                // The getter name drops the Event ending of the field name; the object returned is
                // the single constant above.
                return AmSystemEvent.amSystemInfoEvent;
            }
        }
    }

    /**
     * Three events under the applink_activity. prefix, each with its own getter.
     */
    public static final class ApplinkActivityEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final ApplinkActivityEvent.Companion                                                                       Companion;
        public static final AnalyticsEvents.ApplinkActivityEvent                                               error;
        public static final AnalyticsEvents.ApplinkActivityEvent                                                finish;
        public static final AnalyticsEvents.ApplinkActivityEvent                                               start;

        static {
            Companion = new ApplinkActivityEvent.Companion(null);
            // Full names are applink_activity.start, applink_activity.finish and
            // applink_activity.error.
            start = new ApplinkActivityEvent("start");
            finish = new ApplinkActivityEvent("finish");
            // applink_activity.error is a different object with a different name from the outer
            // errorEvent and from every ErrorEvent constant.
            error = new ApplinkActivityEvent("error");
        }

        public ApplinkActivityEvent(final String event) {
            // Example: finish becomes applink_activity.finish.
            super("applink_activity." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.ApplinkActivityEvent getError() {
                // Yields applink_activity.error, the object built with the suffix error.
                return ApplinkActivityEvent.error;
            }

            public final AnalyticsEvents.ApplinkActivityEvent getFinish() {
                // Yields applink_activity.finish.
                return ApplinkActivityEvent.finish;
            }

            public final AnalyticsEvents.ApplinkActivityEvent getStart() {
                // Yields applink_activity.start.
                return ApplinkActivityEvent.start;
            }
        }
    }

    /**
     * Events under the auth_by_track_id. prefix: eight constants, each with a Companion getter.
     */
    public static final class AuthByTrackIdEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final AuthByTrackIdEvent.Companion                                                                       Companion;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 cancel;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 cancelFinishRegistration;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 showAcceptDialog;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 showError;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 showFinishRegistration;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 start;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 successFinishRegistration;
        public static final AnalyticsEvents.AuthByTrackIdEvent                                                 userAccepted;

        static {
            Companion = new AuthByTrackIdEvent.Companion(null);
            // Full name auth_by_track_id.start.
            start = new AuthByTrackIdEvent("start");
            // The suffix is emitted exactly as written in this string, giving
            // auth_by_track_id.show_acept_dialog. Renaming the field leaves the emitted name as it
            // is, while editing the string changes it.
            showAcceptDialog = new AuthByTrackIdEvent("show_acept_dialog");
            userAccepted = new AuthByTrackIdEvent("user_accepted");
            showError = new AuthByTrackIdEvent("show_error");
            // The three finish_registration suffixes become
            // auth_by_track_id.show_finish_registration,
            // auth_by_track_id.cancel_finish_registration and
            // auth_by_track_id.success_finish_registration.
            showFinishRegistration = new AuthByTrackIdEvent("show_finish_registration");
            cancelFinishRegistration = new AuthByTrackIdEvent("cancel_finish_registration");
            successFinishRegistration = new AuthByTrackIdEvent("success_finish_registration");
            // auth_by_track_id.cancel is separate from auth_by_track_id.cancel_finish_registration
            // above; they are two objects with two names.
            cancel = new AuthByTrackIdEvent("cancel");
        }

        public AuthByTrackIdEvent(final String event) {
            // Example: user_accepted becomes auth_by_track_id.user_accepted.
            super("auth_by_track_id." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getCancel() {
                // Yields auth_by_track_id.cancel.
                return AuthByTrackIdEvent.cancel;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getCancelFinishRegistration() {
                // Yields auth_by_track_id.cancel_finish_registration.
                return AuthByTrackIdEvent.cancelFinishRegistration;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getShowAcceptDialog() {
                // Yields the object named auth_by_track_id.show_acept_dialog.
                return AuthByTrackIdEvent.showAcceptDialog;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getShowError() {
                // Yields auth_by_track_id.show_error.
                return AuthByTrackIdEvent.showError;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getShowFinishRegistration() {
                // Yields auth_by_track_id.show_finish_registration.
                return AuthByTrackIdEvent.showFinishRegistration;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getStart() {
                // Yields auth_by_track_id.start.
                return AuthByTrackIdEvent.start;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getSuccessFinishRegistration() {
                // Yields auth_by_track_id.success_finish_registration.
                return AuthByTrackIdEvent.successFinishRegistration;
            }

            public final AnalyticsEvents.AuthByTrackIdEvent getUserAccepted() {
                // Yields auth_by_track_id.user_accepted.
                return AuthByTrackIdEvent.userAccepted;
            }
        }
    }

    /**
     * Top-level sign-in events under the auth. prefix. The nested groups below extend
     * AnalyticsEvent directly, not AuthEvent, so they are not AuthEvent instances and write out
     * their own prefixes such as auth.autologin. Changing this constructor's prefix therefore
     * leaves their names unchanged.
     */
    public static final class AuthEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final AuthEvent.Companion                                                                        Companion;
        /**
         * A second name for the same Companion object. Both fields refer to one instance.
         */
        public static final AuthEvent.Companion companion;
        public static final AnalyticsEvents.AuthEvent                                                  authFail;
        public static final AnalyticsEvents.AuthEvent                                                  authSuccess;
        public static final AnalyticsEvents.AuthEvent                                                  authTry;
        public static final AnalyticsEvents.AuthEvent                                                  cancel;
        public static final AnalyticsEvents.AuthEvent                                                  launch;
        public static final AnalyticsEvents.AuthEvent                                                  returnAccount;
        public static final AnalyticsEvents.AuthEvent                                                  saveModernAccount;

        static {
            Companion = new AuthEvent.Companion(null);
            // companion is copied right after Companion is created and before any constant, so
            // both names are set by the time a getter can run.
            companion = Companion;
            // The suffix auth_success plus the prefix gives auth.auth_success, so the word auth
            // appears twice in the full name; auth_fail and auth_try follow the same pattern.
            authSuccess = new AuthEvent("auth_success");
            cancel = new AuthEvent("cancel");
            // The full name is auth.launch. No Companion getter returns it, so callers reach it
            // through this static field.
            launch = new AuthEvent("launch");
            authFail = new AuthEvent("auth_fail");
            authTry = new AuthEvent("auth_try");
            // Full names are auth.save_modern_account and auth.return_account.
            saveModernAccount = new AuthEvent("save_modern_account");
            returnAccount = new AuthEvent("return_account");
        }

        public AuthEvent(final String event) {
            // Example: cancel becomes auth.cancel, a different object and name from
            // auth.social.cancel in SocialEvent.
            super("auth." + event);
        }

        /**
         * Auto-login events. The prefix auth.autologin. is written out in full in this constructor
         * and is not inherited from AuthEvent.
         */
        public static final class AutoLoginEvent extends AnalyticsEvents.AnalyticsEvent {
            public static final AutoLoginEvent.Companion                                                                           Companion;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 callDurationWithSmartlock;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 failedWithSmartlock;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 finish;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 retryClick;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 retryError;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 retryShow;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 retrySuccess;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 showToast;
            public static final AnalyticsEvents.AuthEvent.AutoLoginEvent                                                 smartlockConnectFailed;

            static {
                // Creates nine constants. The Companion returns six of them;
                // failed_with_smartlock, smartlock_connect_failed and call_duration_with_smartlock
                // are reached only through their static fields.
                Companion = new AutoLoginEvent.Companion(null);
                finish = new AutoLoginEvent("finish");
                showToast = new AutoLoginEvent("show_toast");
                // Full names are auth.autologin.failed_with_smartlock and
                // auth.autologin.smartlock_connect_failed.
                failedWithSmartlock = new AutoLoginEvent("failed_with_smartlock");
                smartlockConnectFailed = new AutoLoginEvent("smartlock_connect_failed");
                // The four retry events become auth.autologin.retry_show, retry_click, retry_error
                // and retry_success, each behind the same auth.autologin. prefix.
                retryShow = new AutoLoginEvent("retry_show");
                retryClick = new AutoLoginEvent("retry_click");
                retryError = new AutoLoginEvent("retry_error");
                retrySuccess = new AutoLoginEvent("retry_success");
                callDurationWithSmartlock = new AutoLoginEvent("call_duration_with_smartlock");
            }

            public AutoLoginEvent(final String event) {
                // Example: finish becomes auth.autologin.finish, and show_toast becomes
                // auth.autologin.show_toast.
                super("auth.autologin." + event);
            }

            public static final class Companion {
                public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getFinish() {
                    // Yields auth.autologin.finish.
                    return AutoLoginEvent.finish;
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getRetryClick() {
                    // Yields auth.autologin.retry_click.
                    return AutoLoginEvent.retryClick;
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getRetryError() {
                    // Yields auth.autologin.retry_error.
                    return AutoLoginEvent.retryError;
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getRetryShow() {
                    // Yields auth.autologin.retry_show.
                    return AutoLoginEvent.retryShow;
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getRetrySuccess() {
                    // Yields auth.autologin.retry_success.
                    return AutoLoginEvent.retrySuccess;
                }

                public final AnalyticsEvents.AuthEvent.AutoLoginEvent getShowToast() {
                    // Yields auth.autologin.show_toast.
                    return AutoLoginEvent.showToast;
                }
            }
        }

        /**
         * Holds two pairs of alias getters. getLoginStarted and getAuthTry both return authTry,
         * and getAccountLogin and getAuthSuccess both return authSuccess, so either name gives the
         * identical object.
         */
        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            /**
             * A sign-in is tried.
             */
            public final AnalyticsEvents.AuthEvent getLoginStarted() {
                // The same instance as getAuthTry, named auth.auth_try.
                return AuthEvent.authTry;
            }

            /**
             * An account signed in.
             */
            public final AnalyticsEvents.AuthEvent getAccountLogin() {
                // The same instance as getAuthSuccess, named auth.auth_success.
                return AuthEvent.authSuccess;
            }

            public final AnalyticsEvents.AuthEvent getAuthFail() {
                // Yields auth.auth_fail.
                return AuthEvent.authFail;
            }

            public final AnalyticsEvents.AuthEvent getAuthSuccess() {
                // Yields auth.auth_success, the same object as getAccountLogin.
                return AuthEvent.authSuccess;
            }

            public final AnalyticsEvents.AuthEvent getAuthTry() {
                // Yields auth.auth_try, the same object as getLoginStarted.
                return AuthEvent.authTry;
            }

            public final AnalyticsEvents.AuthEvent getCancel() {
                // Yields auth.cancel.
                return AuthEvent.cancel;
            }

            public final AnalyticsEvents.AuthEvent getReturnAccount() {
                // Yields auth.return_account.
                return AuthEvent.returnAccount;
            }

            public final AnalyticsEvents.AuthEvent getSaveModernAccount() {
                // Yields auth.save_modern_account.
                return AuthEvent.saveModernAccount;
            }
        }

        /**
         * QR sign-in events under the auth.qr. prefix: four constants, each with a getter. Like
         * the other nested groups, it extends AnalyticsEvent and is not an AuthEvent.
         */
        public static final class QrEvent extends AnalyticsEvents.AnalyticsEvent {
            public static final QrEvent.Companion                                                                      Companion;
            public static final AnalyticsEvents.AuthEvent.QrEvent                                      errorCookie;
            public static final AnalyticsEvents.AuthEvent.QrEvent                                      gotCookie;
            public static final AnalyticsEvents.AuthEvent.QrEvent                                      succeeded;
            public static final AnalyticsEvents.AuthEvent.QrEvent                                      userCanceled;

            static {
                Companion = new QrEvent.Companion(null);
                // Full names are auth.qr.got_cookie, auth.qr.succeeded, auth.qr.error_cookie and
                // auth.qr.user_canceled.
                gotCookie = new QrEvent("got_cookie");
                succeeded = new QrEvent("succeeded");
                errorCookie = new QrEvent("error_cookie");
                userCanceled = new QrEvent("user_canceled");
            }

            public QrEvent(final String event) {
                // Example: succeeded becomes auth.qr.succeeded.
                super("auth.qr." + event);
            }

            public static final class Companion {
                public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
                }

                public final AnalyticsEvents.AuthEvent.QrEvent getErrorCookie() {
                    // Yields auth.qr.error_cookie.
                    return QrEvent.errorCookie;
                }

                public final AnalyticsEvents.AuthEvent.QrEvent getGotCookie() {
                    // Yields auth.qr.got_cookie.
                    return QrEvent.gotCookie;
                }

                public final AnalyticsEvents.AuthEvent.QrEvent getSucceeded() {
                    // Yields auth.qr.succeeded.
                    return QrEvent.succeeded;
                }

                public final AnalyticsEvents.AuthEvent.QrEvent getUserCanceled() {
                    // Yields auth.qr.user_canceled.
                    return QrEvent.userCanceled;
                }
            }
        }

        /**
         * Events under the auth.smartlock. prefix. The Companion has a getter for each of the
         * seven constants.
         */
        public static final class SmartLockEvent extends AnalyticsEvents.AnalyticsEvent {
            public static final SmartLockEvent.Companion                                                                       Companion;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 deleteFailed;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 deleteSuccess;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 importError;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 importSuccess;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 importTry;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 saveFail;
            public static final AnalyticsEvents.AuthEvent.SmartLockEvent                                                 saveSuccess;

            static {
                Companion = new SmartLockEvent.Companion(null);
                // The import events become auth.smartlock.import_try, import_error and
                // import_success.
                importTry = new SmartLockEvent("import_try");
                importError = new SmartLockEvent("import_error");
                importSuccess = new SmartLockEvent("import_success");
                saveSuccess = new SmartLockEvent("save_success");
                // The suffixes differ in form, save_fail against delete_failed, so callers should
                // use the constants rather than build these names themselves.
                saveFail = new SmartLockEvent("save_fail");
                deleteSuccess = new SmartLockEvent("delete_success");
                deleteFailed = new SmartLockEvent("delete_failed");
            }

            public SmartLockEvent(final String event) {
                // Example: delete_success becomes auth.smartlock.delete_success.
                super("auth.smartlock." + event);
            }

            public static final class Companion {
                public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getDeleteFailed() {
                    // Yields auth.smartlock.delete_failed.
                    return SmartLockEvent.deleteFailed;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getDeleteSuccess() {
                    // Yields auth.smartlock.delete_success.
                    return SmartLockEvent.deleteSuccess;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getImportError() {
                    // Yields auth.smartlock.import_error.
                    return SmartLockEvent.importError;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getImportSuccess() {
                    // Yields auth.smartlock.import_success.
                    return SmartLockEvent.importSuccess;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getImportTry() {
                    // Yields auth.smartlock.import_try.
                    return SmartLockEvent.importTry;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getSaveFail() {
                    // Yields auth.smartlock.save_fail.
                    return SmartLockEvent.saveFail;
                }

                public final AnalyticsEvents.AuthEvent.SmartLockEvent getSaveSuccess() {
                    // Yields auth.smartlock.save_success.
                    return SmartLockEvent.saveSuccess;
                }
            }
        }

        /**
         * Social sign-in events under the auth.social. prefix. Its Companion pairs each of the
         * eight constants with one alias getter and one plainly named getter, so sixteen getters
         * return only eight distinct objects.
         */
        public static final class SocialEvent extends AnalyticsEvents.AnalyticsEvent {
            public static final SocialEvent.Companion                                                                      Companion;
            /**
             * A second name for the same Companion object, set in the static block right after it.
             */
            public static final SocialEvent.Companion companion;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  activityResult;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  cancel;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  failed;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  nativeCancel;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  nativeFailure;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  nativeNotSupported;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  showActivity;
            public static final AnalyticsEvents.AuthEvent.SocialEvent                                  success;

            static {
                Companion = new SocialEvent.Companion(null);
                companion = Companion;
                // Full names include auth.social.cancel, auth.social.success and
                // auth.social.failed.
                cancel = new SocialEvent("cancel");
                success = new SocialEvent("success");
                failed = new SocialEvent("failed");
                // The names are auth.social.show_activity and auth.social.activity_result.
                showActivity = new SocialEvent("show_activity");
                activityResult = new SocialEvent("activity_result");
                // The three native suffixes become auth.social.native_failure,
                // auth.social.native_cancel and auth.social.native_not_supported.
                nativeFailure = new SocialEvent("native_failure");
                nativeCancel = new SocialEvent("native_cancel");
                nativeNotSupported = new SocialEvent("native_not_supported");
            }

            public SocialEvent(final String event) {
                // Example: success becomes auth.social.success. GimapEvent does not pass through
                // this constructor.
                super("auth.social." + event);
            }

            public static final class Companion {
                public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
                }

                /**
                 * The provider's screen was shown.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getLoginRequest() {
                    // The same object as getShowActivity, named auth.social.show_activity.
                    return SocialEvent.showActivity;
                }

                /**
                 * The provider's screen answered.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getLoginResult() {
                    // The same object as getActivityResult, named auth.social.activity_result.
                    return SocialEvent.activityResult;
                }

                /**
                 * The social sign-in ended with an account.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getRelogin() {
                    // The same object as getSuccess; the emitted name is auth.social.success, not
                    // the getter's name.
                    return SocialEvent.success;
                }

                /**
                 * The social sign-in was cancelled.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getAuthFinished() {
                    // The same object as getCancel, named auth.social.cancel.
                    return SocialEvent.cancel;
                }

                /**
                 * The social sign-in failed.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getAuthError() {
                    // The same object as getFailed, named auth.social.failed.
                    return SocialEvent.failed;
                }

                /**
                 * The provider's app cannot sign in, the web flow takes over.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getFlowStarted() {
                    // The same object as getNativeNotSupported, named
                    // auth.social.native_not_supported.
                    return SocialEvent.nativeNotSupported;
                }

                /**
                 * The provider's app was cancelled.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getFlowCancelled() {
                    // The same object as getNativeCancel, named auth.social.native_cancel.
                    return SocialEvent.nativeCancel;
                }

                /**
                 * The provider's app failed.
                 */
                public final AnalyticsEvents.AuthEvent.SocialEvent getLoginError() {
                    // The same object as getNativeFailure, named auth.social.native_failure.
                    return SocialEvent.nativeFailure;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getActivityResult() {
                    // Also returned by getLoginResult.
                    return SocialEvent.activityResult;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getCancel() {
                    // Also returned by getAuthFinished.
                    return SocialEvent.cancel;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getFailed() {
                    // Also returned by getAuthError.
                    return SocialEvent.failed;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getNativeCancel() {
                    // Also returned by getFlowCancelled.
                    return SocialEvent.nativeCancel;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getNativeFailure() {
                    // Also returned by getLoginError.
                    return SocialEvent.nativeFailure;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getNativeNotSupported() {
                    // Also returned by getFlowStarted.
                    return SocialEvent.nativeNotSupported;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getShowActivity() {
                    // Also returned by getLoginRequest.
                    return SocialEvent.showActivity;
                }

                public final AnalyticsEvents.AuthEvent.SocialEvent getSuccess() {
                    // Also returned by getRelogin.
                    return SocialEvent.success;
                }
            }

            /**
             * Nested inside SocialEvent but extends AnalyticsEvent directly, so it is neither a
             * SocialEvent nor an AuthEvent. Its prefix auth.social.gimap. is written out in full.
             * There are seven constants, each with a getter.
             */
            public static final class GimapEvent extends AnalyticsEvents.AnalyticsEvent {
                public static final GimapEvent.Companion                                                                           Companion;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 cancel;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 cancelToAnotherProvider;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 failed;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 gimapError;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 restoreFromTrackError;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 show;
                public static final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent                                 success;

                static {
                    Companion = new GimapEvent.Companion(null);
                    // Full names begin auth.social.gimap., for example auth.social.gimap.show and
                    // auth.social.gimap.success.
                    show = new GimapEvent("show");
                    cancel = new GimapEvent("cancel");
                    success = new GimapEvent("success");
                    failed = new GimapEvent("failed");
                    // The suffix repeats the word gimap, so the full name is
                    // auth.social.gimap.gimap_error.
                    gimapError = new GimapEvent("gimap_error");
                    restoreFromTrackError = new GimapEvent("restore_from_track_error");
                    // Full names auth.social.gimap.restore_from_track_error and
                    // auth.social.gimap.cancel_to_another_provider.
                    cancelToAnotherProvider = new GimapEvent("cancel_to_another_provider");
                }

                public GimapEvent(final String event) {
                    // Example: cancel becomes auth.social.gimap.cancel, a different object and
                    // name from auth.social.cancel.
                    super("auth.social.gimap." + event);
                }

                public static final class Companion {
                    public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getCancel() {
                        // Yields auth.social.gimap.cancel.
                        return GimapEvent.cancel;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getFailed() {
                        // Yields auth.social.gimap.failed.
                        return GimapEvent.failed;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getGimapError() {
                        // Yields auth.social.gimap.gimap_error.
                        return GimapEvent.gimapError;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getCancelToAnotherProvider() {
                        // Yields auth.social.gimap.cancel_to_another_provider.
                        return GimapEvent.cancelToAnotherProvider;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getRestoreFromTrackError() {
                        // Yields auth.social.gimap.restore_from_track_error.
                        return GimapEvent.restoreFromTrackError;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getShow() {
                        // Yields auth.social.gimap.show.
                        return GimapEvent.show;
                    }

                    public final AnalyticsEvents.AuthEvent.SocialEvent.GimapEvent getSuccess() {
                        // Yields auth.social.gimap.success.
                        return GimapEvent.success;
                    }
                }
            }
        }
    }

    /**
     * Events under the bind_phone. prefix. Only number_error and number_next have Companion
     * getters; the other six constants are reached through their static fields.
     */
    public static final class BindPhoneEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final BindPhoneEvent.Companion                                                                           Companion;
        public static final AnalyticsEvents.BindPhoneEvent                                                  numberError;
        public static final AnalyticsEvents.BindPhoneEvent                                                  numberNext;
        public static final AnalyticsEvents.BindPhoneEvent                                                  numberStart;
        public static final AnalyticsEvents.BindPhoneEvent                                                  smsError;
        public static final AnalyticsEvents.BindPhoneEvent                                                  smsNext;
        public static final AnalyticsEvents.BindPhoneEvent                                                  smsResend;
        public static final AnalyticsEvents.BindPhoneEvent                                                  smsStart;
        public static final AnalyticsEvents.BindPhoneEvent                                                  success;

        static {
            Companion = new BindPhoneEvent.Companion(null);
            // The number suffixes become bind_phone.number_start, bind_phone.number_next and
            // bind_phone.number_error.
            numberStart = new BindPhoneEvent("number_start");
            numberNext = new BindPhoneEvent("number_next");
            numberError = new BindPhoneEvent("number_error");
            // The sms suffixes become bind_phone.sms_start, sms_next, sms_error and sms_resend,
            // and the last constant is bind_phone.success.
            smsStart = new BindPhoneEvent("sms_start");
            smsNext = new BindPhoneEvent("sms_next");
            smsError = new BindPhoneEvent("sms_error");
            smsResend = new BindPhoneEvent("sms_resend");
            success = new BindPhoneEvent("success");
        }

        public BindPhoneEvent(final String event) {
            // Example: sms_resend becomes bind_phone.sms_resend.
            super("bind_phone." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.BindPhoneEvent getNumberError() {
                // Yields bind_phone.number_error.
                return BindPhoneEvent.numberError;
            }

            public final AnalyticsEvents.BindPhoneEvent getNumberNext() {
                // Yields bind_phone.number_next.
                return BindPhoneEvent.numberNext;
            }
        }
    }

    /**
     * A group with a single constant, named carousel.delete_account.
     */
    public static final class CarouselEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final CarouselEvent.Companion                                                                        Companion;
        public static final AnalyticsEvents.CarouselEvent                                                deleteAccount;

        static {
            Companion = new CarouselEvent.Companion(null);
            deleteAccount = new CarouselEvent("delete_account");
        }

        public CarouselEvent(final String event) {
            // Example: delete_account becomes carousel.delete_account.
            super("carousel." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.CarouselEvent getDeleteAccount() {
                // Yields the single constant carousel.delete_account.
                return CarouselEvent.deleteAccount;
            }
        }
    }

    /**
     * Events under the core. prefix: twenty-four constants. Several field names differ from their
     * emitted suffixes, so trace a name by searching for its string rather than its field.
     */
    public static final class CoreEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final CoreEvent.Companion                                                                        Companion;
        public static final AnalyticsEvents.CoreEvent                                accountCorrupted;
        public static final AnalyticsEvents.CoreEvent                                accountDowngrading;
        public static final AnalyticsEvents.CoreEvent                                accountRemoving;
        public static final AnalyticsEvents.CoreEvent                                accountsCountMismatchAfterRestoration;
        public static final AnalyticsEvents.CoreEvent                                accountsCountMismatchInRetrieve;
        public static final AnalyticsEvents.CoreEvent                                accountsRestoration;
        public static final AnalyticsEvents.CoreEvent                                accountsRestorationResult;
        public static final AnalyticsEvents.CoreEvent                                accountsRetrieval;
        public static final AnalyticsEvents.CoreEvent                                activation;
        public static final AnalyticsEvents.CoreEvent                                announcementReceived;
        public static final AnalyticsEvents.CoreEvent                                announcementSent;
        public static final AnalyticsEvents.CoreEvent                                authUrlRequest;
        public static final AnalyticsEvents.CoreEvent                                codeByTokenRequest;
        public static final AnalyticsEvents.CoreEvent                                invalidAuthenticator;
        public static final AnalyticsEvents.CoreEvent                                invalidate;
        public static final AnalyticsEvents.CoreEvent                                legacyExtraDataUidRemoving;
        public static final AnalyticsEvents.CoreEvent                                masterTokenRemoving;
        public static final AnalyticsEvents.CoreEvent                                masterTokenRevoking;
        public static final AnalyticsEvents.CoreEvent                                pinCreate;
        public static final AnalyticsEvents.CoreEvent                                pinReset;
        public static final AnalyticsEvents.CoreEvent                                stashUpdating;
        public static final AnalyticsEvents.CoreEvent                                synchronization;
        public static final AnalyticsEvents.CoreEvent                                tokenRequest;
        public static final AnalyticsEvents.CoreEvent                                xtokenRequest;

        static {
            Companion = new CoreEvent.Companion(null);
            invalidate = new CoreEvent("invalidate");
            // tokenRequest is emitted as core.get_token and xtokenRequest as core.get_xtoken; only
            // the string reaches the name.
            tokenRequest = new CoreEvent("get_token");
            xtokenRequest = new CoreEvent("get_xtoken");
            pinCreate = new CoreEvent("pin_create");
            pinReset = new CoreEvent("pin_reset");
            activation = new CoreEvent("activation");
            // authUrlRequest becomes core.get_auth_url and codeByTokenRequest becomes
            // core.get_code_by_token.
            authUrlRequest = new CoreEvent("get_auth_url");
            codeByTokenRequest = new CoreEvent("get_code_by_token");
            // The announcement pair are core.announcement_sent and core.announcement_received.
            announcementSent = new CoreEvent("announcement_sent");
            announcementReceived = new CoreEvent("announcement_received");
            synchronization = new CoreEvent("synchronization");
            stashUpdating = new CoreEvent("stash_updating");
            // The master token pair are core.master_token_revoking and core.master_token_removing,
            // two separate names.
            masterTokenRevoking = new CoreEvent("master_token_revoking");
            masterTokenRemoving = new CoreEvent("master_token_removing");
            accountDowngrading = new CoreEvent("account_downgrading");
            legacyExtraDataUidRemoving = new CoreEvent("legacy_extra_data_uid_removing");
            accountRemoving = new CoreEvent("account_removing");
            accountsRestoration = new CoreEvent("accounts_restoration");
            invalidAuthenticator = new CoreEvent("invalid_authenticator");
            accountCorrupted = new CoreEvent("account_corrupted");
            accountsRetrieval = new CoreEvent("accounts_retrieval");
            // The two mismatch events end up as core.accounts_count_mismatch_after_restoration and
            // core.accounts_count_mismatch_in_retrieve.
            accountsRestorationResult = new CoreEvent("accounts_restoration_result");
            accountsCountMismatchAfterRestoration = new CoreEvent("accounts_count_mismatch_after_restoration");
            accountsCountMismatchInRetrieve = new CoreEvent("accounts_count_mismatch_in_retrieve");
        }

        public CoreEvent(final String event) {
            // Example: invalidate becomes core.invalidate.
            super("core." + event);
        }

        /**
         * Exposes twelve of the twenty-four constants; the rest are read through their static
         * fields.
         */
        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.CoreEvent getAccountCorrupted() {
                // Yields core.account_corrupted.
                return CoreEvent.accountCorrupted;
            }

            public final AnalyticsEvents.CoreEvent getAccountsCountMismatchAfterRestoration() {
                // Yields core.accounts_count_mismatch_after_restoration.
                return CoreEvent.accountsCountMismatchAfterRestoration;
            }

            public final AnalyticsEvents.CoreEvent getAccountsCountMismatchInRetrieve() {
                // Yields core.accounts_count_mismatch_in_retrieve.
                return CoreEvent.accountsCountMismatchInRetrieve;
            }

            public final AnalyticsEvents.CoreEvent getAccountsRestorationResult() {
                // Yields core.accounts_restoration_result, which is separate from
                // core.accounts_restoration.
                return CoreEvent.accountsRestorationResult;
            }

            public final AnalyticsEvents.CoreEvent getAccountsRetrieval() {
                // Yields core.accounts_retrieval.
                return CoreEvent.accountsRetrieval;
            }

            public final AnalyticsEvents.CoreEvent getActivation() {
                // Yields core.activation.
                return CoreEvent.activation;
            }

            public final AnalyticsEvents.CoreEvent getAnnouncementReceived() {
                // Yields core.announcement_received.
                return CoreEvent.announcementReceived;
            }

            public final AnalyticsEvents.CoreEvent getAnnouncementSent() {
                // Yields core.announcement_sent.
                return CoreEvent.announcementSent;
            }

            public final AnalyticsEvents.CoreEvent getAuthUrlRequest() {
                // Yields the object named core.get_auth_url.
                return CoreEvent.authUrlRequest;
            }

            public final AnalyticsEvents.CoreEvent getInvalidAuthenticator() {
                // Yields core.invalid_authenticator.
                return CoreEvent.invalidAuthenticator;
            }

            public final AnalyticsEvents.CoreEvent getInvalidate() {
                // Yields core.invalidate.
                return CoreEvent.invalidate;
            }

            public final AnalyticsEvents.CoreEvent getXtokenRequest() {
                // Yields the object named core.get_xtoken.
                return CoreEvent.xtokenRequest;
            }
        }
    }

    /**
     * Events under the device_auth. prefix. The suffixes themselves contain a dot, so every name
     * has three segments. There are six constants, each with a getter.
     */
    public static final class DeviceAuthEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final DeviceAuthEvent.Companion                                                                      Companion;
        public static final AnalyticsEvents.DeviceAuthEvent                                          commitError;
        public static final AnalyticsEvents.DeviceAuthEvent                                          commitSuccess;
        public static final AnalyticsEvents.DeviceAuthEvent                                          deviceCodeError;
        public static final AnalyticsEvents.DeviceAuthEvent                                          deviceCodeSuccess;
        public static final AnalyticsEvents.DeviceAuthEvent                                          submitError;
        public static final AnalyticsEvents.DeviceAuthEvent                                          submitSuccess;

        static {
            Companion = new DeviceAuthEvent.Companion(null);
            // Example: device_code.success becomes device_auth.device_code.success, and
            // device_code.error becomes device_auth.device_code.error.
            deviceCodeSuccess = new DeviceAuthEvent("device_code.success");
            deviceCodeError = new DeviceAuthEvent("device_code.error");
            // The pairs continue as device_auth.submit.success, device_auth.submit.error,
            // device_auth.commit.success and device_auth.commit.error.
            submitSuccess = new DeviceAuthEvent("submit.success");
            submitError = new DeviceAuthEvent("submit.error");
            commitSuccess = new DeviceAuthEvent("commit.success");
            commitError = new DeviceAuthEvent("commit.error");
        }

        public DeviceAuthEvent(final String event) {
            // The dot is added here only once; any further dots come from the suffix itself.
            super("device_auth." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.DeviceAuthEvent getCommitError() {
                // Yields device_auth.commit.error.
                return DeviceAuthEvent.commitError;
            }

            public final AnalyticsEvents.DeviceAuthEvent getCommitSuccess() {
                // Yields device_auth.commit.success.
                return DeviceAuthEvent.commitSuccess;
            }

            public final AnalyticsEvents.DeviceAuthEvent getDeviceCodeError() {
                // Yields device_auth.device_code.error.
                return DeviceAuthEvent.deviceCodeError;
            }

            public final AnalyticsEvents.DeviceAuthEvent getDeviceCodeSuccess() {
                // Yields device_auth.device_code.success.
                return DeviceAuthEvent.deviceCodeSuccess;
            }

            public final AnalyticsEvents.DeviceAuthEvent getSubmitError() {
                // Yields device_auth.submit.error.
                return DeviceAuthEvent.submitError;
            }

            public final AnalyticsEvents.DeviceAuthEvent getSubmitSuccess() {
                // Yields device_auth.submit.success.
                return DeviceAuthEvent.submitSuccess;
            }
        }
    }

    /**
     * Events under the diagnostic. prefix: nineteen constants, with Companion getters for
     * seventeen. send_session_id_only_for_master_token and send_all_cookies_for_master_token are
     * reached only through their static fields.
     */
    public static final class DiagnosticEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final DiagnosticEvent.Companion                                                                          Companion;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountCreatedWithSyntheticName;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountFailedToAdd;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountFailedToRecreateOnAdd;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountFailedToRecreateOnDelete;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountRecreated;
        public static final AnalyticsEvents.DiagnosticEvent                                                accountUpdatedInsteadOfAdd;
        public static final AnalyticsEvents.DiagnosticEvent                                                authenticatorFixed;
        public static final AnalyticsEvents.DiagnosticEvent                                                authenticatorNotFixed;
        public static final AnalyticsEvents.DiagnosticEvent                                                authenticatorNull;
        public static final AnalyticsEvents.DiagnosticEvent                                                domikActivityExtrasNull;
        public static final AnalyticsEvents.DiagnosticEvent                                                legacyDatabaseAccess;
        public static final AnalyticsEvents.DiagnosticEvent                                                masterTokenDecryptError;
        public static final AnalyticsEvents.DiagnosticEvent                                                masterTokenUpdate;
        public static final AnalyticsEvents.DiagnosticEvent                                                sendAllCookiesForMasterToken;
        public static final AnalyticsEvents.DiagnosticEvent                                                sendSessionIdOnlyForMasterToken;
        public static final AnalyticsEvents.DiagnosticEvent                                                showFragmentNpe;
        public static final AnalyticsEvents.DiagnosticEvent                                                smartlockResultNull;
        public static final AnalyticsEvents.DiagnosticEvent                                                smsScreenClose;
        public static final AnalyticsEvents.DiagnosticEvent                                                socialRegPortalAccount;

        static {
            Companion = new DiagnosticEvent.Companion(null);
            // Example: sms_screen_close becomes diagnostic.sms_screen_close.
            smsScreenClose = new DiagnosticEvent("sms_screen_close");
            smartlockResultNull = new DiagnosticEvent("smartlock_result_null");
            socialRegPortalAccount = new DiagnosticEvent("social_reg_portal_account");
            showFragmentNpe = new DiagnosticEvent("show_fragment_npe");
            // The authenticator events are diagnostic.authenticator_null,
            // diagnostic.authenticator_fixed and diagnostic.authenticator_not_fixed.
            authenticatorNull = new DiagnosticEvent("authenticator_null");
            authenticatorFixed = new DiagnosticEvent("authenticator_fixed");
            authenticatorNotFixed = new DiagnosticEvent("authenticator_not_fixed");
            accountUpdatedInsteadOfAdd = new DiagnosticEvent("account_updated_instead_of_add");
            accountFailedToAdd = new DiagnosticEvent("account_failed_to_add");
            accountRecreated = new DiagnosticEvent("account_recreated");
            accountFailedToRecreateOnDelete = new DiagnosticEvent("account_failed_to_recreate_on_delete");
            accountFailedToRecreateOnAdd = new DiagnosticEvent("account_failed_to_recreate_on_add");
            accountCreatedWithSyntheticName = new DiagnosticEvent("account_created_with_synthetic_name");
            domikActivityExtrasNull = new DiagnosticEvent("domik_activity_extras_null");
            // Full names diagnostic.send_session_id_only_for_master_token and
            // diagnostic.send_all_cookies_for_master_token.
            sendSessionIdOnlyForMasterToken = new DiagnosticEvent("send_session_id_only_for_master_token");
            sendAllCookiesForMasterToken = new DiagnosticEvent("send_all_cookies_for_master_token");
            legacyDatabaseAccess = new DiagnosticEvent("legacy_database_access");
            // The master token events are diagnostic.master_token_update and
            // diagnostic.master_token_decrypt_error.
            masterTokenUpdate = new DiagnosticEvent("master_token_update");
            masterTokenDecryptError = new DiagnosticEvent("master_token_decrypt_error");
        }

        public DiagnosticEvent(final String event) {
            // Each name is the suffix after diagnostic., for example diagnostic.account_recreated.
            super("diagnostic." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountCreatedWithSyntheticName() {
                // Yields diagnostic.account_created_with_synthetic_name.
                return DiagnosticEvent.accountCreatedWithSyntheticName;
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountFailedToAdd() {
                // Yields diagnostic.account_failed_to_add.
                return DiagnosticEvent.accountFailedToAdd;
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountFailedToRecreateOnAdd() {
                // Yields diagnostic.account_failed_to_recreate_on_add.
                return DiagnosticEvent.accountFailedToRecreateOnAdd;
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountFailedToRecreateOnDelete() {
                // Yields diagnostic.account_failed_to_recreate_on_delete.
                return DiagnosticEvent.accountFailedToRecreateOnDelete;
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountRecreated() {
                // Yields diagnostic.account_recreated.
                return DiagnosticEvent.accountRecreated;
            }

            public final AnalyticsEvents.DiagnosticEvent getAccountUpdatedInsteadOfAdd() {
                // Yields diagnostic.account_updated_instead_of_add.
                return DiagnosticEvent.accountUpdatedInsteadOfAdd;
            }

            public final AnalyticsEvents.DiagnosticEvent getAuthenticatorFixed() {
                // Yields diagnostic.authenticator_fixed.
                return DiagnosticEvent.authenticatorFixed;
            }

            public final AnalyticsEvents.DiagnosticEvent getAuthenticatorNotFixed() {
                // Yields diagnostic.authenticator_not_fixed.
                return DiagnosticEvent.authenticatorNotFixed;
            }

            public final AnalyticsEvents.DiagnosticEvent getAuthenticatorNull() {
                // Yields diagnostic.authenticator_null.
                return DiagnosticEvent.authenticatorNull;
            }

            public final AnalyticsEvents.DiagnosticEvent getDomikActivityExtrasNull() {
                // Yields diagnostic.domik_activity_extras_null.
                return DiagnosticEvent.domikActivityExtrasNull;
            }

            public final AnalyticsEvents.DiagnosticEvent getLegacyDatabaseAccess() {
                // Yields diagnostic.legacy_database_access.
                return DiagnosticEvent.legacyDatabaseAccess;
            }

            public final AnalyticsEvents.DiagnosticEvent getMasterTokenDecryptError() {
                // Yields diagnostic.master_token_decrypt_error.
                return DiagnosticEvent.masterTokenDecryptError;
            }

            public final AnalyticsEvents.DiagnosticEvent getMasterTokenUpdate() {
                // Yields diagnostic.master_token_update.
                return DiagnosticEvent.masterTokenUpdate;
            }

            public final AnalyticsEvents.DiagnosticEvent getShowFragmentNpe() {
                // Yields diagnostic.show_fragment_npe.
                return DiagnosticEvent.showFragmentNpe;
            }

            public final AnalyticsEvents.DiagnosticEvent getSmartlockResultNull() {
                // Yields diagnostic.smartlock_result_null.
                return DiagnosticEvent.smartlockResultNull;
            }

            public final AnalyticsEvents.DiagnosticEvent getSmsScreenClose() {
                // Yields diagnostic.sms_screen_close.
                return DiagnosticEvent.smsScreenClose;
            }

            public final AnalyticsEvents.DiagnosticEvent getSocialRegPortalAccount() {
                // Yields diagnostic.social_reg_portal_account.
                return DiagnosticEvent.socialRegPortalAccount;
            }
        }
    }

    /**
     * Events under the error. prefix, separate from the outer errorEvent. Companion is declared
     * among the constants, but no field has an initializer, so declaration order has no effect and
     * only the static block decides the order.
     */
    public static final class ErrorEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final AnalyticsEvents.ErrorEvent applicationSignatureCheckingError;
        public static final AnalyticsEvents.ErrorEvent applicationSignatureMismatch;
        public static final AnalyticsEvents.ErrorEvent backendTemporaryError;
        public static final AnalyticsEvents.ErrorEvent daggerInit;
        public static final AnalyticsEvents.ErrorEvent googleApiClientConnection;
        public static final AnalyticsEvents.ErrorEvent passportGenericWorkItemCompleteError;
        public static final AnalyticsEvents.ErrorEvent passportJobIntentServiceDequeueWorkError;
        public static final AnalyticsEvents.ErrorEvent reloginLegacyAccount;
        public static final ErrorEvent.Companion                                                                       Companion;
        public static final AnalyticsEvents.ErrorEvent releaseApplicationWithDebugLibrary;
        public static final AnalyticsEvents.ErrorEvent runtimeConfigurationValidatorWarning;
        public static final AnalyticsEvents.ErrorEvent selfApplicationTrustedLoadApplicationInfoError;
        public static final AnalyticsEvents.ErrorEvent showError;
        public static final AnalyticsEvents.ErrorEvent showUnknownError;
        public static final AnalyticsEvents.ErrorEvent socialAuth;
        public static final AnalyticsEvents.ErrorEvent throwIfInPassportProcessWarning;
        public static final AnalyticsEvents.ErrorEvent webNetworkError;
        public static final AnalyticsEvents.ErrorEvent webResourceLoadingError;
        public static final AnalyticsEvents.ErrorEvent wrongDataInPassportApi;

        static {
            // Companion is still created first, then the eighteen constants.
            Companion = new ErrorEvent.Companion(null);
            // Example: release_application_with_debug_library becomes
            // error.release_application_with_debug_library.
            releaseApplicationWithDebugLibrary = new ErrorEvent("release_application_with_debug_library");
            applicationSignatureMismatch = new ErrorEvent("application_signature_mismatch");
            applicationSignatureCheckingError = new ErrorEvent("application_signature_checking_error");
            selfApplicationTrustedLoadApplicationInfoError = new ErrorEvent("self_application_trusted_load_application_info_error");
            googleApiClientConnection = new ErrorEvent("google_api_client_connection");
            daggerInit = new ErrorEvent("dagger_init");
            runtimeConfigurationValidatorWarning = new ErrorEvent("runtime_configuration_validator_warning");
            socialAuth = new ErrorEvent("social_auth");
            reloginLegacyAccount = new ErrorEvent("relogin_legacy_account");
            wrongDataInPassportApi = new ErrorEvent("wrong_data_in_passport_api");
            passportJobIntentServiceDequeueWorkError = new ErrorEvent("passport_job_intent_service_dequeue_work_error");
            passportGenericWorkItemCompleteError = new ErrorEvent("passport_generic_work_item_complete_error");
            // Two separate objects: error.show_unknown_error and, further down, error.show_error.
            showUnknownError = new ErrorEvent("show_unknown_error");
            // The web events are error.web_resource_loading_error and error.web_network_error.
            webResourceLoadingError = new ErrorEvent("web_resource_loading_error");
            webNetworkError = new ErrorEvent("web_network_error");
            showError = new ErrorEvent("show_error");
            throwIfInPassportProcessWarning = new ErrorEvent("throw_if_in_passport_process_warning");
            backendTemporaryError = new ErrorEvent("backend_temporary_error");
        }

        public ErrorEvent(final String event) {
            // Every name starts with error. followed by the suffix. The outer errorEvent does not
            // go through this constructor.
            super("error." + event);
        }

        /**
         * Exposes six of the eighteen constants; the rest are read through their static fields.
         */
        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.ErrorEvent getBackendTemporaryError() {
                // Yields error.backend_temporary_error.
                return ErrorEvent.backendTemporaryError;
            }

            public final AnalyticsEvents.ErrorEvent getGoogleApiClientConnection() {
                // Yields error.google_api_client_connection.
                return ErrorEvent.googleApiClientConnection;
            }

            public final AnalyticsEvents.ErrorEvent getReloginLegacyAccount() {
                // Yields error.relogin_legacy_account.
                return ErrorEvent.reloginLegacyAccount;
            }

            public final AnalyticsEvents.ErrorEvent getShowUnknownError() {
                // Yields error.show_unknown_error, not error.show_error.
                return ErrorEvent.showUnknownError;
            }

            public final AnalyticsEvents.ErrorEvent getWebNetworkError() {
                // Yields error.web_network_error.
                return ErrorEvent.webNetworkError;
            }

            public final AnalyticsEvents.ErrorEvent getWebResourceLoadingError() {
                // Yields error.web_resource_loading_error.
                return ErrorEvent.webResourceLoadingError;
            }
        }
    }

    /**
     * Events under the experiments. prefix. Unlike the other groups with a lowercase companion
     * alias, this one sets the alias last, after the constants.
     */
    public static final class ExperimentsEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final ExperimentsEvent.Companion                                                                         Companion;
        public static final AnalyticsEvents.ExperimentsEvent                                              parseError;
        public static final AnalyticsEvents.ExperimentsEvent                                              updateError;
        public static final AnalyticsEvents.ExperimentsEvent                                              updateSuccess;
        public static final AnalyticsEvents.ExperimentsEvent                                              serverDate;
        public static final AnalyticsEvents.ExperimentsEvent                                              reason;
        /**
         * A second name for the same Companion object.
         */
        public static final ExperimentsEvent.Companion                                                    companion;

        static {
            Companion = new ExperimentsEvent.Companion(null);
            // Full names are experiments.update_success, experiments.update_error and
            // experiments.parse_error.
            updateSuccess = new ExperimentsEvent("update_success");
            updateError = new ExperimentsEvent("update_error");
            parseError = new ExperimentsEvent("parse_error");
            serverDate = new ExperimentsEvent("server_date");
            // The field reason is emitted as experiments.update_reason, not experiments.reason.
            reason = new ExperimentsEvent("update_reason");
            // Set after the constants. Both fields refer to the one Companion once the static
            // block finishes.
            companion = Companion;
        }

        public ExperimentsEvent(final String event) {
            // Example: server_date becomes experiments.server_date.
            super("experiments." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.ExperimentsEvent getParseError() {
                // Yields experiments.parse_error, which is separate from the update error.
                return ExperimentsEvent.parseError;
            }

            public final AnalyticsEvents.ExperimentsEvent getUpdateError() {
                // Yields experiments.update_error, the same object as getError.
                return ExperimentsEvent.updateError;
            }

            public final AnalyticsEvents.ExperimentsEvent getUpdateSuccess() {
                // Yields experiments.update_success.
                return ExperimentsEvent.updateSuccess;
            }

            public final AnalyticsEvents.ExperimentsEvent getServerDate() {
                // Yields experiments.server_date.
                return ExperimentsEvent.serverDate;
            }

            public final AnalyticsEvents.ExperimentsEvent getReason() {
                // Yields the object named experiments.update_reason.
                return ExperimentsEvent.reason;
            }

            /**
             * A failed update.
             */
            public final AnalyticsEvents.ExperimentsEvent getError() {
                // The same object as getUpdateError, named experiments.update_error.
                return ExperimentsEvent.updateError;
            }
        }
    }

    /**
     * Events under the linkage. prefix. method_cancel has no Companion getter and is read through
     * its static field.
     */
    public static final class LinkageEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final LinkageEvent.Companion                                                                         Companion;
        public static final AnalyticsEvents.LinkageEvent                                               checkForLinkage;
        public static final AnalyticsEvents.LinkageEvent                                               methodCancel;
        public static final AnalyticsEvents.LinkageEvent                                               methodLink;

        static {
            Companion = new LinkageEvent.Companion(null);
            // Full names are linkage.check_for_linkage, linkage.method_link and
            // linkage.method_cancel.
            checkForLinkage = new LinkageEvent("check_for_linkage");
            methodLink = new LinkageEvent("method_link");
            methodCancel = new LinkageEvent("method_cancel");
        }

        public LinkageEvent(final String event) {
            // Example: method_link becomes linkage.method_link.
            super("linkage." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.LinkageEvent getCheckForLinkage() {
                // Yields linkage.check_for_linkage.
                return LinkageEvent.checkForLinkage;
            }

            public final AnalyticsEvents.LinkageEvent getMethodLink() {
                // Yields linkage.method_link.
                return LinkageEvent.methodLink;
            }
        }
    }

    /**
     * Events under the local. prefix. Two of the six constants have Companion getters; the others
     * are read through their static fields.
     */
    public static final class LocalEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final LocalEvent.Companion                                                                           Companion;
        public static final AnalyticsEvents.LocalEvent                                                  applicationRemoveAccount;
        public static final AnalyticsEvents.LocalEvent                                                  bundleIsNullInCallProviderClient;
        public static final AnalyticsEvents.LocalEvent                                                  masterTokenCorrupting;
        public static final AnalyticsEvents.LocalEvent                                                  providerCallPassportProcess;
        public static final AnalyticsEvents.LocalEvent                                                  requestClientToken;
        public static final AnalyticsEvents.LocalEvent                                                  syncedBySso;

        static {
            Companion = new LocalEvent.Companion(null);
            // Example: request_client_token becomes local.request_client_token.
            requestClientToken = new LocalEvent("request_client_token");
            masterTokenCorrupting = new LocalEvent("master_token_corrupting");
            syncedBySso = new LocalEvent("synced_by_sso");
            providerCallPassportProcess = new LocalEvent("provider_call_passport_process");
            // Full name local.bundle_is_null_in_call_provider_client.
            bundleIsNullInCallProviderClient = new LocalEvent("bundle_is_null_in_call_provider_client");
            applicationRemoveAccount = new LocalEvent("application_remove_account");
        }

        public LocalEvent(final String event) {
            // Each name is the suffix after local., for example local.synced_by_sso.
            super("local." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.LocalEvent getApplicationRemoveAccount() {
                // Yields local.application_remove_account.
                return LocalEvent.applicationRemoveAccount;
            }

            public final AnalyticsEvents.LocalEvent getSyncedBySso() {
                // Yields local.synced_by_sso.
                return LocalEvent.syncedBySso;
            }
        }
    }

    /**
     * Events under the loginsdk. prefix, written with no underscore. There are four constants,
     * each with a getter.
     */
    public static final class LoginSdkEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final LoginSdkEvent.Companion                                                                        Companion;
        public static final AnalyticsEvents.LoginSdkEvent                                                accept;
        public static final AnalyticsEvents.LoginSdkEvent                                                decline;
        public static final AnalyticsEvents.LoginSdkEvent                                                error;
        public static final AnalyticsEvents.LoginSdkEvent                                                showScopes;

        static {
            Companion = new LoginSdkEvent.Companion(null);
            // Full names are loginsdk.accept, loginsdk.decline, loginsdk.show_scopes and
            // loginsdk.error.
            accept = new LoginSdkEvent("accept");
            decline = new LoginSdkEvent("decline");
            showScopes = new LoginSdkEvent("show_scopes");
            error = new LoginSdkEvent("error");
        }

        public LoginSdkEvent(final String event) {
            // Example: show_scopes becomes loginsdk.show_scopes.
            super("loginsdk." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.LoginSdkEvent getAccept() {
                // Yields loginsdk.accept.
                return LoginSdkEvent.accept;
            }

            public final AnalyticsEvents.LoginSdkEvent getDecline() {
                // Yields loginsdk.decline.
                return LoginSdkEvent.decline;
            }

            public final AnalyticsEvents.LoginSdkEvent getError() {
                // Yields loginsdk.error.
                return LoginSdkEvent.error;
            }

            public final AnalyticsEvents.LoginSdkEvent getShowScopes() {
                // Yields loginsdk.show_scopes.
                return LoginSdkEvent.showScopes;
            }
        }
    }

    /**
     * Events under the payment_auth. prefix: four constants, each with a getter.
     */
    public static final class PaymentAuthEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final PaymentAuthEvent.Companion                                                                         Companion;
        public static final AnalyticsEvents.PaymentAuthEvent                                               nativeOpen;
        public static final AnalyticsEvents.PaymentAuthEvent                                               required;
        public static final AnalyticsEvents.PaymentAuthEvent                                               success;
        public static final AnalyticsEvents.PaymentAuthEvent                                               webOpen;

        static {
            Companion = new PaymentAuthEvent.Companion(null);
            // Full names are payment_auth.required, payment_auth.native_open,
            // payment_auth.web_open and payment_auth.success.
            required = new PaymentAuthEvent("required");
            nativeOpen = new PaymentAuthEvent("native_open");
            webOpen = new PaymentAuthEvent("web_open");
            success = new PaymentAuthEvent("success");
        }

        public PaymentAuthEvent(final String event) {
            // Example: web_open becomes payment_auth.web_open.
            super("payment_auth." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.PaymentAuthEvent getNativeOpen() {
                // Yields payment_auth.native_open.
                return PaymentAuthEvent.nativeOpen;
            }

            public final AnalyticsEvents.PaymentAuthEvent getRequired() {
                // Yields payment_auth.required.
                return PaymentAuthEvent.required;
            }

            public final AnalyticsEvents.PaymentAuthEvent getSuccess() {
                // Yields payment_auth.success.
                return PaymentAuthEvent.success;
            }

            public final AnalyticsEvents.PaymentAuthEvent getWebOpen() {
                // Yields payment_auth.web_open.
                return PaymentAuthEvent.webOpen;
            }
        }
    }

    /**
     * Events under the secure_push. prefix: five constants, each with a getter.
     */
    public static final class SecurePushEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SecurePushEvent.Companion                                                                          Companion;
        public static final AnalyticsEvents.SecurePushEvent                                                changePassButton;
        public static final AnalyticsEvents.SecurePushEvent                                                changePassError;
        public static final AnalyticsEvents.SecurePushEvent                                                okButton;
        public static final AnalyticsEvents.SecurePushEvent                                                pushRequest;
        public static final AnalyticsEvents.SecurePushEvent                                                showDialog;

        static {
            Companion = new SecurePushEvent.Companion(null);
            // The field pushRequest is emitted as secure_push.get_push.
            pushRequest = new SecurePushEvent("get_push");
            showDialog = new SecurePushEvent("show_dialog");
            // Full names are secure_push.ok_button, secure_push.change_pass_button and
            // secure_push.change_pass_error.
            okButton = new SecurePushEvent("ok_button");
            changePassButton = new SecurePushEvent("change_pass_button");
            changePassError = new SecurePushEvent("change_pass_error");
        }

        public SecurePushEvent(final String event) {
            // Example: show_dialog becomes secure_push.show_dialog.
            super("secure_push." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.SecurePushEvent getChangePassButton() {
                // Yields secure_push.change_pass_button.
                return SecurePushEvent.changePassButton;
            }

            public final AnalyticsEvents.SecurePushEvent getChangePassError() {
                // Yields secure_push.change_pass_error.
                return SecurePushEvent.changePassError;
            }

            public final AnalyticsEvents.SecurePushEvent getPushRequest() {
                // Yields the object named secure_push.get_push.
                return SecurePushEvent.pushRequest;
            }

            public final AnalyticsEvents.SecurePushEvent getOkButton() {
                // Yields secure_push.ok_button.
                return SecurePushEvent.okButton;
            }

            public final AnalyticsEvents.SecurePushEvent getShowDialog() {
                // Yields secure_push.show_dialog.
                return SecurePushEvent.showDialog;
            }
        }
    }

    /**
     * Events under the send_auth_to_track. prefix: three constants, each with a getter.
     */
    public static final class SendAuthToTrackEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SendAuthToTrackEvent.Companion                                                                         Companion;
        public static final AnalyticsEvents.SendAuthToTrackEvent                                                 error;
        public static final AnalyticsEvents.SendAuthToTrackEvent                                                 request;
        public static final AnalyticsEvents.SendAuthToTrackEvent                                                 success;

        static {
            Companion = new SendAuthToTrackEvent.Companion(null);
            // Full names are send_auth_to_track.error, send_auth_to_track.success and
            // send_auth_to_track.request.
            error = new SendAuthToTrackEvent("error");
            success = new SendAuthToTrackEvent("success");
            request = new SendAuthToTrackEvent("request");
        }

        public SendAuthToTrackEvent(final String event) {
            // Example: request becomes send_auth_to_track.request.
            super("send_auth_to_track." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.SendAuthToTrackEvent getError() {
                // Yields send_auth_to_track.error.
                return SendAuthToTrackEvent.error;
            }

            public final AnalyticsEvents.SendAuthToTrackEvent getRequest() {
                // Yields send_auth_to_track.request.
                return SendAuthToTrackEvent.request;
            }

            public final AnalyticsEvents.SendAuthToTrackEvent getSuccess() {
                // Yields send_auth_to_track.success.
                return SendAuthToTrackEvent.success;
            }
        }
    }

    /**
     * Events under the social_application_bind. prefix: nine constants, each with one plainly
     * named getter and no aliases.
     */
    public static final class SocialApplicationBindEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SocialApplicationBindEvent.Companion                                                                           Companion;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 accountSelected;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 browserResult;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 cancelled;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 error;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 permissionAccepted;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 permissionDeclined;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 relogined;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 result;
        public static final AnalyticsEvents.SocialApplicationBindEvent                                                 start;

        static {
            Companion = new SocialApplicationBindEvent.Companion(null);
            // Example: permission_declined becomes social_application_bind.permission_declined.
            start = new SocialApplicationBindEvent("start");
            permissionDeclined = new SocialApplicationBindEvent("permission_declined");
            permissionAccepted = new SocialApplicationBindEvent("permission_accepted");
            accountSelected = new SocialApplicationBindEvent("account_selected");
            relogined = new SocialApplicationBindEvent("relogined");
            browserResult = new SocialApplicationBindEvent("browser_result");
            // result and browser_result are separate: social_application_bind.result and
            // social_application_bind.browser_result.
            result = new SocialApplicationBindEvent("result");
            error = new SocialApplicationBindEvent("error");
            cancelled = new SocialApplicationBindEvent("cancelled");
        }

        public SocialApplicationBindEvent(final String event) {
            // Each name is the suffix after social_application_bind., for example
            // social_application_bind.relogined.
            super("social_application_bind." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getAccountSelected() {
                // Yields social_application_bind.account_selected.
                return SocialApplicationBindEvent.accountSelected;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getBrowserResult() {
                // Yields social_application_bind.browser_result.
                return SocialApplicationBindEvent.browserResult;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getCancelled() {
                // Yields social_application_bind.cancelled.
                return SocialApplicationBindEvent.cancelled;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getError() {
                // Yields social_application_bind.error.
                return SocialApplicationBindEvent.error;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getPermissionAccepted() {
                // Yields social_application_bind.permission_accepted.
                return SocialApplicationBindEvent.permissionAccepted;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getPermissionDeclined() {
                // Yields social_application_bind.permission_declined.
                return SocialApplicationBindEvent.permissionDeclined;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getRelogined() {
                // Yields social_application_bind.relogined.
                return SocialApplicationBindEvent.relogined;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getResult() {
                // Yields social_application_bind.result.
                return SocialApplicationBindEvent.result;
            }

            public final AnalyticsEvents.SocialApplicationBindEvent getStart() {
                // Yields social_application_bind.start.
                return SocialApplicationBindEvent.start;
            }
        }
    }

    /**
     * Events under the social_binding. prefix. The Companion has four alias getters plus one
     * plainly named getter for each of the six constants. The cancel constant has no alias.
     */
    public static final class SocialBindingEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SocialBindingEvent.Companion                                                                           Companion;
        /**
         * A second name for the same Companion object, set right after it.
         */
        public static final SocialBindingEvent.Companion companion;
        public static final AnalyticsEvents.SocialBindingEvent                                                 activityResult;
        public static final AnalyticsEvents.SocialBindingEvent                                                 cancel;
        public static final AnalyticsEvents.SocialBindingEvent                                                 failed;
        public static final AnalyticsEvents.SocialBindingEvent                                                 showActivity;
        public static final AnalyticsEvents.SocialBindingEvent                                                 success;
        public static final AnalyticsEvents.SocialBindingEvent                                                 tryBinding;

        static {
            Companion = new SocialBindingEvent.Companion(null);
            companion = Companion;
            // The suffix is just try, so the full name is social_binding.try.
            tryBinding = new SocialBindingEvent("try");
            cancel = new SocialBindingEvent("cancel");
            success = new SocialBindingEvent("success");
            failed = new SocialBindingEvent("failed");
            // Full names social_binding.show_activity and social_binding.activity_result.
            showActivity = new SocialBindingEvent("show_activity");
            activityResult = new SocialBindingEvent("activity_result");
        }

        public SocialBindingEvent(final String event) {
            // Example: cancel becomes social_binding.cancel.
            super("social_binding." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            /**
             * A binding is tried.
             */
            public final AnalyticsEvents.SocialBindingEvent getCancelled() {
                // Returns tryBinding, named social_binding.try, the same object as getTryBinding.
                // The object named social_binding.cancel comes from getCancel instead.
                return SocialBindingEvent.tryBinding;
            }

            /**
             * The social profile was bound to the account.
             */
            public final AnalyticsEvents.SocialBindingEvent getAccountAdded() {
                // The same object as getSuccess, named social_binding.success.
                return SocialBindingEvent.success;
            }

            /**
             * The binding failed.
             */
            public final AnalyticsEvents.SocialBindingEvent getError() {
                // The same object as getFailed, named social_binding.failed.
                return SocialBindingEvent.failed;
            }

            /**
             * The provider's screen was shown.
             */
            public final AnalyticsEvents.SocialBindingEvent getActivityLaunched() {
                // The same object as getShowActivity, named social_binding.show_activity.
                return SocialBindingEvent.showActivity;
            }

            public final AnalyticsEvents.SocialBindingEvent getActivityResult() {
                // Yields social_binding.activity_result; no alias returns it.
                return SocialBindingEvent.activityResult;
            }

            public final AnalyticsEvents.SocialBindingEvent getCancel() {
                // Yields social_binding.cancel, the only getter that does.
                return SocialBindingEvent.cancel;
            }

            public final AnalyticsEvents.SocialBindingEvent getFailed() {
                // Also returned by getError.
                return SocialBindingEvent.failed;
            }

            public final AnalyticsEvents.SocialBindingEvent getShowActivity() {
                // Also returned by getActivityLaunched.
                return SocialBindingEvent.showActivity;
            }

            public final AnalyticsEvents.SocialBindingEvent getSuccess() {
                // Also returned by getAccountAdded.
                return SocialBindingEvent.success;
            }

            public final AnalyticsEvents.SocialBindingEvent getTryBinding() {
                // Also returned by getCancelled.
                return SocialBindingEvent.tryBinding;
            }
        }
    }

    /**
     * Events under the social_browser. prefix. Each of the eight constants has one alias getter
     * and one plainly named getter. The alias names do not match the emitted names; for example
     * getStarted returns social_browser.new_intent_empty_url.
     */
    public static final class SocialBrowserEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SocialBrowserEvent.Companion                                                                           Companion;
        /**
         * A second name for the same Companion object, set right after it.
         */
        public static final SocialBrowserEvent.Companion companion;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  browserNotFound;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  browserOpened;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  canceled;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  dataNull;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  newIntentEmptyUrl;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  newIntentSuccess;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  openFromBrowser;
        public static final AnalyticsEvents.SocialBrowserEvent                                                  recreate;

        static {
            Companion = new SocialBrowserEvent.Companion(null);
            companion = Companion;
            // Full names social_browser.data_null and social_browser.recreate.
            dataNull = new SocialBrowserEvent("data_null");
            recreate = new SocialBrowserEvent("recreate");
            // Full names social_browser.browser_not_found, social_browser.browser_opened and
            // social_browser.open_from_browser.
            browserNotFound = new SocialBrowserEvent("browser_not_found");
            browserOpened = new SocialBrowserEvent("browser_opened");
            openFromBrowser = new SocialBrowserEvent("open_from_browser");
            // The new intent pair are social_browser.new_intent_empty_url and
            // social_browser.new_intent_success; the last constant is social_browser.canceled.
            newIntentEmptyUrl = new SocialBrowserEvent("new_intent_empty_url");
            newIntentSuccess = new SocialBrowserEvent("new_intent_success");
            canceled = new SocialBrowserEvent("canceled");
        }

        public SocialBrowserEvent(final String event) {
            // Example: canceled becomes social_browser.canceled.
            super("social_browser." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            /**
             * The browser was to be opened with no address.
             */
            public final AnalyticsEvents.SocialBrowserEvent getCreated() {
                // The same object as getDataNull, named social_browser.data_null.
                return SocialBrowserEvent.dataNull;
            }

            /**
             * The screen was created again while the browser was open.
             */
            public final AnalyticsEvents.SocialBrowserEvent getStopped() {
                // The same object as getRecreate, named social_browser.recreate.
                return SocialBrowserEvent.recreate;
            }

            /**
             * The browser was opened.
             */
            public final AnalyticsEvents.SocialBrowserEvent getPackageRedirect() {
                // The same object as getBrowserOpened, named social_browser.browser_opened.
                return SocialBrowserEvent.browserOpened;
            }

            /**
             * No browser could open the address.
             */
            public final AnalyticsEvents.SocialBrowserEvent getNotFound() {
                // The same object as getBrowserNotFound, named social_browser.browser_not_found.
                return SocialBrowserEvent.browserNotFound;
            }

            /**
             * The browser handed its result back.
             */
            public final AnalyticsEvents.SocialBrowserEvent getNewIntent() {
                // The same object as getOpenFromBrowser, named social_browser.open_from_browser.
                return SocialBrowserEvent.openFromBrowser;
            }

            /**
             * The screen came back with no address from the browser.
             */
            public final AnalyticsEvents.SocialBrowserEvent getStarted() {
                // The same object as getNewIntentEmptyUrl, named
                // social_browser.new_intent_empty_url.
                return SocialBrowserEvent.newIntentEmptyUrl;
            }

            /**
             * The screen came back with the browser's address.
             */
            public final AnalyticsEvents.SocialBrowserEvent getResumed() {
                // The same object as getNewIntentSuccess, named social_browser.new_intent_success.
                return SocialBrowserEvent.newIntentSuccess;
            }

            /**
             * The user came back without a result.
             */
            public final AnalyticsEvents.SocialBrowserEvent getFinished() {
                // The same object as getCanceled, named social_browser.canceled.
                return SocialBrowserEvent.canceled;
            }

            public final AnalyticsEvents.SocialBrowserEvent getBrowserNotFound() {
                // Also returned by getNotFound.
                return SocialBrowserEvent.browserNotFound;
            }

            public final AnalyticsEvents.SocialBrowserEvent getBrowserOpened() {
                // Also returned by getPackageRedirect.
                return SocialBrowserEvent.browserOpened;
            }

            public final AnalyticsEvents.SocialBrowserEvent getCanceled() {
                // Also returned by getFinished.
                return SocialBrowserEvent.canceled;
            }

            public final AnalyticsEvents.SocialBrowserEvent getDataNull() {
                // Also returned by getCreated.
                return SocialBrowserEvent.dataNull;
            }

            public final AnalyticsEvents.SocialBrowserEvent getNewIntentEmptyUrl() {
                // Also returned by getStarted.
                return SocialBrowserEvent.newIntentEmptyUrl;
            }

            public final AnalyticsEvents.SocialBrowserEvent getNewIntentSuccess() {
                // Also returned by getResumed.
                return SocialBrowserEvent.newIntentSuccess;
            }

            public final AnalyticsEvents.SocialBrowserEvent getOpenFromBrowser() {
                // Also returned by getNewIntent.
                return SocialBrowserEvent.openFromBrowser;
            }

            public final AnalyticsEvents.SocialBrowserEvent getRecreate() {
                // Also returned by getStopped.
                return SocialBrowserEvent.recreate;
            }
        }
    }

    /**
     * Events under the sso. prefix: fourteen constants, each with a getter.
     */
    public static final class SsoEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SsoEvent.Companion                                                                         Companion;
        public static final AnalyticsEvents.SsoEvent                                                   contentProviderClientError;
        public static final AnalyticsEvents.SsoEvent                                                   createLastActionAdd;
        public static final AnalyticsEvents.SsoEvent                                                   fetchAccounts;
        public static final AnalyticsEvents.SsoEvent                                                   giveAccounts;
        public static final AnalyticsEvents.SsoEvent                                                   insertAccountsFailed;
        public static final AnalyticsEvents.SsoEvent                                                   insertAccountsFinish;
        public static final AnalyticsEvents.SsoEvent                                                   insertAccountsInBackup;
        public static final AnalyticsEvents.SsoEvent                                                   insertAccountsInBootstrap;
        public static final AnalyticsEvents.SsoEvent                                                   insertAccountsStart;
        public static final AnalyticsEvents.SsoEvent                                                   isTrustedError;
        public static final AnalyticsEvents.SsoEvent                                                   receiveAccounts;
        public static final AnalyticsEvents.SsoEvent                                                   sendBroadcastInBackup;
        public static final AnalyticsEvents.SsoEvent                                                   sendBroadcastInBootstrap;
        public static final AnalyticsEvents.SsoEvent                                                   syncAccounts;

        static {
            Companion = new SsoEvent.Companion(null);
            // Example: content_provider_client_error becomes sso.content_provider_client_error.
            contentProviderClientError = new SsoEvent("content_provider_client_error");
            isTrustedError = new SsoEvent("is_trusted_error");
            // The bootstrap and backup pairs are sso.send_broadcast_in_bootstrap,
            // sso.send_broadcast_in_backup, sso.insert_accounts_in_bootstrap and
            // sso.insert_accounts_in_backup.
            sendBroadcastInBootstrap = new SsoEvent("send_broadcast_in_bootstrap");
            sendBroadcastInBackup = new SsoEvent("send_broadcast_in_backup");
            insertAccountsInBootstrap = new SsoEvent("insert_accounts_in_bootstrap");
            insertAccountsInBackup = new SsoEvent("insert_accounts_in_backup");
            // Full names sso.sync_accounts, sso.give_accounts, sso.fetch_accounts and
            // sso.receive_accounts.
            syncAccounts = new SsoEvent("sync_accounts");
            giveAccounts = new SsoEvent("give_accounts");
            fetchAccounts = new SsoEvent("fetch_accounts");
            receiveAccounts = new SsoEvent("receive_accounts");
            // The insert events are sso.insert_accounts_failed, sso.insert_accounts_start and
            // sso.insert_accounts_finish.
            insertAccountsFailed = new SsoEvent("insert_accounts_failed");
            insertAccountsStart = new SsoEvent("insert_accounts_start");
            insertAccountsFinish = new SsoEvent("insert_accounts_finish");
            createLastActionAdd = new SsoEvent("create_last_action_add");
        }

        public SsoEvent(final String event) {
            // Each name is the suffix after sso., for example sso.create_last_action_add.
            super("sso." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.SsoEvent getContentProviderClientError() {
                // Yields sso.content_provider_client_error.
                return SsoEvent.contentProviderClientError;
            }

            public final AnalyticsEvents.SsoEvent getCreateLastActionAdd() {
                // Yields sso.create_last_action_add.
                return SsoEvent.createLastActionAdd;
            }

            public final AnalyticsEvents.SsoEvent getFetchAccounts() {
                // Yields sso.fetch_accounts.
                return SsoEvent.fetchAccounts;
            }

            public final AnalyticsEvents.SsoEvent getGiveAccounts() {
                // Yields sso.give_accounts.
                return SsoEvent.giveAccounts;
            }

            public final AnalyticsEvents.SsoEvent getInsertAccountsFailed() {
                // Yields sso.insert_accounts_failed.
                return SsoEvent.insertAccountsFailed;
            }

            public final AnalyticsEvents.SsoEvent getInsertAccountsFinish() {
                // Yields sso.insert_accounts_finish.
                return SsoEvent.insertAccountsFinish;
            }

            public final AnalyticsEvents.SsoEvent getInsertAccountsInBackup() {
                // Yields sso.insert_accounts_in_backup.
                return SsoEvent.insertAccountsInBackup;
            }

            public final AnalyticsEvents.SsoEvent getInsertAccountsInBootstrap() {
                // Yields sso.insert_accounts_in_bootstrap.
                return SsoEvent.insertAccountsInBootstrap;
            }

            public final AnalyticsEvents.SsoEvent getInsertAccountsStart() {
                // Yields sso.insert_accounts_start.
                return SsoEvent.insertAccountsStart;
            }

            public final AnalyticsEvents.SsoEvent getIsTrustedError() {
                // Yields sso.is_trusted_error.
                return SsoEvent.isTrustedError;
            }

            public final AnalyticsEvents.SsoEvent getReceiveAccounts() {
                // Yields sso.receive_accounts.
                return SsoEvent.receiveAccounts;
            }

            public final AnalyticsEvents.SsoEvent getSendBroadcastInBackup() {
                // Yields sso.send_broadcast_in_backup.
                return SsoEvent.sendBroadcastInBackup;
            }

            public final AnalyticsEvents.SsoEvent getSendBroadcastInBootstrap() {
                // Yields sso.send_broadcast_in_bootstrap.
                return SsoEvent.sendBroadcastInBootstrap;
            }

            public final AnalyticsEvents.SsoEvent getSyncAccounts() {
                // Yields sso.sync_accounts.
                return SsoEvent.syncAccounts;
            }
        }
    }

    /**
     * Events under the sync. prefix: six constants, each with a getter.
     */
    public static final class SyncEvent extends AnalyticsEvents.AnalyticsEvent {
        public static final SyncEvent.Companion                                                                            Companion;
        public static final AnalyticsEvents.SyncEvent                                      accountNotFound;
        public static final AnalyticsEvents.SyncEvent                                      accountRefreshed;
        public static final AnalyticsEvents.SyncEvent                                      accountRepaired;
        public static final AnalyticsEvents.SyncEvent                                      legacyAccountUpgraded;
        public static final AnalyticsEvents.SyncEvent                                      linkageRefreshed;
        public static final AnalyticsEvents.SyncEvent                                      syncFailed;

        static {
            Companion = new SyncEvent.Companion(null);
            // The suffix repeats the word sync, so the full name is sync.sync_failed.
            syncFailed = new SyncEvent("sync_failed");
            accountNotFound = new SyncEvent("account_not_found");
            // Full names sync.legacy_account_upgraded, sync.account_refreshed,
            // sync.account_repaired and sync.linkage_refreshed.
            legacyAccountUpgraded = new SyncEvent("legacy_account_upgraded");
            accountRefreshed = new SyncEvent("account_refreshed");
            accountRepaired = new SyncEvent("account_repaired");
            linkageRefreshed = new SyncEvent("linkage_refreshed");
        }

        public SyncEvent(final String event) {
            // Example: account_not_found becomes sync.account_not_found.
            super("sync." + event);
        }

        public static final class Companion {
            public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }

            public final AnalyticsEvents.SyncEvent getAccountNotFound() {
                // Yields sync.account_not_found.
                return SyncEvent.accountNotFound;
            }

            public final AnalyticsEvents.SyncEvent getAccountRefreshed() {
                // Yields sync.account_refreshed.
                return SyncEvent.accountRefreshed;
            }

            public final AnalyticsEvents.SyncEvent getAccountRepaired() {
                // Yields sync.account_repaired.
                return SyncEvent.accountRepaired;
            }

            public final AnalyticsEvents.SyncEvent getLegacyAccountUpgraded() {
                // Yields sync.legacy_account_upgraded.
                return SyncEvent.legacyAccountUpgraded;
            }

            public final AnalyticsEvents.SyncEvent getLinkageRefreshed() {
                // Yields sync.linkage_refreshed.
                return SyncEvent.linkageRefreshed;
            }

            public final AnalyticsEvents.SyncEvent getSyncFailed() {
                // Yields sync.sync_failed.
                return SyncEvent.syncFailed;
            }
        }
    }
}
