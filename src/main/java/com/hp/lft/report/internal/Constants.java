/*
 * Holds the string constants shared by the report code. They cover the tool and file names, the
 * inline CSS for the HTML argument tables, keys for node data, and nested groups of field, folder
 * and XML element names.
 */
package com.hp.lft.report.internal;

public class Constants {
	public static final String ToolName = "LeanFT";
	public static final String ReportFileName = "runresults";
	public static final String DefaultTitle = "Run Results";
	/**
	 * ArgumentTablePresenter and CollectionValuePresenter prepend this style block to each table
	 * they build. Its ex-table, ex-name and ex-value classes match the class attributes those
	 * builders write, so renaming a class here means changing the markup there too.
	 */
	public static final String HtmlTableCssStyle = 
			  "<style>.ex-table{border-collapse: collapse !important;width: auto;height: auto;}"
			+ ".ex-table,.ex-table tr,.ex-table td{border: 1px solid #c6c6c6;}"
			+ ".ex-table td{padding: 5px 10px;vertical-align: top;width: auto;}"
			+ ".ex-table .ex-name{font-size: 13px;font-weight: bold;background-color: #f3f3f3;white-space: nowrap;}"
			+ ".ex-table .ex-value{color: #5a5a5a;}</style>";
	
	/**
	 * The name and display text of a pseudo-property. The text states that the test object
	 * description also contains VRI definitions.
	 */
	public static final String VriPropertyName = "VRI";
	public static final String VriPropertyValue = "*Test object description contains also VRI definitions";
	
	/**
	 * The key under which a node's display title is stored in its report additional data, as
	 * BrowserFactoryReportNodeCreator does.
	 */
	public static final String Title = "Title";
	public static final String ArgumentsTitle = "Data";
	
	public static final String CSS = "CSS";
	
	public static final String XPath = "XPath";
	
	/**
	 * The constant SnapshotFilterData holds the value "SnapshotData", so any lookup by the literal
	 * text must use "SnapshotData", not the constant's name.
	 */
	public static class MessageFieldNames {
		public static final String UpdateReportSessionSettings = "UpdateReportSessionSettings";
		public static final String SnapshotFilterData = "SnapshotData";
	}

	/**
	 * Snake-case keys for environment facts such as machine name, OS, CPU, memory, time zone,
	 * locale and user. The XmlNodeNames group spells similar facts differently, for example
	 * HostName and NumberOfCores, so the two sets are not interchangeable.
	 */
	public static class EnvironmentFieldNames {
		public static final String MachineName = "machine_name";
		public static final String OsType = "os_type";
		public static final String OsVersion = "os_version";
		public static final String RunTime = "run_time";
		public static final String CpuInfo = "cpu_info";
		public static final String NumberOfCpu = "number_of_cpu";
		public static final String TotalMemory = "total_memory";
		public static final String TimeZone = "time_zone";
		public static final String Locale = "locale";
		public static final String User = "user";
	};
	
	/**
	 * Snake-case keys for the tested application's runtime info, name, path and version.
	 */
	public static class AutInfo {
		public static final String RuntimeInfo = "runtime_info";
		
		public static final String AutName = "aut_name";
		public static final String AutPath = "aut_path";
		public static final String AutVersion = "aut_version";
	};

	public static class Snapshots {
		/**
		 * The first five keys name the parent object and its rectangle (abs_x, abs_y, width,
		 * height). The rest name the snapshot bitmap, the highlight rectangle and user image
		 * entries.
		 */
		public static final String TestObjectParent 			   = "parent";
		public static final String TestObjectParentRectX 		   = "abs_x";
		public static final String TestObjectParentRectY 		   = "abs_y";
		public static final String TestObjectParentRectWidth 	   = "width";
		public static final String TestObjectParentRectHeight 	   = "height";
		public static final String SnapshotBitmap 			       = "SnapshotBitmapRef";
		public static final String SnapshotHighlightRectX 		   = "SnapshotHighlightRectX";
		public static final String SnapshotHighlightRectY          = "SnapshotHighlightRectY";
		public static final String SnapshotHighlightRectWidth      = "SnapshotHighlightRectWidth";
		public static final String SnapshotHighlightRectHeight     = "SnapshotHighlightRectHeight";
		public static final String UserDefinedImage                = "UserDefinedImage";
		/**
		 * These paths are relative to the generated report folder, where ReportFolderGenerator
		 * creates both folders. They use backslash separators.
		 */
		public static final String SnapshotsFolder                 = "Resources\\Snapshots";
		public static final String UserFolder                      = "Resources\\User";
		/**
		 * The extension includes the leading dot, so it can be appended directly to a file name.
		 */
		public static final String ImageExtension				   = ".png"; 
	};

	/**
	 * Element names for the results XML, with Results as the root element.
	 */
	public static class XmlNodeNames {
		public static final String Root = "Results";
		public static final String ReportNode = "ReportNode";
		public static final String GeneralInfo = "GeneralInfo";
		public static final String Data = "Data";
		/**
		 * Inside this group, this ToolName shadows the outer Constants.ToolName. It holds the
		 * element name "ToolName", not the tool's name.
		 */
		public static final String ToolName = "ToolName";
		public static final String CustomFields = "CustomFields";
		public static final String Environment = "Environment";
		public static final String TestedApplication = "TestedApplication";
		public static final String Extension = "Extension";
		public static final String Any = "Any";
		public static final String IconKey = "IconKey";
		public static final String Properties = "Properties";
		public static final String Property = "Property";
		public static final String TestObject = "TestObject";
		public static final String Object = "Object";
		public static final String Path = "Path";
		public static final String HideContextInfo = "HideContextInfo";
		public static final String ApplicationModel = "ApplicationModel";
		public static final String LogicalName = "LogicalName";
		public static final String ClassName = "ClassName";
		public static final String CustomUIElements = "CustomUIElements";
		public static final String DescriptionLabel = "DescriptionLabel";
		public static final String FlowTreeNodeCaption = "FlowTreeNodeCaption";
		public static final String Name = "Name";
		public static final String Description = "Description";
		public static final String Type = "Type";
		public static final String Value = "Value";
		public static final String StartTime = "StartTime";
		public static final String Duration = "Duration";
		public static final String Result = "Result";
		public static final String ErrorText = "ErrorText";
		public static final String Links = "Links";
		public static final String Snapshot = "Snapshot";
		public static final String StepCustomImagePath = "StepCustomImagePath";
        public static final String Repository = "Repository";
        public static final String Operation = "Operation";
        public static final String OperationData = "OperationData";
        public static final String RunStartTime = "RunStartTime";
        public static final String Timezone = "Timezone";
        public static final String Locale = "Locale";
        public static final String OrchestrationToolName = "OrchestrationToolName";
        public static final String OrchestrationToolVersion = "OrchestrationToolVersion";
        public static final String ReportTitle = "ReportTitle";
        public static final String Field = "Field";
        public static final String OSInfo = "OSInfo";
        public static final String HostName = "HostName";
        public static final String NumberOfCores = "NumberOfCores";
        public static final String CpuInfo = "CpuInfo";
        public static final String TotalMemory = "TotalMemory";
        public static final String User = "User";
        public static final String RuntimeEngineInfo = "RuntimeEngineInfo";
        public static final String Version = "Version";
	};
}
