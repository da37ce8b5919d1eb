/*
 * Describes the in-memory report: a tree of run unit nodes reached from a root, with a current
 * node and a current test. It also holds string maps of general, environment and
 * tested-application info. Adding a node and closing the current node, in any of its overloads,
 * can throw ReportException, while closing the root cannot.
 */
package com.hp.lft.report.internal;

import com.hp.lft.report.ReportException;
import com.hp.lft.report.Status;

import java.util.Map;

public interface ReportModel 
{
	public RunUnitNode getRootNode(); 
	public RunUnitNodeBase getCurrentNode();
	public Map<String, String> getEnvironmentInfo();
	public Map<String, String> getGeneralInfo();
	public Map<String, String> getTestedApplication();
	public boolean isCurrentTestFailed();
	public RunUnitNodeBase getCurrentTest();
	
	void addRunUnitNode(RunUnitNodeBase node) throws ReportException;
	void closeRootRunUnitNode();
	void closeCurrentRunUnitNode() throws ReportException;
	void closeCurrentRunUnitNode(RunUnitNodeType type) throws ReportException;
	void closeCurrentRunUnitNode(RunUnitNodeType type, Status status) throws ReportException;
	
	void addGeneralInfo(String key, String value);
	void addEnvironmentInfo(String key, String value);
	void addEnvironmentInfo(Map<String, String> envInfo);
	void addTestedApplicationInfo(String key, String value);
	void addTestedApplicationInfo(Map<String, String> autInfo);
}
