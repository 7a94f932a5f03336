/*
 * Lazily fetches the default greenrobot EventBus once, then returns that cached instance.
 */
package com.dorterio.app.util

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    private var eventBus: EventBus? = null

    fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }
        return eventBus as EventBus
    }
}
