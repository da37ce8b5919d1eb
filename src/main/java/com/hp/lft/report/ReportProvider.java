package com.hp.lft.report;

public interface ReportProvider {
	/**
	 * Writes the report of the run and returns the path of its runresults.xml.
	 */
	String generateReport() throws ReportException;
}
