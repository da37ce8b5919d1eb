/*
 * Chooses a report node creator from the sender's runtime type, testing browser, mobile lab, then
 * SAP GUI senders in turn, and returns a new creator each call.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.mobile.MobileCenterLab;
import com.hp.lft.sdk.internal.sap.gui.SAPGUISender;
import com.hp.lft.sdk.internal.web.BrowserSender;

public class TechnologyReportNodeCreatorFactory implements ITechnologyReportNodeCreatorFactory {
	
	@Override
	public ITechnologyFactoryReportNodeCreator getTechnologyReportNodeCreator(Object sender) {
		
		if(sender instanceof BrowserSender){
			return new BrowserFactoryReportNodeCreator();
		}
		
		if(sender instanceof MobileCenterLab){
			return new MobileLabFactoryReportNodeCreator();
		}
		
		if(sender instanceof SAPGUISender){
			return new SapGuiFactoryReportNodeCreator();
		}
		
		// Any other sender, including null, gets no creator.
		return null;
	}
}
