// Stand-in for the test-automation SDK (not to be had here): the sender of SAP GUI session events.
package com.hp.lft.sdk.internal.sap.gui;

public class SAPGUISender {
}
