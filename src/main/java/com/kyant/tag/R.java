package com.kyant.tag;

public final class R {
    private R() {
    }
}
