/*
 * Lists the named operations covering account lookup and selection, tokens, autologin flags,
 * linkage, device-code and track authorization, push events, profile data and debugging.
 */
package com.yandex.passport.internal.provider;

public enum ProviderMethod {
   /**
    * Declaration order fixes each constant's ordinal, so inserting or reordering entries shifts
    * the ordinals of all later constants; name() values stay as written.
    */
   Echo,
   GetAccountsList,
   GetAccountByUid,
   GetAccountByName,
   GetCurrentAccount,
   SetCurrentAccount,
   GetToken,
   DropAllTokensByUid,
   DropToken,
   StashValue,
   StashValueBatch,
   GetAuthorizationUrl,
   GetCodeByCookie,
   AuthorizeByCode,
   AuthorizeByCookie,
   GetCodeByUid,
   TryAutoLogin,
   Logout,
   IsAutoLoginDisabled,
   SetAutoLoginDisabled,
   GetLinkageCandidate,
   PerformLinkageForce,
   CorruptMasterToken,
   DowngradeAccount,
   RemoveLegacyExtraDataUid,
   RemoveAccount,
   OnPushMessageReceived,
   OnInstanceIdTokenRefresh,
   GetDebugJSon,
   AuthorizeByUserCredentials,
   IsAutoLoginFromSmartlockDisabled,
   SetAutoLoginFromSmartlockDisabled,
   UpdatePersonProfile,
   GetPersonProfile,
   UpdateAvatar,
   GetLinkageState,
   AddAccount,
   GetDeviceCode,
   AcceptDeviceAuthorization,
   AuthorizeByDeviceCode,
   PerformSync,
   SendAuthToTrack,
   AuthorizeByTrackId,
   GetAccountManagementUrl,
   AcceptAuthInTrack,
   OverrideExperiments,
   GetAnonymizedUserInfo,
   GetTurboAppUserInfo;

   private ProviderMethod() {
   }
}
