/*
 * Takes a copy of a ReportConfiguration's values when init runs; afterwards only the generated
 * report path changes, set by the reporter once the folder is created.
 */
package com.hp.lft.report.internal;

import com.hp.lft.report.ReportConfiguration;

/**
 * The configuration's values as init took them, plus the report folder generated for the run.
 */
public class RuntimeSettings {
	private final String targetDirectory;
	private final String reportFolder;
	private final String title;
	private final String description;
	private final boolean overrideExistingReport;
	/**
	 * Null until the reporter sets it in init, after generating the report folder.
	 */
	private String generatedReportPath;

	public RuntimeSettings(ReportConfiguration configuration) {
		this.targetDirectory = configuration.getTargetDirectory();
		this.reportFolder = configuration.getReportFolder();
		this.title = configuration.getTitle();
		this.description = configuration.getDescription();
		this.overrideExistingReport = configuration.isOverrideExistingReport();
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public String getReportFolder() {
		return reportFolder;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean isOverrideExistingReport() {
		return overrideExistingReport;
	}

	public String getGeneratedReportPath() {
		return generatedReportPath;
	}

	public void setGeneratedReportPath(String generatedReportPath) {
		this.generatedReportPath = generatedReportPath;
	}
}
