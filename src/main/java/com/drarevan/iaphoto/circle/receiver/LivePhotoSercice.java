/*
 * An empty Android service that binds to nothing, as onBind returns null.
 */
package com.drarevan.iaphoto.circle.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LivePhotoSercice extends Service {
    public LivePhotoSercice() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
