package push;

import android.os.RemoteException;

/**
 * Reads pushService when it runs, so a disconnect in between leaves it null and the call throws
 * NullPointerException.
 */
class RefreshTask implements Runnable {

    final PushManager manager;
    RefreshTask(PushManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        try {
            this.manager.pushService.refresh();
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }
}
