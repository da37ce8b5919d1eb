/*
 * Holds the settings UnitTestReporter.init reads; RuntimeSettings copies them when init runs, so
 * later changes here don't affect that run.
 */
package com.hp.lft.report;

/**
 * What UnitTestReporter.init takes: where the report folder goes and how the run is titled.
 */
public class ReportConfiguration {
	private String targetDirectory;
	/**
	 * The folder name is RunResults unless setReportFolder is called; targetDirectory has no
	 * default.
	 */
	private String reportFolder = "RunResults";
	private String title;
	private String description;
	/**
	 * False unless set.
	 */
	private boolean overrideExistingReport;

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	public String getReportFolder() {
		return reportFolder;
	}

	public void setReportFolder(String reportFolder) {
		this.reportFolder = reportFolder;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isOverrideExistingReport() {
		return overrideExistingReport;
	}

	public void setOverrideExistingReport(boolean overrideExistingReport) {
		this.overrideExistingReport = overrideExistingReport;
	}
}
