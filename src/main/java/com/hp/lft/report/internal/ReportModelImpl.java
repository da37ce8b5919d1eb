/*
 * Keeps the run tree and a pointer to its current node, plus three insertion-ordered maps of
 * general, environment and tested-application info. addRunUnitNode attaches a node under the
 * current node and, for container types, moves the pointer down to it. The close methods move the
 * pointer back up through the parents, stamping each closed node's duration as now minus its
 * creation time. Test lookups walk from the current node toward the root, so they see only levels
 * that are still open.
 */
package com.hp.lft.report.internal;

import com.hp.lft.report.ReportException;
import com.hp.lft.report.Status;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The run tree under a Run root. Nodes are added under the current node; every node but a step
 * or a runtime error becomes the current node until it is closed.
 */
public class ReportModelImpl implements ReportModel {
	/**
	 * The level methods never close the Run root; currentNode starts there and returns there once
	 * every level is closed.
	 */
	private final RunUnitNode rootNode = new RunUnitNodeImpl(RunUnitNodeType.Run);
	private RunUnitNode currentNode = rootNode;
	private final Map<String, String> generalInfo = new LinkedHashMap<String, String>();
	private final Map<String, String> environmentInfo = new LinkedHashMap<String, String>();
	private final Map<String, String> testedApplication = new LinkedHashMap<String, String>();

	/**
	 * Sets the node's status; Failed also marks every ancestor Failed.
	 */
	public static void setStatus(RunUnitNodeBase node, Status status) {
		node.setStatus(status);
		// The status is checked on each pass, so Passed sets only the node itself and never clears
		// a Failed ancestor.
		for (RunUnitNodeBase parent = node.getParent(); status == Status.Failed && parent != null; parent = parent.getParent()) {
			parent.setStatus(Status.Failed);
		}
	}

	@Override
	public RunUnitNode getRootNode() {
		return rootNode;
	}

	@Override
	public RunUnitNodeBase getCurrentNode() {
		return currentNode;
	}

	@Override
	public Map<String, String> getEnvironmentInfo() {
		return environmentInfo;
	}

	@Override
	public Map<String, String> getGeneralInfo() {
		return generalInfo;
	}

	@Override
	public Map<String, String> getTestedApplication() {
		return testedApplication;
	}

	@Override
	public boolean isCurrentTestFailed() {
		RunUnitNodeBase currentTest = getCurrentTest();
		// With no open Test, as when only the root is open, the result is false.
		return currentTest != null && currentTest.getStatus() == Status.Failed;
	}

	@Override
	public RunUnitNodeBase getCurrentTest() {
		return findOpenNode(RunUnitNodeType.Test);
	}

	private RunUnitNode findOpenNode(RunUnitNodeType type) {
		for (RunUnitNode node = currentNode; node != null; node = node.getParent()) {
			if (node.getNodeType() == type) {
				return node;
			}
		}
		return null;
	}

	@Override
	public void addRunUnitNode(RunUnitNodeBase node) throws ReportException {
		currentNode.getChildRunUnits().add(node);
		node.setParent(currentNode);
		// Reapplies the node's own status, so a node added already Failed marks its new ancestors
		// Failed too.
		setStatus(node, node.getStatus());
		// Steps and runtime errors stay leaves; any other node type is cast to RunUnitNode, so it
		// must be one of the classes that hold children.
		if (node.getNodeType() != RunUnitNodeType.Step && node.getNodeType() != RunUnitNodeType.RunTimeError) {
			currentNode = (RunUnitNode) node;
		}
	}

	@Override
	public void closeRootRunUnitNode() {
		// Closes open levels one at a time, so each gets its own duration before the root gets its
		// own.
		while (currentNode != rootNode) {
			closeNode();
		}
		setDuration(rootNode);
	}

	@Override
	public void closeCurrentRunUnitNode() throws ReportException {
		// The root can't be closed here; only closeRootRunUnitNode stamps it.
		if (currentNode == rootNode) {
			throw new ReportException("There is no open report level to close");
		}
		closeNode();
	}

	@Override
	public void closeCurrentRunUnitNode(RunUnitNodeType type) throws ReportException {
		closeLevelsUpTo(type);
	}

	@Override
	public void closeCurrentRunUnitNode(RunUnitNodeType type, Status status) throws ReportException {
		setStatus(closeLevelsUpTo(type), status);
	}

	/**
	 * Closes the open levels up to and including the nearest one of the type, and returns it.
	 */
	private RunUnitNode closeLevelsUpTo(RunUnitNodeType type) throws ReportException {
		RunUnitNode node = findOpenNode(type);
		// Asking for Run always finds the root, which is refused the same way as a missing level.
		if (node == null || node == rootNode) {
			throw new ReportException(String.format("There is no open report level of type %s", type));
		}
		// With Test then Context open, closing up to Test closes the context first, then the test,
		// leaving the root current.
		while (currentNode != node) {
			closeNode();
		}
		closeNode();
		return node;
	}

	private void closeNode() {
		setDuration(currentNode);
		currentNode = currentNode.getParent();
	}

	private static void setDuration(RunUnitNodeBase node) {
		// Milliseconds from creation to close; closing a node again overwrites the value.
		node.setDuration(ReportUtils.getCurrentDateTime().getTime() - node.getTime().getTime());
	}

	@Override
	public void addGeneralInfo(String key, String value) {
		generalInfo.put(key, value);
	}

	@Override
	public void addEnvironmentInfo(String key, String value) {
		environmentInfo.put(key, value);
	}

	@Override
	public void addEnvironmentInfo(Map<String, String> envInfo) {
		environmentInfo.putAll(envInfo);
	}

	@Override
	public void addTestedApplicationInfo(String key, String value) {
		testedApplication.put(key, value);
	}

	@Override
	public void addTestedApplicationInfo(Map<String, String> autInfo) {
		testedApplication.putAll(autInfo);
	}
}
