/*
 * Builds a Mobile "Device" report node for a device lock operation, with the arguments table as
 * its description. The name is Device.Lock, followed by the quoted device name when one is found.
 * That name comes from a DeviceDescription first argument, or from the String first argument of
 * lockDeviceByName.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.mobile.DeviceDescription;

public class MobileLabFactoryReportNodeCreator extends BaseFactoryReportNodeCreator
{
	@Override
	public RunUnitOperationNode createNodeFromEventArgs(TestObjectOperationEventArgs args) 
	{
		String lockByNameMethodName = "lockDeviceByName";
		String objectType = "Device";
		String technology = "Mobile";
		String name = "";
		String deviceLockName = "Device.Lock";
		
		String methodName = args.getMethodInfo().getName();

		Object[] eventArguments = args.getArguments();
		
		if (eventArguments != null && eventArguments.length > 0)
		{
			if (eventArguments[0] instanceof DeviceDescription)
			{
				DeviceDescription description = (DeviceDescription) eventArguments[0];
				name = description.getName();
			}
			else if (eventArguments[0] instanceof String && methodName.equals(lockByNameMethodName))
			{
				name = (String) eventArguments[0];
			}
		}
		
		if (name != null && !name.isEmpty())
		{
			// Embedded quotes are escaped, so My "X" gives Device.Lock("My \"X\""). A null or
			// empty name leaves plain Device.Lock.
			name = "\"" + name.replace("\"", "\\\"") + "\"";
			name = String.format("%s(%s)", deviceLockName, name);
		}
		else
		{
			name = deviceLockName;
		}
		
		RunUnitOperationNode deviceNode = new RunUnitOperationNodeImpl();
		deviceNode.setName(name);
		deviceNode.setDescription(getOperationArgumentsPresentation(args));
		deviceNode.setObjectType(objectType);
		deviceNode.setTechnology(technology);
		return deviceNode;
	}
}
