/*
 * Presents a collection argument as a single-row HTML table built from each element's presenter
 * text. An element whose presenter is a container presenter contributes its value, and the first
 * such element also contributes its name just before its value. Other elements contribute whatever
 * their presenter's present returns.
 */
package com.hp.lft.report.internal;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionValuePresenter implements ObjectValuePresenter 
{
	private ObjectValuePresenterFactory argumentsPresenterFactory = new DefaultArgumentsPresenterFactory();
	
	@Override
	public String present(Object obj) 
	{
		@SuppressWarnings("rawtypes")
		Collection collection = (Collection) obj;
		if (collection == null || collection.size() == 0)
		{
			// Null or empty collections produce null rather than an empty table.
			return null;
		}
		
		return getPresentedStringCollection(collection);
	}

	@SuppressWarnings("rawtypes")
	protected String getPresentedStringCollection(Iterable collection)
	{
		Collection<String> strObjCollection = new ArrayList<String>();
		Boolean firstItem = true;
		for (Object item : collection)
		{
			ObjectValuePresenter presenter = this.argumentsPresenterFactory.getPresenter(item);
            CollectionObjectValuePresenter containerPresenter = ReportUtils.as(CollectionObjectValuePresenter.class ,presenter);
            String strValue;
            if (containerPresenter != null)
            {
            	// Only a container element clears the flag, so the name is added once, just before
            	// the first container value.
            	if (firstItem)
            	{
            	  strObjCollection.add(containerPresenter.presentArgumentName(item));
            	  firstItem = false;
            	}
            	  strValue = containerPresenter.presentArgumentValue(item);
            }
            else
            {
            	  strValue = presenter.present(item);
            }
            
			strObjCollection.add(strValue);
		}
		

        StringBuilder sb  = new StringBuilder();
        sb.append(Constants.HtmlTableCssStyle);
        sb.append("<table class='ex-table'>");
        sb.append("<tr>");
        // The pieces are concatenated with no separator inside one row.
        sb.append(ReportUtils.join("", strObjCollection));
        sb.append("</tr>");
        sb.append("</table>");
        
        return sb.toString();
	}	
}
