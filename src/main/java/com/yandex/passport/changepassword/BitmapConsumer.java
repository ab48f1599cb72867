/*
 * Success callback for the map image load: each Bitmap it receives is posted to the view model's
 * mapBitmap, and the fragment observes that to fill its map ImageView.
 */
package com.yandex.passport.changepassword;

import android.graphics.Bitmap;

import com.yandex.passport.internal.async.Callback;
import com.yandex.passport.theme.MainThreadLiveData;

public final class BitmapConsumer<T> implements Callback<Bitmap> {
   public final ChangePasswordViewModel viewModel;

   public BitmapConsumer(ChangePasswordViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void call(Bitmap bitmap) {
      MainThreadLiveData<Bitmap> mapBitmap = this.viewModel.mapBitmap;
      mapBitmap.postValue(bitmap);
   }
}
