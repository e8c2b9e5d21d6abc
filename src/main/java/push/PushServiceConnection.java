/*
 * Receives binding callbacks for the push service and links it to PushManager's shared fields. On
 * connect it registers the manager's callback and replays any deferred start or poll. On
 * disconnect it unregisters the callback and clears pushService.
 */
package push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class PushServiceConnection implements ServiceConnection {
    final PushManager manager;
    PushServiceConnection (PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.manager.pushService = com.netease.push.PushServiceStub.asInterface(binder);
        try {
            this.manager.pushService.registerCallback(this.manager.callback);
            // Replays requests made before the binding finished, using the since value saved in
            // pollTime.
            if (this.manager.pushRequested)
                this.manager.pushService.startPush();
            if (this.manager.pollRequested)
                this.manager.pushService.pollingIm(this.manager.pollTime);
            // Flags are cleared only when every remote call succeeds; a RemoteException leaves
            // them set.
            this.manager.pushRequested = this.manager.pollRequested = false;
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (this.manager.pushService != null) {
            try {
                this.manager.pushService.unregisterCallback(this.manager.callback);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            // Cleared even if unregistering threw, so the manager treats the service as
            // disconnected.
            this.manager.pushService = null;
        }
    }
}
