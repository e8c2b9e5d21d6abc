/*
 * Probes the activity's mediaUrl with a single HTTP request that does not follow redirects, and
 * reports the outcome to the activity's handler as message 1, 2 or 3. On a redirect it stores the
 * Location header as the new mediaUrl before sending 1, so whatever the handler runs next sees the
 * new address. It opens a network connection, so it must run off the main thread.
 */
package com.netease.xone.activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/* package */ class UrlRedirectCheckTask implements Runnable {
    final ActivityMovieViewAd activity;

    /* package */ UrlRedirectCheckTask(ActivityMovieViewAd activtity) {
        this.activity = activtity;
    }

    @Override
    public void run() {
        // Returns without any request when the handler is gone.
        if (activity.handler == null) {
            return;
        }

        try {
            URL url = new URL(activity.mediaUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Redirects are turned off so that 301, 302 and 303 reach the checks below instead of
            // being followed.
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();

            // Message 1 means redirected, 2 means playable (200), and 3 covers any other status.
            // IO failures send 3 as well.
            if (code == 301 || code == 302 || code == 303) {
                activity.mediaUrl = conn.getHeaderField("Location");
                activity.handler.sendEmptyMessage(1);
            } else if (code == 200) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.handler.sendEmptyMessage(3);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(3);
        }
    }
}
