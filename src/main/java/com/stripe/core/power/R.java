package com.stripe.core.power;

public final class R {}
