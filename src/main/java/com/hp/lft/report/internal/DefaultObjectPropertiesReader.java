/*
 * Builds an ordered map from property name to text. It calls an object's no-argument get, is and
 * has methods by reflection and presents each result with the default presenter factory. Public
 * methods, including inherited ones, are scanned first, then the class's own declared methods.
 */
package com.hp.lft.report.internal;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultObjectPropertiesReader implements ObjectPropertiesReader
{
	private ObjectValuePresenterFactory argumentsPresenterFactory = new DefaultArgumentsPresenterFactory();
	
	@Override
	public Map<String, String> getPropertiesMap(Object obj) 
	{
		// Null input yields null rather than an empty map.
		if (obj == null)return null;
		
		Map<String, String> map = new LinkedHashMap<String, String>();
		
		addPropertiesMethodsToMap(map, obj.getClass().getMethods(), obj);
		addPropertiesMethodsToMap(map, obj.getClass().getDeclaredMethods(), obj);
		
		return map;
	}

	private void addPropertiesMethodsToMap(Map<String, String> map, Method[] methods, Object obj) 
	{
		for (int i = 0; i < methods.length; i++) 
		{
			try 
			{
				String methodName = methods[i].getName();
				
				if (methodName == null || methodName.isEmpty() 
						|| methodName.equals("getClass") || methodName.equals("hashCode")
						|| map.containsKey(methodName))
				{
					continue;
				}
				
				int paramsCount = methods[i].getParameterTypes().length;
				
				if ((methodName.startsWith("get") || methodName.startsWith("is") || methodName.startsWith("has")) && paramsCount == 0)
				{
					// Any exception from the invocation is caught below and skips only this
					// method, such as an inaccessible declared method or a getter that throws.
					Object objValue = methods[i].invoke(obj);
					
					// Null results are skipped, and so are results whose class is the same as the
					// object's own class.
					if (objValue == null || objValue.getClass() == obj.getClass())
					{
						continue;
					}
					
					String stringValue = getPropertyValue(objValue);
					
					if (stringValue == null || stringValue.isEmpty())
					{
						continue;
					}
					
					// Only the get prefix is stripped: getName becomes Name, while isVisible stays
					// isVisible.
					String propName = methodName.startsWith("get") ? methodName.substring(3) : methodName;
					map.put(propName, stringValue);
				}
			} 
			catch (Exception e) 
			{

			}
		}
	}

	protected String getPropertyValue(Object property) 
	{
		ObjectValuePresenter presenter = argumentsPresenterFactory.getPresenter(property);
		return presenter.present(property);
	}
}
