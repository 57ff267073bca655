package com.stripe.core.connectivity;

public final class R {
}
