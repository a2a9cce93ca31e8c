/*
 * Sends everything through EventBus.getDefault(). postNamedEvent wraps just a code in an Event,
 * and postNamedEventWithData adds a payload. Only objects passed to register receive posts.
 */
package app.common;

import com.velderex.newlife.common.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrappers around the default EventBus. Every register call needs a matching
 * unregister.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }


    public static void postEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    public static void postNamedEvent(String eventCode) {
        postEvent(new Event<>(eventCode));
    }

    public static void postNamedEventWithData(String eventCode, Object data) {
        postEvent(new Event<>(eventCode, data));
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
