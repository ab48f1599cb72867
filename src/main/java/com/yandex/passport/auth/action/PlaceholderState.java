package com.yandex.passport.auth.action;

// Marker parameter type for AuthSdkViewModel.ClearState's constructor.
public class PlaceholderState {}
