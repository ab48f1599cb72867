// Stand-in for the push SDK's message service (com.yandex.metrica.push.gcm): a push reaches the
// app as a start of this service whose intent carries the sender ("from") and the message bundle
// ("data"). The same message also goes, as the intent's extras, to the app's receivers of the
// action "<package>.action.PUSH", as the SDK hands pushes to the app.
package com.yandex.metrica.push.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class MetricaGcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle data = intent.getBundleExtra("data");
            String from = intent.getStringExtra("from");
            onMessageReceived(from != null ? from : "", data != null ? data : new Bundle());
            if (data != null) {
                sendBroadcast(new Intent(getPackageName() + ".action.PUSH").setPackage(getPackageName()).putExtras(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
