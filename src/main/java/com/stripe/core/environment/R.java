package com.stripe.core.environment;

public final class R {
}
