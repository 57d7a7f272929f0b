/*
 * Provides a process-wide event bus built on a serialized PublishProcessor. post hands an event to
 * current subscribers, and observe filters that stream by type. Sticky events are also stored, one
 * per exact class, so observeSticky can give the latest one to a new subscriber alongside live
 * events.
 */
package com.pelrivik.android.base;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.flowable.FlowableMergeWithSingle;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {
	private final FlowableProcessor<Object> eventProcessor;
	private final Map<Class<?>, Object> stickyEvents;

	private EventBus() {
		stickyEvents = new ConcurrentHashMap<>();
		eventProcessor = PublishProcessor.create().toSerialized();
	}

	public static EventBus getInstance() {
		return EventBus.SingletonHolder.INSTANCE;
	}

	public <T> T removeStickyEvent(Class<T> eventType) {
		synchronized (stickyEvents) {
			return eventType.cast(stickyEvents.remove(eventType));
		}
	}

	public void post(Object event) {
		synchronized (EventBus.class) {
			// Events posted while nobody subscribes are dropped, not queued; only postSticky keeps
			// a copy.
			if (eventProcessor.hasSubscribers()) {
				eventProcessor.onNext(event);
			}
		}
	}

	public void postSticky(Object event) {
		synchronized (stickyEvents) {
			// Keyed by runtime class, so a newer event of the same class replaces the older one,
			// and observeSticky with a supertype finds no stored event.
			stickyEvents.put(event.getClass(), event);
		}
		post(event);
	}

	public <T> Flowable<T> observe(Class<T> eventType) {
		return eventProcessor.ofType(eventType);
	}

	public <T> Flowable<T> observeSticky(final Class<T> eventType) {
		synchronized (stickyEvents) {
			Flowable<T> observable = eventProcessor.ofType(eventType);
			// The stored value is read once, when observeSticky is called; the merged Flowable
			// emits it to each subscriber together with live events of that type.
			final Object event = stickyEvents.get(eventType);
			if (event != null) {
				SingleSource<T> stickySource = new SingleSource<T>() {
					@Override
					public void subscribe(SingleObserver<? super T> emitter) {
						emitter.onSuccess(eventType.cast(event));
					}
				};
				return new FlowableMergeWithSingle<>(observable, stickySource);
			} else {
				return observable;
			}
		}
	}

	public static class SingletonHolder {
		static final EventBus INSTANCE = new EventBus();
	}
}
