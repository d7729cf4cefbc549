package com.talmeza.shared;

public final class R {

    private R() {
    }
}
