// Stand-in for the test-automation SDK (not to be had here): a row of an SAP UI5 table, by its index.
package com.hp.lft.sdk.sap.ui5;

public interface TableRow {
	int getIndex();
}
