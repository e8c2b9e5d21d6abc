/*
 * Drives repeating heartbeats for IntervalProvider callers with one-shot wake-up alarms. start or
 * reschedule gives each provider an entry, keyed in a SparseArray by a fresh request code that is
 * also appended to the broadcast's content URI, and arms an elapsed-realtime alarm. When the alarm
 * fires, the broadcast comes back to this same object as a receiver. onReceive reads the code from
 * the URI and queues a HeartbeatTask, which re-arms or cancels the entry. The receiver is
 * registered when the first entry is added and unregistered when the entries become empty.
 */
package com.netease.heartbeat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.SparseArray;

import com.netease.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidHeartBeatService extends BroadcastReceiver implements HeartbeatScheduler {
    private static final String LOG_TAG = "AndroidHeartBeatService";

    /**
     * Created on the first getInstance call; the Context passed then is kept, and later context
     * arguments are ignored.
     */
    private static AndroidHeartBeatService sInstance;

    /**
     * The heartbeat request intent action.
     */
    private static final String HEARTBEAT_ACTION = "com.netease.xone.intent.action.HEARTBEAT";

    /**
     * The heartbeat request intent MIME type.
     */
    private static final String HEARTBEAT_MIME_TYPE = "vnd.netease.xone/heartbeat";

    /**
     * The heartbeat request intent data {@link Uri}.
     */
    private static final Uri HEARTBEAT_URI = Uri.parse("content://xone/heartbeat");

    /**
     * Wake lock tag for the heartbeat requests.
     */
    private static final String WAKE_LOCK_TAG = "XONE_HEARTBEAT";

    /**
     * Whether the heartbeat broadcast receiver is registered.
     */
    private static boolean receiverRegistered = false;

    private final Context context;

    private final AlarmManager alarmManager;

    /**
     * Maps each request code to its entry; a code is present from the entry's first start or
     * reschedule until cancelEntry deletes it.
     */
    private final SparseArray<HeartbeatEntry> entries;

    /**
     * One worker thread, so heartbeat tasks run one at a time and off the thread that delivers
     * onReceive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Grows by one per new entry and is never reused, so every live entry has a distinct code and
     * data URI.
     */
    private static int requestCounter = 0;

    /**
     * Package-private so HeartbeatTask can hold it while it works; a partial wake lock keeps the
     * CPU running with the screen off.
     */
    PowerManager.WakeLock wakeLock;

    private AndroidHeartBeatService(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        this.entries = new SparseArray<HeartbeatEntry>();
    }

    public static AndroidHeartBeatService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AndroidHeartBeatService(context);
        }
        return sInstance;
    }

    private synchronized static int nextRequestCode() {
        return requestCounter++;
    }

    /**
     * Compares by reference, so two distinct provider objects get separate entries; returns null
     * when nothing matches.
     */
    private HeartbeatEntry findEntry(IntervalProvider provider) {
        for (int i = 0; i < entries.size(); i++) {
            HeartbeatEntry entry = entries.valueAt(i);
            if (entry.provider == provider) {
                return entry;
            }
        }
        return null;
    }

    public synchronized void cancelAll() {
        // iterate backwards, cancelEntry removes the entry from the array
        for (int i = entries.size() - 1; i >= 0; i--) {
            HeartbeatEntry entry = entries.valueAt(i);
            this.cancelEntry(entry);
        }
    }

    /**
     * Cancels the alarm before dropping the entry. An entry already removed gives index -1 and is
     * skipped, yet the unregister check still runs.
     */
    synchronized void cancelEntry(HeartbeatEntry entry) {
        // cancel alarm
        this.alarmManager.cancel(entry.pendingIntent);
        // remove the entry from the mapping
        int index = entries.indexOfValue(entry);
        if (index >= 0) {
            entries.delete(entries.keyAt(index));
        }
        
        // unregister receiver if no more entries are pending
        if (this.entries.size() == 0 && receiverRegistered) {
            Logger.d("AndroidHeartBeatService","unregisterReceiver Heartbeat");
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered on this context; that case is only logged.
            try{
                context.unregisterReceiver(this);
                receiverRegistered = false;
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    synchronized void scheduleEntry(HeartbeatEntry entry, long interval) {
        // Example: an interval of 60000 at elapsed time 1000000 arms the alarm for 1060000. set
        // replaces any alarm held by an equal PendingIntent, so each entry has at most one pending
        // alarm.
        long nextTime = SystemClock.elapsedRealtime() + interval;
        this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, entry.pendingIntent);
    }

    /**
     * Only the alarms of this app send the heartbeat action, so the receiver is not exported
     * (Android 13+ asks for the flag).
     */
    private Intent register() {
        IntentFilter filter = IntentFilter.create(HEARTBEAT_ACTION, HEARTBEAT_MIME_TYPE);
        return Build.VERSION.SDK_INT >= 33
                ? context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
                : context.registerReceiver(this, filter);
    }

    @Override
    public synchronized void cancel(IntervalProvider provider) {
        HeartbeatEntry entry = findEntry(provider);
        if (entry != null) {
            cancelEntry(entry);
        }
    }

    @Override
    public synchronized void reschedule(IntervalProvider provider, long nextDelay) {
        HeartbeatEntry entry = findEntry(provider);

        if (entry != null) {
            // cancel the pending alarm of the existing entry
            this.alarmManager.cancel(entry.pendingIntent);
        } else {
            // find next unused intent code
            entry = new HeartbeatEntry();
            int requestCode = nextRequestCode();
            entry.provider = provider;

            // build pending intent
            Intent requestIntent = new Intent(HEARTBEAT_ACTION);
            // The code becomes the URI's last path segment. PendingIntent matching compares data,
            // so the fixed request code 0 still yields one distinct PendingIntent per entry.
            Uri requestUri = ContentUris.withAppendedId(HEARTBEAT_URI, requestCode);
            requestIntent.setDataAndType(requestUri, HEARTBEAT_MIME_TYPE);
            entry.pendingIntent = PendingIntent.getBroadcast(context, 0, requestIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // register receiver before the first entry is activated
            if (this.entries.size() == 0 && !receiverRegistered) {
                Intent registerIntent = register();
                // registerReceiver returns a matching sticky broadcast or null, so null is the
                // usual result here; registration still happened and the flag is set.
                if (registerIntent == null) {
                    Logger.log(LOG_TAG, "reStartHeartbeat registerReceiver Heartbeat intent==null");
                }
                receiverRegistered = true;
            }

            // save the entry under its intent code
            this.entries.append(requestCode, entry);
        }

        this.scheduleEntry(entry, nextDelay);
    }

    @Override
    public synchronized void start(IntervalProvider provider, long initialDelay) {
        HeartbeatEntry entry = findEntry(provider);

        // Unlike reschedule, an existing entry's alarm is not cancelled first; the set call in
        // scheduleEntry replaces it anyway.
        if (entry == null) {
            // find next unused intent code
            entry = new HeartbeatEntry();
            int requestCode = nextRequestCode();
            entry.provider = provider;

            // build pending intent
            Intent requestIntent = new Intent(HEARTBEAT_ACTION);
            Uri requestUri = ContentUris.withAppendedId(HEARTBEAT_URI, requestCode);
            requestIntent.setDataAndType(requestUri, HEARTBEAT_MIME_TYPE);
            entry.pendingIntent = PendingIntent.getBroadcast(context, 0, requestIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // register receiver before the first entry is activated
            if (this.entries.size() == 0 && !receiverRegistered) {
                Logger.d(LOG_TAG,"registerReceiver Heartbeat");
                Intent registerIntent = register();
                if (registerIntent == null) {
                    Logger.e(LOG_TAG, "startHeartbeat registerReceiver Heartbeat intent==null");
                }
                receiverRegistered = true;
            }

            // save the entry under its intent code
            this.entries.append(requestCode, entry);
        }

        this.scheduleEntry(entry, initialDelay);
    }

    @Override
    public boolean isScheduled(IntervalProvider provider) {
        HeartbeatEntry entry = findEntry(provider);
        return (entry != null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads back the code appended in start or reschedule; an alarm that fires after its entry
        // was cancelled finds no entry and is dropped.
        int requestCode = (int) ContentUris.parseId(intent.getData());
        HeartbeatEntry entry = this.entries.get(requestCode);

        // handle live intents
        if (entry != null) {
            // Alarms are one-shot, so the next beat happens only if this task re-arms the entry.
            executor.execute(new HeartbeatTask(this, entry));
        }
    }
}
