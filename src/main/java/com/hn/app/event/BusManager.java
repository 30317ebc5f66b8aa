/*
 * Keeps one EventBus for the whole process, created lazily by getInstance, and forwards post,
 * register and unregister to that single bus.
 */
package com.hn.app.event;

import de.greenrobot.event.EventBus;

public class BusManager {
	/**
	 * Volatile so that the double-checked creation in getInstance hands other threads a fully
	 * built instance.
	 */
	private static volatile BusManager instance = null;
	private EventBus bus;
	
	private BusManager() {
		bus = new EventBus();
	}

	public static BusManager getInstance() {
		if(instance == null) {
			synchronized (BusManager.class) {
				if(instance == null) {
					instance = new BusManager();
				}
			}
		}
		return instance;
	}
	
	public void post(Object event ,int type) {
		bus.post(event, type);
	}
	
	public void register(Object subscriber) {
		bus.register(subscriber);
	}
	
	public void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

}
