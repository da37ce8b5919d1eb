/*
 * Drives the reporter through one short run without a real application. main configures and
 * initializes the shared reporter, opens a Test level, raises operation events on hand-built test
 * objects and technology senders, then closes the levels and prints the path that generateReport
 * returns. The order matters: init registers the listener on OperationEvents, so it must come
 * before any event. The Test level is opened first so it is the model's current node while the
 * events are raised. Each successful operation goes through raise; the failing submit fires an
 * execution error in place of the after event.
 */
import com.hp.lft.report.ReportConfiguration;
import com.hp.lft.report.ReportingProvider;
import com.hp.lft.report.UnitTestReporter;
import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.sdk.GeneralReplayException;
import com.hp.lft.sdk.internal.OperationEvents;
import com.hp.lft.sdk.internal.TestObjectBase;
import com.hp.lft.sdk.internal.TestObjectOperationErrorEventArgs;
import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.internal.mobile.MobileCenterLab;
import com.hp.lft.sdk.internal.sap.gui.SAPGUISender;
import com.hp.lft.sdk.internal.web.BrowserSender;
import com.hp.lft.sdk.web.BrowserType;
import com.hp.lft.sdk.web.CSSDescription;
import com.hp.lft.sdk.web.XPathDescription;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports a short test run. It plays the SDK's part: the SDK raises an event before, during and
 * after each operation on a test object, and the reporter turns them into the report's steps.
 * Usage: ReportExample <target directory>; prints the path of the written runresults.xml.
 */
public class ReportExample {
	public static void main(String[] args) throws Exception {
		ReportConfiguration configuration = new ReportConfiguration();
		// args[0] is required; with no argument this access throws before anything is reported.
		configuration.setTargetDirectory(args[0]);
		configuration.setTitle("Report example");
		configuration.setOverrideExistingReport(true);

		ReportingProvider reportingProvider = new ReportingProvider();
		// The provider keeps its reporter in a static field, so every ReportingProvider hands out
		// the same instance; this reporter and the one behind getReportProvider at the end are one
		// object.
		UnitTestReporter reporter = reportingProvider.getUnitTestReporter();
		// init builds a fresh model and registers the operation events listener only on its first
		// call for this reporter, so it must precede the raised events.
		reporter.init(configuration);
		// Adds a Test node under the model's Run root and makes it the current node;
		// closeCurrentReportLevel(Test) below closes it.
		reporter.openReportLevel("Sign in", RunUnitNodeType.Test, "Signs in to the shop");

		// Each object passes the previous level as its last argument: page gets browser, and
		// button and link both get page.
		TestObjectBase browser = new TestObjectBase("Web", "Browser", null, null, null);
		TestObjectBase page = new TestObjectBase("Web", "Page", null, null, browser);
		TestObjectBase button = new TestObjectBase("Web", "Button", null, new XPathDescription("//button[@id='login']"), page);
		TestObjectBase link = new TestObjectBase("Web", "Link", null, new CSSDescription("a.forgot"), page);

		// A click with its arguments and the snapshot the SDK took of it.
		Map<String, Object> clickData = reportEventData(Arrays.asList("[Sign in]", "[Shop]", "[Chrome]"));
		// BufferedImage implements RenderedImage, which is the type ReportImageHandler requires of
		// a node's snapshot; any other value there makes it throw.
		clickData.put("SnapshotBitmapRef", new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB));
		// The arguments 12 and 7 travel in the event's argument array, and the single
		// ReportEventData entry carries the display path and the snapshot.
		raise(button, new TestObjectOperationEventArgs("click", new Object[] { 12, 7 }, button, Map.of("ReportEventData", clickData)));

		// Another object of the same page.
		raise(link, new TestObjectOperationEventArgs("hover", null, link, Map.of("ReportEventData", reportEventData(Arrays.asList("[Forgot password]", "[Shop]", "[Chrome]")))));

		// An operation that fails to replay.
		Map<String, Object> failedData = reportEventData(Arrays.asList("[HTMLButton]", "[Shop]", "[Chrome]"));
		// Adds a Type entry, which the data of the successful operations lacks.
		failedData.put("Type", "HTMLButton");
		TestObjectOperationEventArgs submit = new TestObjectOperationEventArgs("submit", null, button, Map.of("ReportEventData", failedData));
		// Only the before and additional-data events are raised by hand, because raise would also
		// fire the after event that this failed operation replaces with an execution error.
		OperationEvents.raiseBeforeOperation(button, submit);
		OperationEvents.raiseOperationAdditionalDataRecieved(button, submit);
		// The page's sync error below passes an IllegalStateException instead, and no before event
		// precedes it.
		OperationEvents.raiseOperationExecutionError(button, new TestObjectOperationErrorEventArgs("submit", null, button, new GeneralReplayException("The button is disabled")));

		// An error of another kind.
		OperationEvents.raiseOperationExecutionError(page, new TestObjectOperationErrorEventArgs("sync", null, page, new IllegalStateException("The page stopped answering")));

		// Operations that the technologies' own senders raise.
		raise(new BrowserSender(), new TestObjectOperationEventArgs("launch", new Object[] { BrowserType.CHROME }, null, null));
		// Technology senders are passed as the sender, with null as the test object and as the
		// additional data.
		raise(new MobileCenterLab(), new TestObjectOperationEventArgs("lockDeviceByName", new Object[] { "Pixel 8" }, null, null));
		raise(new SAPGUISender(), new TestObjectOperationEventArgs("close", null, null, null));

		// Closes the Test level opened above; closeAllReportLevels then closes whatever is still
		// open and stamps the Run root's duration.
		reporter.closeCurrentReportLevel(RunUnitNodeType.Test);
		reporter.closeAllReportLevels();
		// generateReport writes the report through XmlReport and returns the written file's path.
		System.out.println(reportingProvider.getReportProvider().generateReport());
	}

	/**
	 * Returns a mutable HashMap, unlike Map.of, so callers can still put SnapshotBitmapRef or Type
	 * into it.
	 */
	private static Map<String, Object> reportEventData(Object displayPath) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("DispTestObjectPath", displayPath);
		return data;
	}

	/**
	 * Fires the three events of a successful operation in order, each with the same sender and
	 * args.
	 */
	private static void raise(Object sender, TestObjectOperationEventArgs eventArgs) {
		OperationEvents.raiseBeforeOperation(sender, eventArgs);
		OperationEvents.raiseOperationAdditionalDataRecieved(sender, eventArgs);
		OperationEvents.raiseAfterOperation(sender, eventArgs);
	}
}
