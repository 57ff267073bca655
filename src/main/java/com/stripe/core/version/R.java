package com.stripe.core.version;

public final class R {}
