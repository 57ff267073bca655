/*
 * Creates Events whose start time is the injected clock's current time in milliseconds.
 */
package com.stripe.core.stripeterminal.log

import java.time.Clock

class EventFactory(
  private val clock: Clock
) {

  fun create(event: String, scope: String, domain: String): Event = Event.create(
    event = event,
    scope = scope,
    domain = domain,
    startTimeMs = clock.millis()
  )
}
