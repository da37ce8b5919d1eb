/*
 * Node outcomes; new nodes start Passed, and Failed spreads to ancestors.
 */
package com.hp.lft.report;

public enum Status {
	Passed,
	Failed
}
