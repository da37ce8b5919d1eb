/*
 * Shows a Point as its coordinates: x 12 and y 7 become "(12, 7)".
 */
package com.hp.lft.report.internal;

import java.awt.Point;

public class PointValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		Point point = (Point) obj;
		return String.format("(%d, %d)", point.x, point.y);
	}
}
