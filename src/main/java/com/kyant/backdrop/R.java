package com.kyant.backdrop;

public final class R {

    private R() {
    }
}
