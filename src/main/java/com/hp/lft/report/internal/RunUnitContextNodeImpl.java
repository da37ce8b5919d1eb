package com.hp.lft.report.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * A context: a test object of an operation's parent chain, holding the operations made in it.
 */
public class RunUnitContextNodeImpl extends RunUnitOperationNodeImpl implements RunUnitNode {
	private final List<RunUnitNodeBase> childRunUnits = new ArrayList<RunUnitNodeBase>();

	public RunUnitContextNodeImpl() {
		super(RunUnitNodeType.Context);
	}

	@Override
	public List<RunUnitNodeBase> getChildRunUnits() {
		return childRunUnits;
	}
}
