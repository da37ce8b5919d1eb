/*
 * Shared helpers for the reporter tests that import them: one static provider and its unit-test
 * reporter, plus configuration, report generation, XPath queries and raising events. A test calls
 * startTest to init the reporter in its directory and open a Test level. It then raises events,
 * and calls generate to write the report and parse it into a DOM for xpath and xpathAll.
 */
package com.hp.lft.report;

import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.sdk.internal.OperationEvents;
import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The reporter as a caller gets it, and the SDK's part: raising an operation's events.
 */
final class ReportTestSupport {
	/**
	 * Static, so every test using it works on one provider. startTest calls init again before each
	 * test.
	 */
	static final ReportingProvider provider = new ReportingProvider();
	static final UnitTestReporter reporter = provider.getUnitTestReporter();

	static ReportConfiguration configuration(Path targetDirectory) {
		ReportConfiguration configuration = new ReportConfiguration();
		configuration.setTargetDirectory(targetDirectory.toString());
		return configuration;
	}

	static void startTest(Path targetDirectory) throws ReportException {
		reporter.init(configuration(targetDirectory));
		// Opens the level the test's steps and contexts go under, named "test".
		reporter.openReportLevel("test", RunUnitNodeType.Test, "a test");
	}

	static Document generate() throws Exception {
		// generateReport returns the path of the written XML file, which is parsed from disk.
		String path = provider.getReportProvider().generateReport();
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
	}

	static String xpath(Document doc, String expression) throws Exception {
		// Gives the string value of the first match. Numeric results such as count() come back as
		// text, for example "1".
		return XPathFactory.newInstance().newXPath().evaluate(expression, doc);
	}

	static List<String> xpathAll(Document doc, String expression) throws Exception {
		// Unlike xpath, this keeps every match, in document order, as its text content.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(expression, doc, XPathConstants.NODESET);
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			values.add(nodes.item(i).getTextContent());
		}
		return values;
	}

	/**
	 * Raises the three events of a successful operation in the order the reporter expects, with no
	 * error event.
	 */
	static void raise(Object sender, TestObjectOperationEventArgs eventArgs) {
		OperationEvents.raiseBeforeOperation(sender, eventArgs);
		OperationEvents.raiseOperationAdditionalDataRecieved(sender, eventArgs);
		OperationEvents.raiseAfterOperation(sender, eventArgs);
	}
}
