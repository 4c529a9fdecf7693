package com.melnelio.ikiss;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import io.rong.imkit.RongIM;
import server.ApiServer;

/**
 * Host side only (named in robolectric.properties): starts the API server's replacement once per
 * JVM and points api.base.url at it, reseeds it for every test, and applies Retrofit's host quirk:
 * Retrofit 2.9 posts callbacks to the main looper only when java.vm.name is "Dalvik", so its
 * platform is chosen once under that name, which is then restored for OkHttp and the rest.
 * Robolectric keeps static state between tests, so the event bus, the chat service's memory and
 * ButterKnife's click debouncing start afresh for each test, as in a new process.
 */
public class TestApp extends MyApplication {
    static ApiServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.base.url", server.baseUrl());
        } else {
            server.reset();
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            for (String name : new String[]{"cache", "conversations"}) {
                Field f = RongIM.class.getDeclaredField(name);
                f.setAccessible(true);
                Object o = f.get(RongIM.getInstance());
                if (o instanceof Map) ((Map<?, ?>) o).clear();
                else ((Collection<?>) o).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
