/*
 * Checks the media URL with a single HTTP request that does not follow redirects, then reports the
 * outcome to the activity's handler. A 301, 302 or 303 response replaces mediaUrl with the
 * Location header. A 200 response asks for playback, and any other code, a malformed URL or an I/O
 * failure reports an error. The request blocks on the network, so this must run off the UI thread.
 */
package com.netease.xone.activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class MovieViewUrlCheckRunnable implements Runnable {

    final ActivityMovieView activity;

    MovieViewUrlCheckRunnable(ActivityMovieView activitymovieview) {
        super();
        activity = activitymovieview;
    }

    @Override
    public void run() {
        // Resolves redirects by hand: 1 = redirected, 2 = playable, 3 = error
        if (activity.handler != null)
            try {
                URL url = new URL(activity.mediaUrl);
                URLConnection urlconnection = url.openConnection();
                ((HttpURLConnection) urlconnection).setInstanceFollowRedirects(false);
                int i = ((HttpURLConnection) urlconnection).getResponseCode();
                if (i == 301 || i == 302 || i == 303) {
                    activity.mediaUrl = urlconnection.getHeaderField("Location");
                    activity.handler.sendEmptyMessage(1);
                } else if (i == 200)
                    activity.handler.sendEmptyMessage(2);
                else
                    activity.handler.sendEmptyMessage(3);
            } catch (MalformedURLException malformedurlexception) {
                malformedurlexception.printStackTrace();
                activity.handler.sendEmptyMessage(3);
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
                activity.handler.sendEmptyMessage(3);
            }
    }
}
