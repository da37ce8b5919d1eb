package com.hp.lft.report.internal;

import java.util.List;

/**
 * A report node that holds child nodes.
 */
public interface RunUnitNode extends RunUnitNodeBase {
	List<RunUnitNodeBase> getChildRunUnits();
}
