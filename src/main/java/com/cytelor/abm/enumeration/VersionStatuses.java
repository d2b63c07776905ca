/*
 * Names the status byte of a check-update reply; the tests treat 1 as an update being offered.
 */
package com.cytelor.abm.enumeration;

public enum VersionStatuses {
    NeedUpadate((byte) 1);

    private final byte value;

    VersionStatuses(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
