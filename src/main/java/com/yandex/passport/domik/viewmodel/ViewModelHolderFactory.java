/*
 * Creates a new ViewModelHolder on each call; the shared INSTANCE holds no state, so any caller
 * may reuse it.
 */
package com.yandex.passport.domik.viewmodel;

import java.util.concurrent.Callable;

public final class ViewModelHolderFactory<V> implements Callable<ViewModelHolder> {
  public static final ViewModelHolderFactory INSTANCE = new ViewModelHolderFactory<>();

  @Override
  public final ViewModelHolder call() {
    return new ViewModelHolder();
  }
}
