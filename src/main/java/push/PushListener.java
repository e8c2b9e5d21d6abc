/*
 * Observer that PushManager notifies of stored message types and of type 8 messages, where
 * returning true from onMessageFiltered stops later listeners.
 */
package push;

public interface PushListener {
    void onStatusChanged(int type);

    boolean onMessageFiltered(String infoId, String infoTitle);
}
