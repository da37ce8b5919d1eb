package com.hp.lft.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Runs in a process of its own, where nothing has configured the reporter.
 */
class ReporterNotConfiguredTest {
	@Test
	void generatingBeforeInitFails() {
		ReportException error = assertThrows(ReportException.class, () -> new ReportingProvider().getReportProvider().generateReport());
		assertEquals("Reporter is not configured", error.getMessage());
	}
}
