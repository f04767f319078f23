/*
 * Enum of the NV21 and YV12 layouts, each carrying an int code that getValue returns.
 */
package com.draratec.torralin.common.renderscript;

import androidx.appcompat.widget.i_2;

import f9.a_2;

public enum YuvFormat {
    NV21(17),
    YV12(842094169);

    /**
     * Built once from values() when the enum loads.
     */
    private static final a_2<YuvFormat> ENTRIES = i_2.c(values());
    private final int value;

    private YuvFormat(int value) {
        this.value = value;
    }

    public static a_2<YuvFormat> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
