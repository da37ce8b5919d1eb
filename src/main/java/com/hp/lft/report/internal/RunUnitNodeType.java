package com.hp.lft.report.internal;

/**
 * The kinds of report nodes; the name is what the report writes as a node's type.
 */
public enum RunUnitNodeType {
	Run,
	Test,
	Context,
	Step,
	RunTimeError
}
