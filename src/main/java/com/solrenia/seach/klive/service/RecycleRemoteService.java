/*
 * RecycleRemoteService binds to RestoreService with BIND_AUTO_CREATE when it is created, so the
 * bind alone brings that service up. One ServiceConnection field is used for every bind and for
 * the unbind in onDestroy. onServiceConnected does nothing, so the bond is kept only for its
 * disconnect callback, which starts and rebinds the service.
 */
package com.solrenia.seach.klive.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.solrenia.seach.service.RestoreService;

/** Keep-alive partner of RestoreService in its own process: binds to it and starts it again when it dies. */
public class RecycleRemoteService extends Service {
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // The service is started before the rebind. An exception from either call is
                // printed and swallowed, so a failed attempt is not retried from here.
                startService(new Intent(RecycleRemoteService.this, RestoreService.class));
                bindRestoreService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindRestoreService();
    }

    private void bindRestoreService() {
        bindService(new Intent(this, RestoreService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Anything that binds gets a plain Binder that carries no methods of its own.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
