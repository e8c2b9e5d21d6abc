/*
 * Receives task callbacks on any thread, wraps each in a ResultPayload and posts it through a
 * DispatchHandler, which calls back into the two notify methods to fan the event out to every
 * registered ProtocolCallbacks. Results reach listeners as objects through dispatchObject, and
 * failures as message strings through dispatchString. Registration and the task callbacks
 * synchronize on the instance, while fan-out runs on the handler's thread.
 */
package protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.xone.common.ErrorMessages;
import com.netease.log.Logger;
import com.netease.task.TaskListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class TransactionNotifier implements TaskListener {
    private static final int MSG_ERROR = 1;
    private static final int MSG_RESULT = 2;
    /**
     * Listeners are held only as weak keys, so one no longer referenced elsewhere drops out
     * without removeListener; the Void values are always null.
     */
    WeakHashMap<ProtocolCallbacks, Void> listeners = new WeakHashMap<ProtocolCallbacks, Void>();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * notifier, so that thread needs a Looper and it receives every callback.
     */
    Handler handler = new DispatchHandler(this);

    final void notifyListeners(int request, int err, int action, Object obj) {
        Set<ProtocolCallbacks> toNotify = listeners.keySet();
        // Copying the key set into a snapshot lets callbacks add or remove listeners during the
        // loop without disturbing iteration, and each call's exception is caught so the remaining
        // listeners still run.
        List<ProtocolCallbacks> keys = new LinkedList<ProtocolCallbacks>();
        keys.addAll(toNotify);
        if (keys.size() > 0) {
            for (ProtocolCallbacks iter : keys) {
                try {
                    iter.dispatchObject(request, err, action, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    final void notifyErrorListeners(int request, int err, int action, Object obj) {
        Set<ProtocolCallbacks> toNotify = listeners.keySet();
        List<ProtocolCallbacks> keys = new LinkedList<ProtocolCallbacks>();
        keys.addAll(toNotify);
        if (keys.size() > 0) {
            for (ProtocolCallbacks iter : keys) {
                try {
                    // The payload posted by onFailure is declared as a String, so this cast holds
                    // for error messages.
                    iter.dispatchString(request, err, action, (String) obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public synchronized void onResult(int code, int arg0, int arg1, Object data) {
        // Only RESULT_OK results are forwarded; every other result is dropped.
        if (AppConstants.RESULT_OK == code) {
            ResultPayload message = new ResultPayload(code, data);
            handler.obtainMessage(MSG_RESULT, arg0, arg1, message).sendToTarget();
        }
    }

    public synchronized void addListener(ProtocolCallbacks l) {
        if (l != null) {
            listeners.put(l, null);
        }
    }

    @Override
    public synchronized void onFailure(int requestID, int arg0, int arg1, Object data) {
        int code;
        Object errorData;
        String msg = null;
        ResultPayload message;
        // Known error codes are mapped and their payload dropped, so the default message is used
        if (ErrorCodes.CODE_PARSE_ERROR == requestID || ErrorCodes.CODE_NULL_RESULT == requestID || ErrorCodes.CODE_REJECTED == requestID) {
            code = 8193;
            errorData = null;
        } else if (ErrorCodes.CODE_INTERNAL == requestID) {
            code = requestID;
            errorData = null;
        } else if (requestID < ErrorCodes.CODE_RETRY) {
            code = ErrorCodeMapper.CODE_SERVER_ERROR;
            errorData = null;
        } else if (ErrorCodeMapper.CODE_CONTENT_NOT_EXIST == requestID || ErrorCodeMapper.CODE_ILLEGAL_CONTENT == requestID) {
            code = requestID;
            errorData = null;
        } else {
            code = requestID;
            errorData = data;
        }

        // Only the final branch keeps the caller's data, and it becomes the message only when it
        // is a non-empty String; otherwise ErrorMessages supplies text for the code.
        if (errorData != null && errorData instanceof String) {
            msg = (String) errorData;
        }

        if (TextUtils.isEmpty(msg)) {
            Logger.d("GroupTransactionListener", "onTransactionError get errStr");
            msg = ErrorMessages.getErrorMessage(code);
        }

        message = new ResultPayload(code, msg);
        handler.obtainMessage(MSG_ERROR, arg0, arg1, message).sendToTarget();
    }

    public synchronized void removeListener(ProtocolCallbacks l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

}
