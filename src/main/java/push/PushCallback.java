/*
 * Receives callbacks from the remote push service. Each message payload is parsed into a
 * PushMessage and handed to PushManager, while errors are only logged.
 */
package push;

import com.netease.log.Logger;

class PushCallback extends com.netease.push.PushCallbackStub {

    final PushManager manager;

    PushCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(int code, int queue, int group, String data) {
        Logger.d(PushManager.TAG, "onMessage:" + data);
        // parse gives null for empty or malformed data, and handleMessage ignores a null message.
        PushMessage message = PushMessage.parse(data);
        this.manager.handleMessage(message);
    }

    @Override
    public void onError(int code, int queue, int group, String data) {
        Logger.d(PushManager.TAG, "onError:" + data);
    }
}
