/*
 * Checks the HTML argument table. Each argument is a name/value row. Lists and arrays are nested
 * tables with their items joined in order, duplicates included. Dates are formatted to the
 * millisecond, and points are shown as (x, y).
 */
package com.hp.lft.report.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.lft.sdk.internal.ContainerItem;

import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ArgumentTablePresenterTest {
	/**
	 * Each table, nested ones too, starts with the shared CSS style.
	 */
	private static final String TABLE = Constants.HtmlTableCssStyle + "<table class='ex-table'>";

	private static String row(int index, String value) {
		return "<tr><td class='ex-name'>arg" + index + "</td><td class='ex-value'>" + value + "</td></tr>";
	}

	@Test
	void eachArgumentIsARowOfOneTable() {
		// Formatted with the same pattern in the default time zone, so the expected text holds in
		// any zone.
		Date date = new Date(0);
		Object[] arguments = { "text", 42, RunUnitNodeType.Step, List.of("b", "a", "b"), new int[] { 1, 2 }, date, new Point(3, 4) };

		assertEquals(TABLE
				+ row(0, "text") + row(1, "42") + row(2, "Step")
				+ row(3, TABLE + "<tr>bab</tr></table>")
				+ row(4, TABLE + "<tr>12</tr></table>")
				+ row(5, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date))
				+ row(6, "(3, 4)")
				+ "</table>", new ArgumentTablePresenter().buildArgumentsTable(arguments));
	}

	@Test
	void aListOfContainerItemsHasTheNameCellFirstThenAValueCellEach() {
		List<ContainerItem> items = List.of(new ContainerItem("One"), new ContainerItem("Two"), new ContainerItem("Three"));

		// The type name cell comes once, then one value cell per item, all in a single row.
		assertEquals(TABLE + "<tr><td class='ex-name'>ContainerItem</td><td class='ex-value'>One</td>"
				+ "<td class='ex-value'>Two</td><td class='ex-value'>Three</td></tr></table>",
				new CollectionValuePresenter().present(items));
	}
}
