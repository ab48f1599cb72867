package com.yandex.passport.domik.di;

public interface DomikComponent {
}
