/*
 * Turns SDK test-object operation events into report nodes and places them in the reporter's
 * report model. onBeforeOperation creates a pending operation node, either through a technology
 * node creator chosen by the sender or as an SDK node holding properties, an arguments table and
 * app model data. onOperationAdditionalDataRecieved then builds that node's object path, opens
 * matching context nodes and renames the operation. onAfterOperation or onOperationExecutionError
 * finishes the node and adds it to the model. The fields hold one in-flight operation at a time,
 * so events must arrive in that order. Every public handler catches exceptions, so reporting
 * failures do not propagate to the operation.
 */
package com.hp.lft.report;

import com.google.common.collect.Iterables;
import com.hp.lft.report.internal.ArgumentTablePresenter;
import com.hp.lft.report.internal.Constants;
import com.hp.lft.report.internal.DefaultObjectPropertiesReader;
import com.hp.lft.report.internal.ITechnologyFactoryReportNodeCreator;
import com.hp.lft.report.internal.ImageDetails;
import com.hp.lft.report.internal.ImageType;
import com.hp.lft.report.internal.ObjectPropertiesReader;
import com.hp.lft.report.internal.ReportImageHandler;
import com.hp.lft.report.internal.ReportModel;
import com.hp.lft.report.internal.ReportUtils;
import com.hp.lft.report.internal.RunUnitContextNodeImpl;
import com.hp.lft.report.internal.RunUnitNode;
import com.hp.lft.report.internal.RunUnitNodeBase;
import com.hp.lft.report.internal.RunUnitNodeImpl;
import com.hp.lft.report.internal.RunUnitNodeType;
import com.hp.lft.report.internal.RunUnitOperationNode;
import com.hp.lft.report.internal.RunUnitOperationNodeImpl;
import com.hp.lft.report.internal.TechnologyReportNodeCreatorFactory;
import com.hp.lft.report.internal.TestObjectData;
import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.GeneralReplayException;
import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.internal.AppModelTestObjectOperationEventArgs;
import com.hp.lft.sdk.internal.OperationEvents;
import com.hp.lft.sdk.internal.TestObjectBase;
import com.hp.lft.sdk.internal.TestObjectOperationErrorEventArgs;
import com.hp.lft.sdk.internal.TestObjectOperationEventArgs;
import com.hp.lft.sdk.web.CSSDescription;
import com.hp.lft.sdk.web.XPathDescription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Handles SDK operations for reporting purposes. Each handled event is translated into report nodes and passed to the
 * report model for setting the correct hierarchy.
 *
 */
class ReportOperationEventsHandler implements OperationEvents.OperationEventsListener {

    /**
     * Supplies the runtime settings and the report model, and receives finished nodes through
     * addNodeToReportModel.
     */
    private InternalReporter reporter;
    /**
     * Pending node for an operation with no technology creator. It is created in
     * onBeforeOperation, completed by the additional-data event, and set back to null once added
     * to the model. Null means no SDK operation is pending, so additional data is then ignored.
     */
    private RunUnitOperationNode currentSdkOperation;
    /**
     * Node built by a technology creator. It is not cleared after being added, so it keeps the
     * last such node until the next one replaces it.
     */
    private RunUnitOperationNode currentTechnologyCreatorOperation;

    /**
     * Kept so that the additional-data handler can read the method name of the operation that
     * onBeforeOperation started.
     */
    private TestObjectOperationEventArgs currentSDKOperationEventArgs;

    /**
     * The factory is queried again with the same sender in each handler, so the before, after and
     * error events of one operation choose the same path only if the factory answers consistently
     * for that sender.
     */
    private TechnologyReportNodeCreatorFactory technologyReportNodeCreatorFactory = new TechnologyReportNodeCreatorFactory();

    public ReportOperationEventsHandler(InternalReporter internalReporter) {
        this.reporter = internalReporter;
    }

    public void onBeforeOperation(Object sender, TestObjectOperationEventArgs eventArgs) {
        try {
            // A non-null creator means the technology builds the whole node itself, and none of
            // the SDK node setup below runs.
            ITechnologyFactoryReportNodeCreator nodeCreator = this.technologyReportNodeCreatorFactory.getTechnologyReportNodeCreator(sender);
            if (nodeCreator != null) {
                this.currentTechnologyCreatorOperation = nodeCreator.createNodeFromEventArgs(eventArgs);
            } else {
                String operationName = eventArgs.getMethodInfo().getName();
                TestObject testObject = eventArgs.getTestObject();
                // The node gets a fresh random id and starts named after the bare method name. The
                // additional-data handler later prefixes it with the object name.
                this.currentSdkOperation = new RunUnitOperationNodeImpl();
                this.currentSdkOperation.setId(UUID.randomUUID());
                this.currentSdkOperation.setOperation(operationName);
                this.currentSdkOperation.setName(operationName);
                this.currentSdkOperation.setObjectType(getLeanFtTypeFromTestObject(testObject));
                this.currentSdkOperation.setTechnology(getTechnologyFromTestObject(testObject));

                // Get the test object properties
                try {
                    // If reading the description throws GeneralLeanFtException, the node is left
                    // without properties and the rest of the setup still runs.
                    Description description = testObject.getDescription();
                    ObjectPropertiesReader propertiesReader = new DefaultObjectPropertiesReader();
                    Map<String, String> propertiesMap = propertiesReader.getPropertiesMap(description);
                    // The VRI entry is not shown as a property. It is replaced by an entry under
                    // an empty key that carries a fixed message.
                    if (propertiesMap != null && propertiesMap.containsKey(Constants.VriPropertyName)) {
                        // Remove the VRI property
                        propertiesMap.remove(Constants.VriPropertyName);
                        // And add extra message
                        propertiesMap.put("", Constants.VriPropertyValue);
                    }

                    // Check description in webtech
                    if (description instanceof XPathDescription) {
                        // XPath and CSS descriptions also record their string form under dedicated
                        // keys, next to the regular properties.
                        propertiesMap.put(Constants.XPath, description.toString());
                    }
                    if (description instanceof CSSDescription) {
                        propertiesMap.put(Constants.CSS, description.toString());
                    }
                    this.currentSdkOperation.setProperties(propertiesMap);

                } catch (GeneralLeanFtException e) {
                    // Do nothing
                }

                // Set arguments
                Object[] arguments = eventArgs.getArguments();
                // The arguments table is built only for a non-empty argument array, and an empty
                // table string leaves the node description unset.
                if (arguments != null && arguments.length > 0) {
                    ArgumentTablePresenter argumentTablePresenter = new ArgumentTablePresenter();
                    String argumentTable = argumentTablePresenter.buildArgumentsTable(arguments);

                    if (!argumentTable.isEmpty()) {
                        this.currentSdkOperation.setDescription(argumentTable);
                    }
                }

                // Save for later use
                this.currentSDKOperationEventArgs = eventArgs;

                // App model operations get their app model data right away; onAfterOperation later
                // replaces the hierarchy entry.
                if (eventArgs instanceof AppModelTestObjectOperationEventArgs) {
                    handleAppModelEvent(eventArgs);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the app model name and class name from the event's info map into a new ordered map,
     * together with a hierarchy built from the test object and its parents with no display names.
     * The info is cast to Map<String, Object> without a check, and nothing is set when the info is
     * null.
     */
    private void handleAppModelEvent(TestObjectOperationEventArgs eventArgs) throws ReportException {
        AppModelTestObjectOperationEventArgs appModelArgs = (AppModelTestObjectOperationEventArgs) eventArgs;

        Object appModelInfo = appModelArgs.getAppModelInfo();
        if (appModelInfo != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> appModelData = (Map<String, Object>) appModelInfo;

            Map<String, Object> appModelDataMap = new LinkedHashMap<String, Object>();

            // Add the app model hierarchy that we build from the general hierarchy
            List<TestObjectData> objectHierarchy = getTestObjectHierarchy(eventArgs.getTestObject(), new ArrayList<String>());
            appModelDataMap.put("AppModelHierarchy", objectHierarchy);

            // Add app model name
            appModelDataMap.put("AppModelName", appModelData.get("AppModelName"));

            // Add app model class name
            appModelDataMap.put("AppModelClassName", appModelData.get("AppModelClassName"));

            // Set the app model data
            currentSdkOperation.setAppModelData(appModelDataMap);
        }
    }

    //region Hierarchy
    @SuppressWarnings("unchecked")
    private TestObjectData getLastEntry(Collection<TestObjectData> list) {
        // Returns null for a null collection. For an empty one, Iterables.get is asked for
        // position -1 and throws IndexOutOfBoundsException.
        if (list == null) {
            return null;
        }

        return Iterables.get(list, list.size() - 1);
    }

    /**
     * Builds a Passed context node representing the last object in the given path, and stores the
     * whole path on it.
     */
    private RunUnitOperationNode buildContextLevel(Collection<TestObjectData> parentObjectPath) throws ReportException {
        TestObjectData lastTestObjectInPath = getLastEntry(parentObjectPath);

        // Build the context node
        RunUnitContextNodeImpl contextLevelNode = new RunUnitContextNodeImpl();
        contextLevelNode.setId(UUID.randomUUID());
        contextLevelNode.setStatus(Status.Passed);

        if (lastTestObjectInPath != null) {
            // The type is "technology.leanFtType" (see getTestObjectHierarchy). For type
            // "Web.Button" and name "OK", the node is named "Web.Button.OK" with object type
            // "Button". A type without a dot leaves the object type unset.
            String[] lastObjectKeyParts = lastTestObjectInPath.getType().split(Pattern.quote("."));
            String name = String.format("%s.%s", lastTestObjectInPath.getType(), lastTestObjectInPath.getName());
            if (lastObjectKeyParts.length > 1) {
                contextLevelNode.setObjectType(lastObjectKeyParts[1]);
            }
            contextLevelNode.setName(name);
        }

        contextLevelNode.setObjectPathList(parentObjectPath);
        return contextLevelNode;
    }

    /**
     * Recursively builds the path root first: it recurses into the parent before appending the
     * current object. Display names are consumed from the front of the list, leaf first. For
     * Button under Page under Browser with list ["OK","Home"], Button uses "OK", Page uses "Home",
     * and Browser falls back, unless an object has its own display name. The result is [Browser,
     * Page, Button]. The list is modified.
     */
    private List<TestObjectData> getTestObjectHierarchy(TestObject testObject, List<String> displayNameList) throws ReportException {
        if (testObject == null) {
            return new ArrayList<TestObjectData>();
        }

        String type = String.format("%s.%s", getTechnologyFromTestObject(testObject), getLeanFtTypeFromTestObject(testObject));
        String uftDisplayName = (displayNameList != null && !displayNameList.isEmpty()) ? displayNameList.get(0) : null;
        if (!ReportUtils.isNullOrEmpty(uftDisplayName)) {
            // A null or empty first entry is not removed, so an empty string stays at the front
            // and every ancestor also falls back to its own name.
            displayNameList.remove(0);
        }

        String parsedDisplayName = getDisplayName(testObject, uftDisplayName);
        List<TestObjectData> hierarchy = getTestObjectHierarchy(testObject.getParent(), displayNameList);
        hierarchy.add(new TestObjectData(type, parsedDisplayName));
        return hierarchy;
    }

    private static String getTechnologyFromTestObject(TestObject testObject) {
        // The cast throws ClassCastException for a TestObject that is not a TestObjectBase. The
        // same holds for the LeanFT type lookup below.
        return TestObjectBase.class.cast(testObject).getTechnologyName();
    }

    private static String getLeanFtTypeFromTestObject(TestObject testObject) {
        return TestObjectBase.class.cast(testObject).getLeanFtTypeName();
    }

    //endregion

    public void onAfterOperation(Object sender, TestObjectOperationEventArgs eventArgs) {
        try {
            // Replaces the hierarchy stored in onBeforeOperation with the path built from the
            // additional data. A creator-built operation has no SDK node and no app model data.
            if (eventArgs instanceof AppModelTestObjectOperationEventArgs && currentSdkOperation != null) {
                // The object path list set by the additional-data event is final at this point, so
                // it replaces the provisional hierarchy stored in onBeforeOperation.
                AppModelTestObjectOperationEventArgs appModelArgs = (AppModelTestObjectOperationEventArgs) eventArgs;

                Object appModelInfo = appModelArgs.getAppModelInfo();
                if (appModelInfo != null) {
                    Map<String, Object> appModelDataMap = currentSdkOperation.getAppModelData();
                    // Add the app model hierarchy that we build from the general hierarchy
                    appModelDataMap.put("AppModelHierarchy", currentSdkOperation.getObjectPathList());
                }
            }

            ITechnologyFactoryReportNodeCreator nodeCreator = this.technologyReportNodeCreatorFactory.getTechnologyReportNodeCreator(sender);
            if (nodeCreator != null) {
                // Adds the creator-built node, opening contexts for its path. That node is not
                // reset afterwards.
                this.addTechnologyRootObjectNodeToModel(this.currentTechnologyCreatorOperation);
            } else {
                // Set the operation duration
                Date startTime = currentSdkOperation.getTime();
                if (startTime != null) {
                    // Duration is the current time minus the node's start time. For example, a
                    // start at 12.000 s and a finish at 13.250 s give 1250 ms. It is skipped when
                    // the node has no time.
                    long timeDiffMillis = ReportUtils.getCurrentDateTime().getTime() - startTime.getTime();
                    currentSdkOperation.setDuration(timeDiffMillis);
                }
                // If adding throws ReportException, the empty catch below swallows it and the node
                // is not cleared, so it stays pending.
                this.reporter.addNodeToReportModel(currentSdkOperation);
                this.currentSdkOperation = null;
            }
        } catch (ReportException e) {
        } catch (Exception e) {
            // Other exceptions are only printed to standard error; the node is neither cleared nor
            // retried.
            e.printStackTrace();
        }
    }

    /**
     * Only a GeneralReplayException finishes the pending operation as Failed. Any other exception
     * becomes a separate RunTimeError node, and the pending operation is left untouched.
     */
    public void onOperationExecutionError(Object sender, TestObjectOperationErrorEventArgs eventArgs) {
        try {
            Exception exception = eventArgs.getException();
            if (exception instanceof GeneralReplayException) {
                ITechnologyFactoryReportNodeCreator nodeCreator = this.technologyReportNodeCreatorFactory.getTechnologyReportNodeCreator(sender);
                if (nodeCreator != null) {
                    // The creator-built node is marked Failed and added just as in
                    // onAfterOperation.
                    this.currentTechnologyCreatorOperation.setException(eventArgs.getException());
                    this.currentTechnologyCreatorOperation.setStatus(Status.Failed);
                    this.addTechnologyRootObjectNodeToModel(this.currentTechnologyCreatorOperation);
                } else {
                    this.currentSdkOperation.setStatus(Status.Failed);
                    this.currentSdkOperation.setException(exception);

                    // Set the operation duration
                    Date startTime = this.currentSdkOperation.getTime();
                    if (startTime != null) {
                        long timeDiffMillis = ReportUtils.getCurrentDateTime().getTime() - startTime.getTime();
                        this.currentSdkOperation.setDuration(timeDiffMillis);
                    }

                    Collection<TestObjectData> testObjectPath = this.currentSdkOperation.getObjectPathList();

                    // Fix the object hierarchy by replacing the name (when it was set as the native type) with the [ControlType] format
                    if (!testObjectPath.isEmpty() && !ReportUtils.isNullOrEmpty(this.currentSdkOperation.getNativeType())) {
                        TestObjectData lastTestObjectInPath = getLastEntry(testObjectPath);
                        String objectName = lastTestObjectInPath.getName();

                        if (this.currentSdkOperation.getNativeType().equals(objectName)) {
                            lastTestObjectInPath.setName("[" + getLeanFtTypeFromTestObject(eventArgs.getTestObject()) + "]");
                            this.currentSdkOperation.setName(String.format("%s.%s", lastTestObjectInPath.getName(), this.currentSdkOperation.getOperation()));

                            // If the model's current node is a context built for this path, it
                            // gets the new name and path. buildContextLevel is used here only to
                            // compute them.
                            RunUnitOperationNode currentNode = RunUnitOperationNode.class.cast(this.reporter.getReportModel().getCurrentNode());
                            if (currentNode != null && currentNode.getNodeType() == RunUnitNodeType.Context && currentNode.getObjectPathList() != null) {
                                RunUnitOperationNode newContextNode = buildContextLevel(this.currentSdkOperation.getObjectPathList());
                                currentNode.setName(newContextNode.getName());
                                currentNode.setObjectPathList(newContextNode.getObjectPathList());
                            }
                        }
                    }
                    // The app model hierarchy is refreshed so that it reflects any renamed leaf.
                    Map<String, Object> appModelDataMap = this.currentSdkOperation.getAppModelData();
                    if (appModelDataMap != null) {
                        // Add the app model hierarchy that we build from the general hierarchy
                        appModelDataMap.put("AppModelHierarchy", this.currentSdkOperation.getObjectPathList());
                    }
                    this.reporter.addNodeToReportModel(this.currentSdkOperation);
                    this.currentSdkOperation = null;
                }
            } else {
                // Any other error is reported as a runtime error node
                RunUnitNode runTimeErrorNode = new RunUnitNodeImpl(RunUnitNodeType.RunTimeError);
                runTimeErrorNode.setException(eventArgs.getException());
                runTimeErrorNode.setStatus(Status.Failed);
                this.reporter.addNodeToReportModel(runTimeErrorNode);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Completes the pending SDK node from the operation's additional info. It sets the object
     * path, opens context nodes for it, prefixes the operation name with the leaf name, and stores
     * the event data and any snapshot.
     */
    @SuppressWarnings("unchecked")
    public void onOperationAdditionalDataRecieved(Object sender, TestObjectOperationEventArgs eventArgs) {
        try {
            TestObject testObject = eventArgs.getTestObject();
            if (testObject == null) {
                return;
            }

            // Creator-built operations have no pending SDK node, so their additional data is
            // dropped here.
            if (this.currentSdkOperation == null) {
                // Nothing to do
                return;
            }

            Map<String, Object> reportOperationData = (Map<String, Object>) eventArgs.getAdditionalInfo();
            Object reportEventData = null;
            Map<String, Object> reportEventDataMap = null;
            boolean hasEventData = false;
            List<TestObjectData> objectHierarchy = null;

            // The info can be wrapped one level under "AdditionalInfo". For example,
            // {"AdditionalInfo": {"ReportEventData": {...}}} is unwrapped to the inner map.
            if (reportOperationData != null && reportOperationData.containsKey("AdditionalInfo")) {
                reportOperationData = (Map<String, Object>) reportOperationData.get("AdditionalInfo");
            }

            // Can be null
            if (reportOperationData != null && reportOperationData.containsKey("ReportEventData")) {
                reportEventData = reportOperationData.get("ReportEventData");
                if (reportEventData != null) {
                    reportEventDataMap = (Map<String, Object>) reportEventData;
                    // A non-null ReportEventData value always sets hasEventData, because casting a
                    // non-null value never yields null.
                    hasEventData = reportEventDataMap != null;
                }
            }

            if (hasEventData) {
                // If there is additional data, then look for the necessary data in it
                // Check for display path
                Object displayNameHierarchy = reportEventDataMap.get("DispTestObjectPath");
                String displayName = ReportUtils.as(String.class, displayNameHierarchy);
                if (displayName != null) { // The display path is sent as a single string
                    List<String> list = new ArrayList<String>();

                    // An empty display path falls back to the "NodeName" entry.
                    if (ReportUtils.isNullOrEmpty(displayName)) {
                        // Fill in the display name with the one in node name
                        displayName = (String) reportEventDataMap.get("NodeName");
                    }
                    list.add(displayName);
                    // A single name labels only the leaf object; its ancestors use their own
                    // display names or "[Type]".
                    objectHierarchy = getTestObjectHierarchy(testObject, list);
                    this.currentSdkOperation.setObjectPathList(objectHierarchy);
                } else { // The display path is sent as a list of names
                    if (displayNameHierarchy != null) {
                        List<String> uftDisplayNames = (List<String>) displayNameHierarchy;
                        List<String> uftObjectNames = new ArrayList<String>();

                        for (String uftDisplayName : uftDisplayNames) {
                            // Brackets are trimmed from each name. The names are leaf first,
                            // matching the order in which getTestObjectHierarchy consumes them.
                            uftObjectNames.add(ReportUtils.trimBrackets(uftDisplayName));
                        }
                        // Store the native type when it is sent
                        if (reportEventDataMap.containsKey("Type")) {
                            // The native type is kept so that onOperationExecutionError can
                            // recognise a leaf named after it.
                            this.currentSdkOperation.setNativeType((String) reportEventDataMap.get("Type"));
                        }
                        objectHierarchy = getTestObjectHierarchy(testObject, uftObjectNames);
                        this.currentSdkOperation.setObjectPathList(objectHierarchy);
                    }
                }
            }
            // Runs when there is no event data, or when the event data has no display path.
            if (objectHierarchy == null) {
                // No additional data or no display path was found - in this case, build the hierarchy again
                objectHierarchy = getTestObjectHierarchy(testObject, new ArrayList<String>());
                this.currentSdkOperation.setObjectPathList(objectHierarchy);
            }

            // Add the operation nodes
            this.addContextNodeForOperation(new ArrayList<TestObjectData>(objectHierarchy));

            // Change the operation name to include the object from the hierarchy in order to distinguish between operation+same test object parents
            String methodName = this.currentSDKOperationEventArgs.getMethodInfo().getName();
            // The path is not empty here: a non-null test object always produces at least one
            // entry. For leaf "OK" and method "click", the name becomes "OK.click".
            String lastPathPart = getLastEntry(this.currentSdkOperation.getObjectPathList()).getName();
            if (!ReportUtils.isNullOrEmpty(lastPathPart)) {
                this.currentSdkOperation.setName(String.format("%s.%s", lastPathPart, methodName));
            } else {
                this.currentSdkOperation.setName(methodName);
            }

            if (hasEventData) {
                this.currentSdkOperation.setReportAdditionalData(reportEventDataMap);

                // Check if we have snapshot
                if (reportEventDataMap.containsKey(Constants.Snapshots.SnapshotBitmap)) {
                    // The image is written out before the bitmap entry is set to null, so the raw
                    // bitmap is not kept in the additional data.
                    this.handleSnapshot(this.currentSdkOperation);

                    // Remove the bitmap from the event
                    reportEventDataMap.put(Constants.Snapshots.SnapshotBitmap, null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the snapshot of currentSdkOperation under the generated report path from the runtime
     * settings, then attaches the returned relative path to the given node as a Snapshots image.
     */
    private void handleSnapshot(RunUnitNodeBase node) throws GeneralLeanFtException, IOException {
        String imageRelativePath = ReportImageHandler.handleSnapshot(this.currentSdkOperation, this.reporter.getRuntimeSettings().getGeneratedReportPath());

        if (node != null) {
            ImageDetails imageDetails = new ImageDetails(imageRelativePath, ImageType.Snapshots);
            node.setImageDetails(imageDetails);
        }
    }


    private Map<String, String> cloneMap(Map<String, String> map) {
        Map<String, String> clonedMap = new LinkedHashMap<String, String>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            clonedMap.put(entry.getKey(), entry.getValue());
        }

        return clonedMap;
    }


    /**
     * Ensures the model's current node is a context whose path equals the list, closing and
     * opening context nodes as needed. For example, with current context [A,B,C] and request
     * [A,B], the current size 3 is at least 2, so that context is closed and the check repeats one
     * level up. The list is shortened during recursion.
     */
    private void addContextNodeForOperation(List<TestObjectData> testObjectHierarchyList) throws ReportException {
        if (testObjectHierarchyList.isEmpty()) {
            return;
        }

        ReportModel reportModel = this.reporter.getReportModel();

        RunUnitContextNodeImpl contextNode = ReportUtils.as(RunUnitContextNodeImpl.class, reportModel.getCurrentNode());
        // An equal path means the right context is already open, so nothing changes.
        if (contextNode != null && contextNode.getObjectPathList().equals(testObjectHierarchyList)) {
            // the current node is the same as the one asked for so just place the operation as a child node
            return;
        }
        // Check if the context is the same length as the object hierarchy or deeper - in this case the test object of the operation is not below the context node and so we just close the context node
        if (contextNode != null && contextNode.getObjectPathList().size() >= testObjectHierarchyList.size()) // in this case we just need to close the current level - the objects are in the same level or a shallower one
        {
            // The current context is as deep as the request or deeper, so the requested object
            // cannot lie under it.
            reportModel.closeCurrentRunUnitNode();

            // Just call again to check if we can place the operation
            this.addContextNodeForOperation(testObjectHierarchyList);
        } else {
            // The node is built from a copy before the last entry is removed, so it keeps the full
            // path.
            RunUnitOperationNode newContextNode = this.buildContextLevel(new ArrayList<TestObjectData>(testObjectHierarchyList));

            // Add the parent levels first
            testObjectHierarchyList.remove(testObjectHierarchyList.size() - 1);
            this.addContextNodeForOperation(testObjectHierarchyList);

            // Once we have  the subtree for the current node, we can add the proper node to the tree - but first, check if we need to close more levels
            contextNode = ReportUtils.as(RunUnitContextNodeImpl.class, reportModel.getCurrentNode());
            // After the parent levels are prepared, any context deeper than the new node is
            // closed, so the new node is added at its own depth.
            while (contextNode != null && contextNode.getObjectPathList().size() > newContextNode.getObjectPathList().size()) {
                reportModel.closeCurrentRunUnitNode();
                contextNode = ReportUtils.as(RunUnitContextNodeImpl.class, reportModel.getCurrentNode());
            }

            this.reporter.addNodeToReportModel(newContextNode);
        }
    }


    /**
     * Priority is the object's own display name, then the supplied name, then "[LeanFtType]". For
     * example, an object with no names and LeanFT type Button yields "[Button]".
     */
    private String getDisplayName(TestObject testObject, String uftDisplayName) {
        String testObjectDisplayName = testObject.getDisplayName();
        // By default, use the display name from the test object
        if (!ReportUtils.isNullOrEmpty(testObjectDisplayName)) {
            return testObjectDisplayName;
        }

        // Otherwise use the given display name, if any
        String displayName;
        if (!ReportUtils.isNullOrEmpty(uftDisplayName)) {
            displayName = uftDisplayName;
        } else {
            // Otherwise, build from the current object
            displayName = '[' + getLeanFtTypeFromTestObject(testObject) + ']';
        }

        return displayName;
    }


    /**
     * Opens contexts for the node's path, then closes context levels while the current node is a
     * context with a parent. The creator-built node is therefore added below the top-level context
     * rather than inside the object contexts.
     */
    private void addTechnologyRootObjectNodeToModel(RunUnitOperationNode node) throws Exception {

        Collection<TestObjectData> testObjectDataList = node.getObjectPathList();
        this.addContextNodeForOperation(new ArrayList<TestObjectData>(testObjectDataList));

        ReportModel reportModel = this.reporter.getReportModel();
        if (reportModel.getCurrentNode() != null) {
            // The loop stops at a non-context node or at a context with no parent. Nothing is
            // closed when the model has no current node.
            while (reportModel.getCurrentNode().getNodeType() == RunUnitNodeType.Context && reportModel.getCurrentNode().getParent() != null) {
                reportModel.closeCurrentRunUnitNode();
            }
        }

        this.reporter.addNodeToReportModel(node);

    }
}
