/*
 * Builds a report node for an SAP GUI operation event, naming it after the invoked method with a
 * fixed "Session." prefix and tagging it with a constant object type and technology; the inherited
 * helper formats the call's arguments as its description.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;

public class SapGuiFactoryReportNodeCreator extends BaseFactoryReportNodeCreator {

	@Override
	public RunUnitOperationNode createNodeFromEventArgs(TestObjectOperationEventArgs args) {
		final String ActionPerformer = "Session";
		final String SAPTechnology = "SAPGUI";
		final String SessionLeanFTType = "GuiSession";
		
		// Fetch the method name (item) from the event args object and create the sender.action item name from it  
		String operation = args.getMethodInfo().getName();
		// A method named lock yields "Session.lock", used as both node name and title.
		String name 	 = ActionPerformer + "." + operation;
				
		RunUnitOperationNode sapNode = new RunUnitOperationNodeImpl();

		sapNode.setName(name);
		sapNode.setDescription(getOperationArgumentsPresentation(args));
		sapNode.setObjectType(SessionLeanFTType);
		sapNode.setTechnology(SAPTechnology);
		sapNode.setOperation(operation);
		sapNode.getReportAdditionalData().put(Constants.Title, name);
		
		return sapNode;
	}
}
