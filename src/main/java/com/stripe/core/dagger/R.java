package com.stripe.core.dagger;

public final class R {
}
