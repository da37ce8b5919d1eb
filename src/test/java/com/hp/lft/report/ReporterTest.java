/*
 * Tests the reporter's init and level handling. This covers naming the report folder in the target
 * directory, errors when the configuration is missing or wrong, and how a Failed status spreads
 * from a test to the run. It also covers closing levels by type and the run's data in the
 * generated XML.
 */
package com.hp.lft.report;

import static com.hp.lft.report.ReportTestSupport.configuration;
import static com.hp.lft.report.ReportTestSupport.generate;
import static com.hp.lft.report.ReportTestSupport.provider;
import static com.hp.lft.report.ReportTestSupport.reporter;
import static com.hp.lft.report.ReportTestSupport.startTest;
import static com.hp.lft.report.ReportTestSupport.xpath;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.lft.report.internal.ReportModel;
import com.hp.lft.report.internal.RunUnitNodeType;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class ReporterTest {
	@TempDir
	Path dir;

	/**
	 * The folder the last init chose for the report.
	 */
	private static String generatedReportPath() {
		return provider.getInternalReporter().getRuntimeSettings().getGeneratedReportPath();
	}

	private static ReportModel model() {
		return provider.getInternalReporter().getReportModel();
	}

	@Test
	void initNumbersAnExistingReportFolderAndOverrideReplacesIt() throws Exception {
		ReportConfiguration configuration = configuration(dir);
		reporter.init(configuration);
		// A file in the first report folder, so the override case can show the old content was
		// removed.
		Files.createFile(dir.resolve("RunResults").resolve("old.txt"));
		reporter.init(configuration);
		// RunResults already exists, so the second init takes the next numbered name.
		assertEquals(dir.resolve("RunResults1").toString(), generatedReportPath());

		configuration.setOverrideExistingReport(true);
		// With override set, init reuses RunResults, empties it and recreates the Resources
		// subfolders.
		reporter.init(configuration);
		assertEquals(dir.resolve("RunResults").toString(), generatedReportPath());
		assertFalse(Files.exists(dir.resolve("RunResults").resolve("old.txt")));
		assertTrue(Files.isDirectory(dir.resolve("RunResults").resolve("Resources").resolve("Snapshots")));
		assertTrue(Files.isDirectory(dir.resolve("RunResults").resolve("Resources").resolve("User")));
	}

	@Test
	void initFailsWithoutATargetDirectoryOrWithAMissingOne() {
		// Without a target directory, init fails with the same message as generating before init.
		ReportException notConfigured = assertThrows(ReportException.class, () -> reporter.init(new ReportConfiguration()));
		assertEquals("Reporter is not configured", notConfigured.getMessage());

		Path missing = dir.resolve("missing");
		ReportException notFound = assertThrows(ReportException.class, () -> reporter.init(configuration(missing)));
		assertEquals("Target directory does not exist: " + missing, notFound.getMessage());
	}

	@Test
	void aFailedStatusMarksTheCurrentTestAndTheRun() throws Exception {
		startTest(dir);
		assertFalse(reporter.isCurrentTestFailed());
		reporter.updateReportStatus(Status.Failed);
		assertTrue(reporter.isCurrentTestFailed());

		reporter.closeCurrentReportLevel();
		// Once the test level is closed there is no current test, so this reads false. The failure
		// has moved up to the run's root node.
		assertFalse(reporter.isCurrentTestFailed());
		assertEquals(Status.Failed, model().getRootNode().getStatus());
	}

	@Test
	void closingByTypeWithAStatusClosesTheNearestLevelOfThatType() throws Exception {
		startTest(dir);
		// Opens a second Test level inside "test", so two levels of that type are open.
		reporter.openReportLevel("inner", RunUnitNodeType.Test, "");
		// Closes only the inner level. The Failed status given here also leaves the outer test
		// flagged as failed.
		reporter.closeCurrentReportLevel(RunUnitNodeType.Test, Status.Failed);
		assertEquals("test", model().getCurrentNode().getName());
		assertTrue(reporter.isCurrentTestFailed());

		reporter.closeCurrentReportLevel(RunUnitNodeType.Test);
		assertEquals(RunUnitNodeType.Run, model().getCurrentNode().getNodeType());
		// Once only the Run level is left, closing a Test level or any level throws.
		assertThrows(ReportException.class, () -> reporter.closeCurrentReportLevel(RunUnitNodeType.Test));
		assertThrows(ReportException.class, () -> reporter.closeCurrentReportLevel());
	}

	@Test
	void theReportShowsTheRunWithItsFallbacksEnvironmentAndLevels() throws Exception {
		startTest(dir);
		reporter.updateReportStatus(Status.Failed);
		reporter.closeAllReportLevels();
		Document doc = generate();

		String run = "/Results/ReportNode[@type='Run']/Data";
		assertEquals("Run Results", xpath(doc, run + "/Name"));
		// No description was set, and the run's description is expected as a single space.
		assertEquals(" ", xpath(doc, run + "/Description"));
		assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), xpath(doc, run + "/Environment/NumberOfCores"));
		assertEquals(System.getProperty("user.name"), xpath(doc, run + "/Environment/User"));
		assertEquals("test", xpath(doc, "//ReportNode[@type='Test']/Data/Name"));
		assertEquals("Failed", xpath(doc, "//ReportNode[@type='Test']/Data/Result"));
		// Closing all levels stops at the Run level, which stays current.
		assertEquals(RunUnitNodeType.Run, model().getCurrentNode().getNodeType());
	}
}
