package com.stripe.core.hardware

/**
 * A card reader, as the rest of the app sees it; the platform module binds its implementation.
 */
interface ReaderController
