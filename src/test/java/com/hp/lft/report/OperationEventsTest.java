/*
 * Drives the reporter through the SDK's operation events and checks the XML report it generates.
 * Each test inits the shared reporter in its own temporary directory and opens a Test level. It
 * then raises the before, additional-data and after events, or an error event, for test objects
 * whose parent chain runs browser, page, then button. Finally it parses the generated report and
 * queries it by XPath. Contexts are expected to nest from the root object down to the operated
 * object, with the step at the bottom.
 */
package com.hp.lft.report;

import static com.hp.lft.report.ReportTestSupport.generate;
import static com.hp.lft.report.ReportTestSupport.provider;
import static com.hp.lft.report.ReportTestSupport.raise;
import static com.hp.lft.report.ReportTestSupport.reporter;
import static com.hp.lft.report.ReportTestSupport.startTest;
import static com.hp.lft.report.ReportTestSupport.xpath;
import static com.hp.lft.report.ReportTestSupport.xpathAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.sdk.GeneralReplayException;
import com.hp.lft.sdk.internal.AppModelTestObjectOperationEventArgs;
import com.hp.lft.sdk.internal.OperationEvents;
import com.hp.lft.sdk.internal.TestObjectBase;
import com.hp.lft.sdk.internal.TestObjectOperationErrorEventArgs;
import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.web.XPathDescription;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

class OperationEventsTest {
	@TempDir
	Path dir;

	/**
	 * Parent chain most tests use: a browser with no display name and no parent, a page named
	 * "Login", and a button with no display name and an XPath description. Null names make the
	 * report fall back to the type in brackets, such as "[Button]".
	 */
	private final TestObjectBase browser = new TestObjectBase("Web", "Browser", null, null, null);
	private final TestObjectBase page = new TestObjectBase("Web", "Page", "Login", null, browser);
	private final TestObjectBase button = new TestObjectBase("Web", "Button", null, new VriDescription("//button"), page);

	/** A description with a visual relation identifier (VRI) among its properties. */
	public static class VriDescription extends XPathDescription {
		public VriDescription(String xpath) {
			super(xpath);
		}

		/**
		 * Read as a description property through its getter. The first test expects the report to
		 * drop this property and add a note row with an empty name instead.
		 */
		public String getVRI() {
			return "right of the label";
		}
	}

	/**
	 * The display path goes leaf first. In the first test, "[OK]" and "[Chrome]" become the button
	 * and browser context names, while the page keeps its own display name "Login".
	 */
	private static Map<String, Object> reportEventData(List<String> displayPath) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("DispTestObjectPath", displayPath);
		return data;
	}

	/**
	 * Wraps the event data under "ReportEventData" in the additional info, with one argument,
	 * "left", that becomes row arg0 of the step's description table.
	 */
	private TestObjectOperationEventArgs click(Map<String, Object> reportEventData) {
		return new TestObjectOperationEventArgs("click", new Object[] { "left" }, button, Map.of("ReportEventData", reportEventData));
	}

	@Test
	void anOperationIsAStepUnderAContextForEachObjectOfItsPath() throws Exception {
		startTest(dir);
		TestObjectOperationEventArgs eventArgs = click(reportEventData(List.of("[OK]", "[Sign in]", "[Chrome]")));
		// Same order as the raise helper, with a pause before the after event so the step spans a
		// measurable time.
		OperationEvents.raiseBeforeOperation(button, eventArgs);
		OperationEvents.raiseOperationAdditionalDataRecieved(button, eventArgs);
		Thread.sleep(20);
		OperationEvents.raiseAfterOperation(button, eventArgs);
		Document doc = generate();

		// Contexts go from the root down: Browser, then Page, then Button, with the step inside
		// the Button context.
		String step = "//ReportNode[@type='Test']/ReportNode[Data/Name='Web.Browser.Chrome']/ReportNode[Data/Name='Web.Page.Login']"
				+ "/ReportNode[Data/Name='Web.Button.OK']/ReportNode[@type='Step']/Data";
		assertEquals("OK.click", xpath(doc, step + "/Name"));
		assertEquals("1", xpath(doc, step + "/Duration"));
		assertTrue(xpath(doc, step + "/Description").contains("<td class='ex-name'>arg0</td><td class='ex-value'>left</td>"));
		// The VRI getter yields a note row with an empty name, not a row named VRI.
		assertEquals("*Test object description contains also VRI definitions", xpath(doc, step + "//Property[Name='']/Value"));
		assertEquals("0", xpath(doc, "count(" + step + "//Property[Name='VRI'])"));
		assertEquals("//button", xpath(doc, step + "//Property[Name='XPath']/Value"));
	}

	@Test
	void objectsOfOnePageShareItsContextAndAnotherPageClosesIt() throws Exception {
		startTest(dir);
		TestObjectBase link = new TestObjectBase("Web", "Link", "Help", null, page);
		TestObjectBase field = new TestObjectBase("Web", "EditField", "Search", null, new TestObjectBase("Web", "Page", "Home", null, browser));
		// The button and the link share the "Login" page. The field sits under a second page,
		// "Home", of the same browser. The browser's own operation has only itself on its path.
		raise(button, new TestObjectOperationEventArgs("click", null, button, null));
		raise(link, new TestObjectOperationEventArgs("click", null, link, null));
		raise(field, new TestObjectOperationEventArgs("setValue", null, field, null));
		raise(browser, new TestObjectOperationEventArgs("refresh", null, browser, null));

		// Closing by type ends the Test level and every context still open inside it, so the Run
		// node becomes current.
		reporter.closeCurrentReportLevel(RunUnitNodeType.Test);
		assertEquals(RunUnitNodeType.Run, provider.getInternalReporter().getReportModel().getCurrentNode().getNodeType());
		Document doc = generate();
		String browserContext = "//ReportNode[@type='Test']/ReportNode[Data/Name='Web.Browser.[Browser]']";
		// All four operations have the same browser, so it gets exactly one context.
		assertEquals("1", xpath(doc, "count(//ReportNode[Data/Name='Web.Browser.[Browser]'])"));
		assertEquals(List.of("[Button].click", "Help.click"), xpathAll(doc, browserContext + "/ReportNode[Data/Name='Web.Page.Login']/ReportNode/ReportNode/Data/Name"));
		assertEquals("Search.setValue", xpath(doc, browserContext + "/ReportNode[Data/Name='Web.Page.Home']/ReportNode/ReportNode/Data/Name"));
		// An operation on the browser itself is a step directly in its context, with no page
		// level.
		assertEquals("[Browser].refresh", xpath(doc, browserContext + "/ReportNode[@type='Step']/Data/Name"));
	}

	@Test
	void aReplayFailureFailsTheStepAndAnotherErrorIsARunTimeError() throws Exception {
		startTest(dir);
		Map<String, Object> data = reportEventData(List.of("[HTMLButton]", "[Sign in]"));
		// The leaf of the display path matches this "Type" value. The button context is still
		// expected as "Web.Button.[Button]".
		data.put("Type", "HTMLButton");
		TestObjectOperationEventArgs eventArgs = click(data);
		OperationEvents.raiseBeforeOperation(button, eventArgs);
		OperationEvents.raiseOperationAdditionalDataRecieved(button, eventArgs);
		// A replay exception fails the step and marks the current test failed.
		OperationEvents.raiseOperationExecutionError(button, new TestObjectOperationErrorEventArgs("click", null, button, new GeneralReplayException("disabled")));
		assertTrue(reporter.isCurrentTestFailed());
		// Any other exception is added as a separate RunTimeError node in the same context, also
		// Failed.
		OperationEvents.raiseOperationExecutionError(button, new TestObjectOperationErrorEventArgs("click", null, button, new IllegalStateException("gone")));
		Document doc = generate();

		String context = "//ReportNode[Data/Name='Web.Button.[Button]']";
		assertEquals("[Button].click", xpath(doc, context + "/ReportNode[@type='Step']/Data/Name"));
		assertEquals("Failed", xpath(doc, context + "/ReportNode[@type='Step']/Data/Result"));
		// The first error text holds HTML markup, so it is expected as a CDATA section rather than
		// escaped text.
		Node errorText = doc.getElementsByTagName("ErrorText").item(0).getFirstChild();
		assertEquals(Node.CDATA_SECTION_NODE, errorText.getNodeType());
		assertEquals("<b>Operation 'click' failed:</b><BR/> com.hp.lft.sdk.GeneralReplayException: disabled", errorText.getNodeValue());
		assertEquals("java.lang.IllegalStateException: gone", xpath(doc, context + "/ReportNode[@type='RunTimeError']/Data/ErrorText"));
		assertEquals("Failed", xpath(doc, context + "/ReportNode[@type='RunTimeError']/Data/Result"));
	}

	@Test
	void aSnapshotIsSavedAsAPngAndReferencedByTheStep() throws Exception {
		startTest(dir);
		Map<String, Object> data = reportEventData(List.of("[OK]"));
		// An 8 x 6 image. Its width is checked again after it is read back from disk.
		data.put("SnapshotBitmapRef", new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB));
		raise(button, click(data));
		// The reporter takes the image out of the event data, leaving null under the key.
		assertNull(data.get("SnapshotBitmapRef"));
		Document doc = generate();

		String snapshot = xpath(doc, "//ReportNode[@type='Step']/Data/Snapshot/@reference");
		// The reference is relative to the report folder, under Resources/Snapshots.
		assertTrue(snapshot.startsWith("Resources" + File.separator + "Snapshots" + File.separator) && snapshot.endsWith(".png"));
		// Resolving against RunResults and reading a width of 8 shows the saved file is this
		// image.
		assertEquals(8, ImageIO.read(dir.resolve("RunResults").resolve(snapshot).toFile()).getWidth());
	}

	@Test
	void eventDataWithoutADisplayPathStillGivesThePathNameAndSnapshot() throws Exception {
		startTest(dir);
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("SnapshotBitmapRef", new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB));
		raise(button, click(data));
		Document doc = generate();

		// Without a display path, context and step names come from the test objects' display names
		// or their bracketed types.
		String step = "//ReportNode[Data/Name='Web.Page.Login']/ReportNode[Data/Name='Web.Button.[Button]']/ReportNode[@type='Step']/Data";
		assertEquals("[Button].click", xpath(doc, step + "/Name"));
		assertTrue(xpath(doc, step + "/Snapshot/@reference").endsWith(".png"));
	}

	@Test
	void appModelDataGivesTheApplicationModelElement() throws Exception {
		startTest(dir);
		Map<String, Object> appModelInfo = Map.of("AppModelName", "signIn", "AppModelClassName", "ShopModel");
		// App-model info goes in the event args' own field, not in the additional info.
		raise(button, new AppModelTestObjectOperationEventArgs("click", null, button, null, appModelInfo));
		Document doc = generate();

		String model = "//ReportNode[@type='Step']//ApplicationModel";
		assertEquals("signIn", xpath(doc, model + "/LogicalName"));
		assertEquals("ShopModel", xpath(doc, model + "/ClassName"));
		// The icon keys list the path's object types from the root down to the operated object.
		assertEquals(List.of("Browser", "Page", "Button"), xpathAll(doc, model + "/TestObject/Path/Object/IconKey"));
	}
}
