package com.kyant.shapes;

public final class R {

    private R() {
    }
}
