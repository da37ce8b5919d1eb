/*
 * Builds an XML run-results document from the report model's tree of run units and writes it as
 * runresults.xml in the configured output folder. generate() creates a fresh DOM with a Results
 * root, adds a GeneralInfo element, then calls buildReport recursively to turn the root run unit
 * and its descendants into nested ReportNode elements. Each ReportNode gets a Data child filled by
 * addCommonChildsToDataNode, and Step and Context nodes also get test-object, icon and
 * application-model details under Extension/Any. All element helpers build through the shared doc
 * field, so they only work after generate() has assigned it. Before saving, validateElement wraps
 * leaf text that contains angle brackets in CDATA sections.
 */
package com.hp.lft.report;

import com.hp.lft.report.internal.Constants;
import com.hp.lft.report.internal.ImageDetails;
import com.hp.lft.report.internal.ImageType;
import com.hp.lft.report.internal.ReportModel;
import com.hp.lft.report.internal.ReportUtils;
import com.hp.lft.report.internal.RunUnitNode;
import com.hp.lft.report.internal.RunUnitNodeBase;
import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.report.internal.RunUnitOperationNode;
import com.hp.lft.report.internal.RuntimeSettings;
import com.hp.lft.report.internal.TestObjectData;
import com.hp.lft.sdk.GeneralReplayException;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XmlReport implements Report {
	/**
	 * Supplies the run-unit tree, environment, tested-application and general info; it is taken
	 * from a new ReportingProvider's internal reporter, not from the reporter argument.
	 */
	private ReportModel reportContext;
	/**
	 * Source of runtime settings (output path, run title and description); generate() refuses to
	 * run when it or its settings are null.
	 */
	private InternalReporter reporter;
	/**
	 * Replaced on every generate() call and read by every element-building helper.
	 */
	private Document doc;
	
	public XmlReport(InternalReporter reporter){
		this.reporter = reporter;
		this.reportContext = new ReportingProvider().getInternalReporter().getReportModel();
	}
	@Override
	public String generate() throws ReportException {
		try {
			// A null reporter and a reporter without settings both end here in a ReportException,
			// before any DOM work is done.
			RuntimeSettings runtimeSettings = reporter != null ? reporter.getRuntimeSettings() : null;
			if (runtimeSettings == null){
				throw new ReportException("Reporter is not configured");
			}
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			
			// Must be assigned before any helper runs, since they all create elements through doc.
			doc = documentBuilder.newDocument();
			
			Element rootNode = doc.createElement("Results");
			doc.appendChild(rootNode);

			rootNode.appendChild(getGeneralInfoNode());

			// The tree is built from the model's root node; only this subtree is passed to
			// validateElement, so GeneralInfo text is never converted to CDATA.
			Element element = buildReport(this.reportContext.getRootNode());
			validateElement(element);
			
			rootNode.appendChild(element);
			
			String generatedReportPath = runtimeSettings.getGeneratedReportPath();
			// The file name is fixed, so each generate() call targets the same file in the same
			// folder, and its path is returned.
			String xmlFilePath = ReportUtils.Io.pathCombine(generatedReportPath, "runresults.xml");
			ReportUtils.saveXml(doc, xmlFilePath);
			
			return xmlFilePath;
		} catch (ParserConfigurationException ex) {
			throw new ReportException(ex.getMessage());
		}
	}
	
	/**
	 * Converts one run unit into a ReportNode element whose type attribute is the node's type;
	 * only RunUnitNode instances recurse into their child run units, and any other node becomes a
	 * leaf.
	 */
	private Element buildReport(RunUnitNodeBase baseRuNode){
		Element element = doc.createElement("ReportNode");
		Element dataNode = doc.createElement("Data");
		
		RunUnitNode ruNode = ReportUtils.as(RunUnitNode.class, baseRuNode);
		if (ruNode != null) {
			RunUnitNodeType ruNodeType = ruNode.getNodeType();
			element.setAttribute("type", ruNodeType.toString());
			addCommonChildsToDataNode(dataNode, ruNode);
			// Only the Run node also carries Environment, TestedApplication and ToolName, after
			// its common children.
			if (ruNodeType == RunUnitNodeType.Run) {
				dataNode.appendChild(getEnvironmentNode());
			    dataNode.appendChild(getTestedApplicationNode());
			    appendChildNode(dataNode, "ToolName", "LeanFT");
			}
			// Data is appended before the child ReportNodes, so it is always the first child of
			// its ReportNode.
			element.appendChild(dataNode);
			for (RunUnitNodeBase childRuNode : ruNode.getChildRunUnits()) {
				element.appendChild(buildReport(childRuNode));
			}
		} else {
			element.setAttribute("type", baseRuNode.getNodeType().toString());
			addCommonChildsToDataNode(dataNode, baseRuNode);
			element.appendChild(dataNode);
		}
		return element;
	}

	/**
	 * Fills a Data element with Name, Description, StartTime, Duration, Result, an optional
	 * ErrorText and Links, then any Snapshot, and finally an Extension/Any block whose content
	 * depends on the node type.
	 */
	private void addCommonChildsToDataNode(Node dataNode, RunUnitNodeBase baseRuNode){
		String name = baseRuNode.getName();
		// Durations are written in whole seconds, rounded up by formatDuration.
		String duration = formatDuration(baseRuNode.getDuration(), DurationFormat.SECONDS);
		String description = baseRuNode.getDescription();
		
		// For the Run node, name and description come from the runtime settings, falling back to
		// "Run Results" and a single space when empty.
		if (baseRuNode.getNodeType() == RunUnitNodeType.Run) {
			name = this.reporter.getRuntimeSettings().getTitle();
			if (ReportUtils.isNullOrEmpty(name)) {
				name = "Run Results";
			}
			
			description = this.reporter.getRuntimeSettings().getDescription();
			if (ReportUtils.isNullOrEmpty(description)) {
				description = " ";
			}
		}
		
		appendChildNode(dataNode, "Name", name);
		appendChildNode(dataNode, "Description", description);
		appendChildNode(dataNode, "StartTime", baseRuNode.getTime());
		appendChildNode(dataNode, "Duration", duration);
		// A null status still produces an empty Result element.
		appendChildNode(dataNode, "Result", baseRuNode.getStatus() != null ? baseRuNode.getStatus().toString() : "");
		
		// ErrorText is present only for nodes that carry an exception.
		if (baseRuNode.getException() != null) {
			appendChildNode(dataNode, "ErrorText", getErrorString(baseRuNode));
		}
		
		appendChildNode(dataNode, "Links", ""); // not in use
									  
		Element extensionNode = doc.createElement("Extension");
		Element anyNode = doc.createElement("Any");
		
		// Step and Context nodes are handled as operation nodes; every other type only gets an
		// IconKey equal to its type name.
		if (baseRuNode.getNodeType() != RunUnitNodeType.Step && baseRuNode.getNodeType() != RunUnitNodeType.Context) {
			anyNode.appendChild(getNode("IconKey", baseRuNode.getNodeType().toString()));
	    } else {
	    	RunUnitOperationNode operationNode = (RunUnitOperationNode)baseRuNode; 
			if (operationNode != null) {
				anyNode.appendChild(getTestObjectNode(operationNode));
				String leanFtType = operationNode.getObjectType();
				// When the object type is set, it becomes the IconKey, and a CustomUIElements
				// block is added with the label "Data" and, if the additional data has a Title
				// entry, a tree caption taken from it.
				if (!ReportUtils.isNullOrEmpty(leanFtType)) {
					anyNode.appendChild(getNode("IconKey", leanFtType));
					
					Element customUiElements = doc.createElement("CustomUIElements");
					customUiElements.appendChild(getNode("DescriptionLabel", "Data"));
					
					if (baseRuNode.getReportAdditionalData().containsKey(Constants.Title)) {
						customUiElements.appendChild(getNode("FlowTreeNodeCaption", baseRuNode.getReportAdditionalData().get(Constants.Title).toString()));
					}
					
					anyNode.appendChild(customUiElements);
				}
				
				// Application-model info is optional; the helper returns null when the node has
				// none.
				final Element appModelNode = getApplicationModelNode(operationNode);
				if (appModelNode != null) {
					anyNode.appendChild(appModelNode);
				}
			}

			// Added for every Step and Context node.
			anyNode.appendChild(getNode("HideContextInfo", "true"));
	    }
		
		ImageDetails imageDetails = baseRuNode.getImageDetails();
		if (imageDetails != null && !ReportUtils.isNullOrEmpty(imageDetails.getPath())){
		    String imagePath = imageDetails.getPath();
			// Snapshots go into Data as a Snapshot element that references the image path with a
			// fixed highlight value; any other image type is recorded under Any as
			// StepCustomImagePath.
			if (imageDetails.getImageType() == ImageType.Snapshots) {
				final Element snapshotNode = this.getNode("Snapshot", imagePath);
				snapshotNode.setAttribute("reference", imagePath);
				snapshotNode.setAttribute("highlight", "1,1,1,1");
				dataNode.appendChild(snapshotNode);
			}
			else {
				anyNode.appendChild(getNode("StepCustomImagePath", imagePath));
			}
		}
		
		// Extension is appended last, after any Snapshot element.
		extensionNode.appendChild(anyNode);
		
		dataNode.appendChild(extensionNode);
	}
	
	/**
	 * A GeneralReplayException on an operation node gives HTML-formatted text, e.g. operation
	 * "click" yields "<b>Operation 'click' failed:</b><BR/> " followed by the exception's
	 * toString; these angle brackets later make validateElement put ErrorText in CDATA.
	 */
	private String getErrorString(RunUnitNodeBase baseRuNode) {
		String errorString;
		if (baseRuNode.getException() instanceof GeneralReplayException && baseRuNode instanceof RunUnitOperationNode)
			errorString = String.format(
					"<b>Operation '%s' failed:</b><BR/> %s",
					((RunUnitOperationNode) baseRuNode).getOperation(),
					baseRuNode.getException());
		else {
			errorString = baseRuNode.getException().toString();
		}
		return errorString;
	}
	
	/**
	 * Builds a TestObject element with its children in the order Path, Operation, OperationData
	 * and Properties.
	 */
	private Element getTestObjectNode(RunUnitOperationNode operationNode) {
		final Element propertiesNode = doc.createElement("Properties");
		Map<String, String> properties = operationNode.getProperties();
		if(properties != null) {
			for (Map.Entry<String, String> property : properties.entrySet()) {
				// Properties with null values are dropped; names and values go into CDATA so
				// markup characters are kept literal.
				if(property.getValue() == null) continue;
			    
				Element propertyNode = doc.createElement("Property");
				propertyNode.appendChild(getCDataNode("Name", property.getKey()));
				propertyNode.appendChild(getCDataNode("Value", property.getValue()));
				propertiesNode.appendChild(propertyNode);
			}
		}

		final Element testObjectNode = doc.createElement("TestObject");
		final Element pathNode = doc.createElement("Path");
		Collection<TestObjectData> objectPathList = operationNode.getObjectPathList();
		// Path is emitted only when the path list is non-null, and objects with null or empty
		// names are skipped.
		if (objectPathList != null) {
			for (TestObjectData obj : objectPathList) {
				final String objName = obj.getName();
				if (objName != null && !objName.isEmpty()) {
					final Element objectNode = doc.createElement("Object");
					objectNode.appendChild(getNode("Type", obj.getType()));
					objectNode.appendChild(getCDataNode("Name", objName));
					pathNode.appendChild(objectNode);
				}
			}
			
			testObjectNode.appendChild(pathNode);
		}

		testObjectNode.appendChild(getNode("Operation", operationNode.getOperation()));
		testObjectNode.appendChild(getCDataNode("OperationData", operationNode.getDescription()));
		testObjectNode.appendChild(propertiesNode);

		return testObjectNode;
	}

	/**
	 * Returns null when the node has no app-model data, which tells the caller to add nothing.
	 */
	private Element getApplicationModelNode(RunUnitOperationNode operationNode) {
        Element applicationModelNode = null;
		final Map<String, Object> appModelData = operationNode.getAppModelData();
		if (appModelData != null) {
			applicationModelNode = doc.createElement("ApplicationModel");
			// The name and class name are read from fixed map keys and cast to String.
			applicationModelNode.appendChild(getNode("LogicalName", (String)appModelData.get("AppModelName")));
			applicationModelNode.appendChild(getNode("ClassName", (String)appModelData.get("AppModelClassName")));
			
			final Element appModelTestObjectNode = doc.createElement("TestObject");
			if (appModelData.containsKey("AppModelHierarchy")) {
				@SuppressWarnings("unchecked")
				List<TestObjectData> appModelHierarchyList = (List<TestObjectData>)appModelData.get("AppModelHierarchy");
				if (appModelHierarchyList != null) {
					final Element pathNode = doc.createElement("Path");
					for (TestObjectData appModelObj : appModelHierarchyList) {
						final String objName = appModelObj.getName();
						if (objName != null && !objName.isEmpty()) {
							final Element objectNode = doc.createElement("Object");
							objectNode.appendChild(getNode("Type", appModelObj.getType()));
							objectNode.appendChild(getCDataNode("Name", objName));
							// The IconKey is the second dot-separated segment of the type, e.g.
							// "Web.Button" gives ["Web","Button"] and IconKey "Button"; a type
							// with no dot gets no IconKey.
							final String[] keyParts = appModelObj.getType().split(Pattern.quote("."));
							if (keyParts.length > 1) {
								objectNode.appendChild(getNode("IconKey", keyParts[1]));
							}
							pathNode.appendChild(objectNode);
						}
					}

					appModelTestObjectNode.appendChild(pathNode);
					// TestObject is attached only when a hierarchy list exists; otherwise
					// ApplicationModel holds just LogicalName and ClassName.
					applicationModelNode.appendChild(appModelTestObjectNode);
				}
			}
		}
		return applicationModelNode;
	}

	private Element getGeneralInfoNode(){
		Element node = doc.createElement("GeneralInfo");
		
		appendChildNode(node, "Name", getGeneralInfoValue("name"));
		// The run start time is the root run unit's time, formatted by the Date overload of
		// appendChildNode.
		appendChildNode(node, "RunStartTime", this.reportContext.getRootNode().getTime());
		appendChildNode(node, "Timezone", getEnvironmentInfoValue("time_zone"));
		appendChildNode(node, "OrchestrationToolName", "JUnit");
		appendChildNode(node, "OrchestrationToolVersion", getEnvironmentInfoValue("orc_tool_version"));
		appendChildNode(node, "ReportTitle", "LeanFT Report");
		addUserCustomFieldsToGeneralInfoNode(node);
		
		return node;
	}
	
	/**
	 * Each user entry becomes its own CustomFields element with name and value attributes;
	 * getGeneralUserInfo returns null, so nothing is added.
	 */
	private void addUserCustomFieldsToGeneralInfoNode(Node generalInfoNode) {
		Map<String, String> userGeneralInfo = getGeneralUserInfo();
		if (userGeneralInfo != null && userGeneralInfo.size() > 0) {
			for (Map.Entry<String, String> info : userGeneralInfo.entrySet()) {
				Element fieldNode = doc.createElement("CustomFields");
				fieldNode.setAttribute("name", info.getKey());
				fieldNode.setAttribute("value", info.getValue());
				generalInfoNode.appendChild(fieldNode);
			}
		}
	}

	private Element getEnvironmentNode(){
		String osType = getEnvironmentInfoValue("os_type");
		String osInfo = getEnvironmentInfoValue("os_version");
		
		// The OS type is appended in parentheses only when present, e.g. version "10" and type
		// "64-bit" give "10 (64-bit)".
		if (!ReportUtils.isNullOrEmpty(osType)) {
			osInfo+=" ("+osType+")";
		}
		
		Element node = doc.createElement("Environment");
		
		appendChildNode(node, "OSInfo", osInfo);
		appendChildNode(node, "HostName", getEnvironmentInfoValue("machine_name"));
		appendChildNode(node, "NumberOfCores", getEnvironmentInfoValue("number_of_cpu"));
		appendChildNode(node, "CpuInfo", getEnvironmentInfoValue("cpu_info"));
		appendChildNode(node, "TotalMemory", getEnvironmentInfoValue("total_memory"));
		appendChildNode(node, "Locale", getEnvironmentInfoValue("locale"));
		appendChildNode(node, "Timezone", getEnvironmentInfoValue("time_zone"));
		appendChildNode(node, "User", getEnvironmentInfoValue("user"));
		
		return node;
	}
	
	private String getEnvironmentInfoValue(String key) {
		return ReportUtils.getNotNullValueFromMap(this.reportContext.getEnvironmentInfo(), key);
	}
	
	private Element getTestedApplicationNode(){
		Element node = doc.createElement("TestedApplication");
		
		// Passing false omits each tested-application element whose value is empty, unlike the
		// environment fields, which are always written.
		appendChildNode(node, "RuntimeEngineInfo", getTestedApplicationInfoValue("runtime_info"), false);
		appendChildNode(node, "Name", getTestedApplicationInfoValue("aut_name"), false);
		appendChildNode(node, "Path", getTestedApplicationInfoValue("aut_path"), false);
		appendChildNode(node, "Version", getTestedApplicationInfoValue("aut_version"), false);
		
		return node;
	}
	
	private String getTestedApplicationInfoValue(String key) {
		return ReportUtils.getNotNullValueFromMap(this.reportContext.getTestedApplication(), key);
	}
	
	private Map<String, String> getGeneralUserInfo(){
		return null; // not in use
	}
	
	private String getGeneralInfoValue(String key) {
		return ReportUtils.getNotNullValueFromMap(this.reportContext.getGeneralInfo(), key);
	}
	
	/**
	 * A new formatter is created on each call; it uses the JVM default time zone and millisecond
	 * precision.
	 */
	private void appendChildNode(Node node, String name, Date dateTime) {
		String value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(dateTime);
		node.appendChild(getNode(name, value, true, null));
	}
	
	private void appendChildNode(Node node, String name, String value) {
		appendChildNode(node, name, value, true);
	}
	
	/**
	 * Nothing is appended when the name is empty, or when the value is empty and addIfValueEmpty
	 * is false.
	 */
	private void appendChildNode(Node node, String name, String value, boolean addIfValueEmpty) {
		if (!ReportUtils.isNullOrEmpty(name) && (addIfValueEmpty || !ReportUtils.isNullOrEmpty(value))){
			node.appendChild(getNode(name, value, true, null));
		}
	}
	
	private Element getNode(String name, String value) {
		return getNode(name, value, true, null);
	}
	
	/**
	 * A null value becomes empty text; with shouldSetValue false the element has no text at all;
	 * attributes are set in the map's iteration order.
	 */
	private Element getNode(String name, String value, boolean shouldSetValue, Map<String, String> attributes) {
		Element node = doc.createElement(name);
		
		if (shouldSetValue) {
			node.appendChild(doc.createTextNode(value!=null?value : ""));
		}
		
		if (attributes != null && attributes.size() > 0) {
			for (Map.Entry<String, String> info : attributes.entrySet()) {
				node.setAttribute(info.getKey(), info.getValue());
			}
		}
		
		return node;
	}
	
	private Element getCDataNode(String name, String value) {
		Element node = doc.createElement(name);
		node.appendChild(doc.createCDATASection(value));
		return node;
	}
	
	/***
	 * Walks the given node recursively and replaces leaf text containing '<' or '>' with a CDATA section,
	 * skipping "Description" nodes.
	 */
	private void validateElement(Node element) {
		NodeList nodeList = element.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node item = nodeList.item(i);
			String name = item.getNodeName();
			if(name == "Description") {
				continue;
			}
			String value = item.getNodeValue();
			// Element nodes have a null node value, so they always recurse; only childless text
			// with a '<' or '>' is replaced, e.g. ErrorText holding "<b>Operation ...".
			if  (!item.hasChildNodes() && !ReportUtils.isNullOrEmpty(value) && (value.contains("<") || value.contains(">"))) {
				CDATASection cdata = doc.createCDATASection(value);
				// The CDATA section takes the same index, so the loop moves on to the next sibling
				// without revisiting it.
				element.replaceChild(cdata, item);
			} else {
				validateElement(item);
			}
		}
	}
	
	private enum DurationFormat { SECONDS, HHMMSSFFF }
	
	/**
	 * SECONDS rounds partial seconds up: 1500 ms gives 1 + 1 = 2, 2000 gives 2, 0 gives 0.
	 * HHMMSSFFF splits the value: 3723456 ms gives millis 456, totalSecs 3723, seconds 3,
	 * totalMins 62, minutes 2, hours 1, which formats as "01:02:03.456".
	 */
	private String formatDuration(long duration, DurationFormat format) {
		if (format == DurationFormat.HHMMSSFFF){
			int millis = (int) (duration % 1000);
			long totalSecs = duration / 1000;
			int seconds = (int) totalSecs % 60;
			int totalMins = (int)totalSecs / 60;
			int minutes = totalMins % 60;
			int hours = totalMins / 60;
			return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, millis);
	    } else {
	    	int durationSeconds = (int) (duration / 1000);
	    	if (duration % 1000 > 0) {
	    		durationSeconds++;
	    	}
	    	return durationSeconds + "";
	    }
	}
	
	@SuppressWarnings("unused")
	private String xmlEscapeText(String text) {
		if(ReportUtils.isNullOrEmpty(text)) return text;
		// Text without any of the five special characters is returned as it is, without building a
		// copy.
		Pattern pattern = Pattern.compile("[<>&\"']");
		if(!pattern.matcher(text).find()) return text;

		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&':
				// An '&' that already starts one of the five named entities is kept, so "a&amp;b"
				// stays unchanged while "a&b" becomes "a&amp;b".
				String substr = text.substring(i);
				if(!substr.startsWith("&amp;") && !substr.startsWith("&lt;") && !substr.startsWith("&gt;") && 
						!substr.startsWith("&quot;") && !substr.startsWith("&apos;")) {
					sb.append("&amp;");
					break;
				}
				sb.append("&");
				break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: 
				// Characters above '~' become numeric references, for example 'é' becomes
				// "&#233;".
				if(c > '~') {
					sb.append("&#" + (int) c + ";");
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
