package com.melnelio.ikiss;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import cn.smssdk.SMSSDK;
import io.rong.imkit.RongIM;
import server.ApiServer;

/**
 * Host side only (named in robolectric.properties): starts the API server's replacement once per
 * JVM and points api.base.url at it, reseeds it for every test, and applies Retrofit's host quirk:
 * Retrofit 2.9 posts callbacks to the main looper only when java.vm.name is "Dalvik", so its
 * platform is chosen once under that name, which is then restored for OkHttp and the rest.
 * Robolectric keeps static state between tests, so the event bus, ButterKnife's click debouncing,
 * the chat service's memory and the SMS service's listeners start afresh for each test, as in a new
 * process.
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
            clear(RongIM.class, RongIM.getInstance(), "cache");
            clear(RongIM.class, RongIM.getInstance(), "conversations");
            clear(SMSSDK.class, null, "handlers");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> owner, Object of, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        Object o = f.get(of);
        if (o instanceof Map) ((Map<?, ?>) o).clear();
        else ((Collection<?>) o).clear();
    }
}
