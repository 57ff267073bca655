package com.stripe.updater.deviceowner;

public final class R {
}
