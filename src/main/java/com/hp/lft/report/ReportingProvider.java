package com.hp.lft.report;

/**
 * Hands out the one reporter of the process, under each of the views its callers use.
 */
public class ReportingProvider {
	private static final InternalReporterImpl reporter = new InternalReporterImpl();

	InternalReporter getInternalReporter() {
		return reporter;
	}

	public UnitTestReporter getUnitTestReporter() {
		return reporter;
	}

	public ReportProvider getReportProvider() {
		return reporter;
	}
}
