package com.stripe.core.scheduling;

public final class R {}
