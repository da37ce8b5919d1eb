/*
 * Contract for building a report operation node from a test object operation event.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;

public interface ITechnologyFactoryReportNodeCreator 
{
	RunUnitOperationNode createNodeFromEventArgs(TestObjectOperationEventArgs args);
}
