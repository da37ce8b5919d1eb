/*
 * Presents an SAP UI5 table row as "Row " plus its index, for example "Row 3".
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.sap.ui5.TableRow;

public class TableRowValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return "Row " + ((TableRow) obj).getIndex();
	}
}
