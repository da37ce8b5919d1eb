/*
 * Turns a browser operation event into a report node named "Browser.<operation>", whose
 * description is the arguments table and whose Title entry adds a quoted browser type. The type
 * text starts as "Browser" and changes only when arguments exist. For launch it comes from a
 * BrowserType enum; for any other operation it comes from the BrowserDescription passed first.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.web.BrowserDescription;
import com.hp.lft.sdk.web.BrowserType;

import java.util.ArrayList;
import java.util.List;

public class BrowserFactoryReportNodeCreator extends BaseFactoryReportNodeCreator
{
	@Override
	public RunUnitOperationNode createNodeFromEventArgs(TestObjectOperationEventArgs args) 
	{
		String operation = args.getMethodInfo().getName();
		String browserType = "Browser";
		Object[] arguments = args.getArguments();
		String name = String.format("%s.%s", "Browser", operation);
		String objectType = "Browser";
		String technology = "Web";

		List<TestObjectData> objectPath = new ArrayList<TestObjectData>();
	    objectPath.add(new TestObjectData("Web.Browser", browserType));
		
		if (arguments != null && arguments.length > 0) 
		{
			Object firstArgument = arguments[0];
			
			if ("launch".equals(operation))
			{
				// The enum and simple-name test guards the cast, so a launch whose first argument
				// is something else keeps the "Browser" text.
				if (firstArgument.getClass().isEnum() && firstArgument.getClass().getSimpleName().equals("BrowserType")){
					browserType = ((BrowserType) arguments[0]).getBrowserTypeString();
				}
			} else {

				BrowserDescription browserDescription = ((BrowserDescription) firstArgument);
				
				if (browserDescription != null && browserDescription.getType() != null)
				{
					browserType = browserDescription.getType().getBrowserTypeString();
				}
				else
				{
					// A missing description or type leaves the type empty, so the title ends in
					// ("").
					browserType = "";
				}
			}
		}
		
		RunUnitOperationNode browserNode = new RunUnitOperationNodeImpl();
		browserNode.setName(name);
		browserNode.setDescription(getOperationArgumentsPresentation(args));
		browserNode.setObjectType(objectType);
		browserNode.setTechnology(technology);
		browserNode.setOperation(operation);
		
		// Quoting runs after the branches, so with no arguments a launch title is
		// Browser.launch("Browser").
		browserType = "\"" + browserType + "\"";
		
	    String title = String.format("%s(%s)", browserNode.getName(), browserType);
		browserNode.getReportAdditionalData().put(Constants.Title, title);
		
		return browserNode;
	}
}
