package com.hp.lft.report.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the given type that holds children: the run, a test, or a runtime error.
 */
public class RunUnitNodeImpl extends RunUnitNodeBaseImpl implements RunUnitNode {
	private final List<RunUnitNodeBase> childRunUnits = new ArrayList<RunUnitNodeBase>();

	public RunUnitNodeImpl(RunUnitNodeType nodeType) {
		super(nodeType);
	}

	@Override
	public List<RunUnitNodeBase> getChildRunUnits() {
		return childRunUnits;
	}
}
