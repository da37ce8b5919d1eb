/*
 * Renders an operation's argument array as one HTML table, preceded by the shared table style.
 * Each argument gets one row that pairs a generated label with the value text chosen by the
 * default presenter factory.
 */
package com.hp.lft.report.internal;

public class ArgumentTablePresenter
{
	private ObjectValuePresenterFactory argsFactory = new DefaultArgumentsPresenterFactory();
    
    public String buildArgumentsTable(Object[] values)
    {
    	if (values.length == 0) return "";
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(Constants.HtmlTableCssStyle);
    	sb.append("<table class='ex-table'>");

    	for (int i = 0; i < values.length ; i++) 
    	{
    		// Labels come from the array index, so three arguments give rows labelled arg0, arg1
    		// and arg2.
    		sb.append(String.format("<tr><td class='ex-name'>arg%s</td><td class='ex-value'>", i));
    		sb.append(getArgumentPresentation(values[i]));
    		sb.append("</td></tr>");
		}
    	
    	sb.append("</table>");
    	
    	return sb.toString();
    }
    
	private String getArgumentPresentation(Object value) 
	{
		ObjectValuePresenter presenter = argsFactory.getPresenter(value);
		
		if (presenter != null)
		{
			return presenter.present(value);
		}
	
		return "";
	}
}
