/*
 * Declares the reporter operations that the operation-event handler relies on: runtime settings,
 * the generated report path, the report model, and adding nodes to it.
 */
package com.hp.lft.report;

import com.hp.lft.report.internal.ReportModel;
import com.hp.lft.report.internal.RunUnitNodeBase;
import com.hp.lft.report.internal.RuntimeSettings;

interface InternalReporter extends ReportProvider {

	RuntimeSettings getRuntimeSettings();
	
	void setGeneratedReportPath(String reportPath);
	
	ReportModel getReportModel();
	
	void addNodeToReportModel(RunUnitNodeBase node) throws ReportException;
}
