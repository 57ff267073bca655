package com.stripe.core.currency;

public final class R {
}
