/*
 * Gives technology node creators a shared way to describe an operation's arguments. A non-empty
 * argument array becomes the HTML table from ArgumentTablePresenter, while null or empty input
 * yields an empty string.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;

public abstract class BaseFactoryReportNodeCreator implements ITechnologyFactoryReportNodeCreator
{
	protected String getOperationArgumentsPresentation(TestObjectOperationEventArgs args)
	{
		Object[] arguments = args.getArguments();
		if (arguments != null && arguments.length > 0) 
		{
			ArgumentTablePresenter argumentTablePresenter = new ArgumentTablePresenter();
			String argumentTable = argumentTablePresenter.buildArgumentsTable(arguments);
			if (!argumentTable.isEmpty())
			{
				return argumentTable;
			}
		}
		
		return "";
	}
}
