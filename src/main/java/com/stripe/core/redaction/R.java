package com.stripe.core.redaction;

public final class R {}
