/*
 * Checks operations whose sender is not a test object: a browser sender, a mobile lab and an SAP
 * GUI session. Each becomes a step directly under the Test level. The step is named from a fixed
 * object word and the method, plus its first argument where there is one.
 */
package com.hp.lft.report;

import static com.hp.lft.report.ReportTestSupport.generate;
import static com.hp.lft.report.ReportTestSupport.raise;
import static com.hp.lft.report.ReportTestSupport.startTest;
import static com.hp.lft.report.ReportTestSupport.xpath;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.lft.sdk.internal.AppModelTestObjectOperationEventArgs;
import com.hp.lft.sdk.internal.TestObjectBase;
import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.internal.mobile.MobileCenterLab;
import com.hp.lft.sdk.internal.sap.gui.SAPGUISender;
import com.hp.lft.sdk.internal.web.BrowserSender;
import com.hp.lft.sdk.mobile.DeviceDescription;
import com.hp.lft.sdk.web.BrowserDescription;
import com.hp.lft.sdk.web.BrowserType;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class TechnologyStepsTest {
	/**
	 * Steps that are direct children of the Test node, outside any context.
	 */
	private static final String TEST_STEP = "//ReportNode[@type='Test']/ReportNode[@type='Step']";

	@TempDir
	Path dir;

	@Test
	void browserLaunchAndAttachAreTitledWithTheBrowserType() throws Exception {
		startTest(dir);
		// A browser type argument and a browser description both give the step caption the browser
		// type's name.
		raise(new BrowserSender(), new TestObjectOperationEventArgs("launch", new Object[] { BrowserType.CHROME }, null, null));
		raise(new BrowserSender(), new TestObjectOperationEventArgs("attach", new Object[] { new BrowserDescription(BrowserType.FIREFOX) }, null, null));
		// App-model event args are expected to give the same caption as the plain launch.
		raise(new BrowserSender(), new AppModelTestObjectOperationEventArgs("launch", new Object[] { BrowserType.CHROME }, null, null, Map.of("AppModelName", "shop")));
		Document doc = generate();

		assertEquals("Browser.launch(\"Chrome\")", xpath(doc, TEST_STEP + "[1]//FlowTreeNodeCaption"));
		assertEquals("Browser.attach(\"Firefox\")", xpath(doc, TEST_STEP + "[2]//FlowTreeNodeCaption"));
		assertEquals("Browser.launch(\"Chrome\")", xpath(doc, TEST_STEP + "[3]//FlowTreeNodeCaption"));
	}

	@Test
	void aDeviceLockIsNamedAfterTheDevice() throws Exception {
		startTest(dir);
		// Quotes in the device name are escaped in the step name, so Pixel "8" becomes "Pixel
		// \"8\"".
		raise(new MobileCenterLab(), new TestObjectOperationEventArgs("lockDeviceByName", new Object[] { "Pixel \"8\"" }, null, null));
		// A device description gives its name.
		raise(new MobileCenterLab(), new TestObjectOperationEventArgs("lockDevice", new Object[] { new DeviceDescription("Galaxy") }, null, null));
		// With no argument, only the object and the operation are left.
		raise(new MobileCenterLab(), new TestObjectOperationEventArgs("lockDevice", new Object[0], null, null));
		Document doc = generate();

		assertEquals("Device.Lock(\"Pixel \\\"8\\\"\")", xpath(doc, TEST_STEP + "[1]/Data/Name"));
		assertEquals("Device.Lock(\"Galaxy\")", xpath(doc, TEST_STEP + "[2]/Data/Name"));
		assertEquals("Device.Lock", xpath(doc, TEST_STEP + "[3]/Data/Name"));
	}

	@Test
	void anSapGuiOperationIsTheSessionsStepOutsideTheOpenContexts() throws Exception {
		startTest(dir);
		// The button's page has no parent, so its step sits two contexts deep.
		TestObjectBase button = new TestObjectBase("Web", "Button", "OK", null, new TestObjectBase("Web", "Page", "Login", null, null));
		raise(button, new TestObjectOperationEventArgs("click", null, button, null));
		// Raised after the button's operation, yet expected directly under the Test level rather
		// than inside the open page and button contexts.
		raise(new SAPGUISender(), new TestObjectOperationEventArgs("close", null, null, null));
		Document doc = generate();

		assertEquals("Session.close", xpath(doc, TEST_STEP + "/Data/Name"));
		assertEquals("Session.close", xpath(doc, TEST_STEP + "//FlowTreeNodeCaption"));
		assertEquals("OK.click", xpath(doc, "//ReportNode[@type='Context']/ReportNode[@type='Context']/ReportNode[@type='Step']/Data/Name"));
	}
}
