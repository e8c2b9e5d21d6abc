/*
 * Unpacks queued messages on the handler's thread and forwards them to the owning notifier: what 1
 * goes to its error fan-out, what 2 to its result fan-out.
 */
package protocol;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler {
    final TransactionNotifier owner ;

    DispatchHandler(TransactionNotifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg1 and arg2 pass through as request and err, and the ResultPayload code becomes
            // the action argument; other what values are ignored.
            switch (msg.what) {
                case 1: // error
                    owner.notifyErrorListeners(msg.arg1, msg.arg2, ((ResultPayload)msg.obj).code, ((ResultPayload)msg.obj).data);
                    break;
                case 2: // result
                    owner.notifyListeners(msg.arg1, msg.arg2, ((ResultPayload)msg.obj).code, ((ResultPayload)msg.obj).data);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
