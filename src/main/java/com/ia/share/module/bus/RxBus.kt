package com.ia.share.module.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val publisher = PublishSubject.create<Any>()

    /**
     * Pass any event down to event listeners.
     */
    fun publish(event: Any) {
        // PublishSubject does not replay, so only listeners subscribed before this call receive
        // the event.
        publisher.onNext(event)
    }

    // Listen should return an Observable and not the publisher
    // Using ofType we filter only events that match that class type
    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
