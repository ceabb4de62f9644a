/*
 * Declares the app's activity, taking all behavior unchanged from Capacitor's BridgeActivity, with
 * no overrides.
 */
package com.calrevex.family;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
