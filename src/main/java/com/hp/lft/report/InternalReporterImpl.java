/*
 * Serves as the single reporter behind ReportingProvider. init turns a ReportConfiguration into
 * RuntimeSettings, creates the report folder and a new ReportModelImpl filled with environment
 * details, and registers a ReportOperationEventsHandler on OperationEvents. The level methods open
 * and close nodes on that model, addNodeToReportModel attaches a prebuilt node the same way, and
 * generateReport hands the reporter to XmlReport. Every other method reads runtimeSettings or
 * reportModel, both null until init runs, so init must be called first.
 */
package com.hp.lft.report;

import com.hp.lft.report.internal.Constants.EnvironmentFieldNames;
import com.hp.lft.report.internal.ReportFolderGenerator;
import com.hp.lft.report.internal.ReportModel;
import com.hp.lft.report.internal.ReportModelImpl;
import com.hp.lft.report.internal.RunUnitNodeBase;
import com.hp.lft.report.internal.RunUnitNodeImpl;
import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.report.internal.RuntimeSettings;
import com.hp.lft.sdk.internal.OperationEvents;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The reporter of the process: the unit-test framework opens and closes its levels, the operation
 * events handler adds the SDK's operations, and XmlReport writes its model.
 */
class InternalReporterImpl implements InternalReporter, UnitTestReporter {
	/**
	 * Null until init assigns it; setGeneratedReportPath writes into this object.
	 */
	private RuntimeSettings runtimeSettings;
	private ReportModel reportModel;
	/**
	 * Keeps repeated init calls on this reporter from calling addListener again.
	 */
	private boolean operationEventsHandlerRegistered;

	@Override
	public void init(ReportConfiguration reportConfiguration) throws ReportException {
		// The folder is generated from the new settings before runtimeSettings is replaced, so if
		// generateReportFolder throws, the previous settings and model stay in place.
		RuntimeSettings settings = new RuntimeSettings(reportConfiguration);
		String generatedReportPath = ReportFolderGenerator.generateReportFolder(settings);
		this.runtimeSettings = settings;
		// Must follow the assignment above, since setGeneratedReportPath writes into
		// runtimeSettings.
		setGeneratedReportPath(generatedReportPath);

		// Each init starts a fresh model, dropping any levels from an earlier run.
		this.reportModel = new ReportModelImpl();
		addEnvironmentInfo();

		if (!operationEventsHandlerRegistered) {
			OperationEvents.addListener(new ReportOperationEventsHandler(this));
			operationEventsHandlerRegistered = true;
		}
	}

	/**
	 * Fills the model's environment info in insertion order; a host name that can't be resolved is
	 * recorded as an empty string rather than failing init.
	 */
	private void addEnvironmentInfo() {
		String machineName;
		try {
			machineName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			machineName = "";
		}
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.MachineName, machineName);
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.OsType, System.getProperty("os.name"));
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.OsVersion, System.getProperty("os.version"));
		// The CpuInfo entry holds the JVM's os.arch value, not a processor model.
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.CpuInfo, System.getProperty("os.arch"));
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.NumberOfCpu, String.valueOf(Runtime.getRuntime().availableProcessors()));
		// The cast needs the com.sun.management extension of the MXBean; getTotalMemorySize gives
		// the physical memory in bytes.
		long totalMemory = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize();
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.TotalMemory, String.valueOf(totalMemory));
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.TimeZone, TimeZone.getDefault().getID());
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.Locale, Locale.getDefault().toString());
		reportModel.addEnvironmentInfo(EnvironmentFieldNames.User, System.getProperty("user.name"));
	}

	@Override
	public RuntimeSettings getRuntimeSettings() {
		return runtimeSettings;
	}

	@Override
	public void setGeneratedReportPath(String reportPath) {
		runtimeSettings.setGeneratedReportPath(reportPath);
	}

	@Override
	public ReportModel getReportModel() {
		return reportModel;
	}

	@Override
	public void addNodeToReportModel(RunUnitNodeBase node) throws ReportException {
		reportModel.addRunUnitNode(node);
	}

	@Override
	public String generateReport() throws ReportException {
		return new XmlReport(this).generate();
	}

	@Override
	public boolean isCurrentTestFailed() {
		return reportModel.isCurrentTestFailed();
	}

	@Override
	public void openReportLevel(String name, RunUnitNodeType nodeType, String description) throws ReportException {
		openReportLevel(name, nodeType, description, null);
	}

	@Override
	public void openReportLevel(String name, RunUnitNodeType nodeType, String description, String additionalInfo) throws ReportException {
		RunUnitNodeImpl node = new RunUnitNodeImpl(nodeType);
		node.setName(name);
		node.setDescription(description);
		node.getReportAdditionalData().put("AdditionalInfo", additionalInfo);
		reportModel.addRunUnitNode(node);
	}

	@Override
	public void closeCurrentReportLevel() throws ReportException {
		reportModel.closeCurrentRunUnitNode();
	}

	@Override
	public void closeCurrentReportLevel(RunUnitNodeType nodeType) throws ReportException {
		reportModel.closeCurrentRunUnitNode(nodeType);
	}

	@Override
	public void closeCurrentReportLevel(RunUnitNodeType nodeType, Status status) throws ReportException {
		reportModel.closeCurrentRunUnitNode(nodeType, status);
	}

	@Override
	public void closeAllReportLevels() {
		reportModel.closeRootRunUnitNode();
	}

	@Override
	public void updateReportStatus(Status status) {
		ReportModelImpl.setStatus(reportModel.getCurrentNode(), status);
	}
}
