package com.stripe.core.stripeterminal;

public final class R {}
