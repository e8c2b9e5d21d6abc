package com.netease.push;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.push.PushServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class PushProtocolTmpTest {
    @Test
    public void roundTrip() throws Exception {
        PushServer push = new PushServer();
        push.start();
        PushService service = Robolectric.setupService(PushService.class);
        IPushService binder = PushServiceStub.asInterface(service.onBind(null));
        final List<String> got = new CopyOnWriteArrayList<String>();
        binder.registerCallback(new PushCallbackStub() {
            public void onMessage(int code, int queue, int group, String data) { got.add(data); }
            public void onError(int code, int queue, int group, String data) { got.add("ERR " + data); }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!push.isOnline("") && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(push.isOnline(""));
        JsonObject letter = new JsonObject();
        letter.addProperty("msg", "你好");
        push.onUserEvent("", "letter", letter);
        end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
        System.out.println("GOT " + got);
        assertTrue(String.valueOf(got), got.size() == 1 && got.get(0).contains("你好") && got.get(0).contains("\"type\":2"));
        binder.pollingIm(0);
        end = System.currentTimeMillis() + 5000;
        while (got.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(String.valueOf(got), got.size() == 2);
    }
}
