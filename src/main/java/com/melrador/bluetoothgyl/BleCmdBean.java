package com.melrador.bluetoothgyl;

/** A command waiting in MainService's send queue. */
public class BleCmdBean {
}
