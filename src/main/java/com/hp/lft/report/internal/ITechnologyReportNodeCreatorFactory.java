package com.hp.lft.report.internal;

/**
 * Picks the node creator for an event's sender, or null when the sender has none.
 */
public interface ITechnologyReportNodeCreatorFactory {
	ITechnologyFactoryReportNodeCreator getTechnologyReportNodeCreator(Object sender);
}
