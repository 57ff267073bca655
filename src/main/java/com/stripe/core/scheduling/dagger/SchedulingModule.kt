/*
 * Supplies the coroutine dispatchers and Rx schedulers for the Main, IO and Computation
 * qualifiers. Each provider returns the library's process-wide shared instance.
 */
package com.stripe.core.scheduling.dagger

import com.stripe.core.dagger.Computation
import com.stripe.core.dagger.IO
import com.stripe.core.dagger.Main
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the coroutine dispatchers and Rx schedulers used for scheduling work.
 */
object SchedulingModule {

  @Main
  fun provideMainDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

  @IO
  fun provideIoDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

  /**
   * Computation work maps to Dispatchers.Default, the pool sized for CPU-bound tasks.
   */
  @Computation
  fun provideComputationDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

  @Computation
  fun provideComputationScheduler(): Scheduler = Schedulers.computation()

  @IO
  fun provideIoScheduler(): Scheduler = Schedulers.io()
}
