package com.hp.lft.report;

interface Report {
	/**
	 * Writes the report and returns the path of the written file.
	 */
	String generate() throws ReportException;
}
