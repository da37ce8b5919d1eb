/*
 * Stores the fields common to every node as plain get/set pairs; only the node type and creation
 * time are fixed at construction. Subclasses choose the type, and the model later sets the parent,
 * status and duration as it builds the tree.
 */
package com.hp.lft.report.internal;

import com.hp.lft.report.Status;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The fields every node type shares.
 */
abstract class RunUnitNodeBaseImpl implements RunUnitNodeBase {
	private final RunUnitNodeType nodeType;
	/**
	 * Taken when the object is built, so the duration is measured from construction, not from when
	 * the node joins the model.
	 */
	private final Date time = ReportUtils.getCurrentDateTime();
	/**
	 * Null until setId is called; ReportImageHandler names a node's snapshot file after it.
	 */
	private UUID id;
	private String name;
	private String description;
	private long duration;
	/**
	 * Starts Passed, so a node that nothing marks Failed reports as passed.
	 */
	private Status status = Status.Passed;
	private Exception exception;
	private RunUnitNode parent;
	/**
	 * A LinkedHashMap keeps entries in insertion order; setReportAdditionalData replaces the whole
	 * map rather than merging into it.
	 */
	private Map<String, Object> reportAdditionalData = new LinkedHashMap<String, Object>();
	private ImageDetails imageDetails;

	protected RunUnitNodeBaseImpl(RunUnitNodeType nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public UUID getId() {
		return id;
	}

	@Override
	public void setId(UUID id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public Date getTime() {
		return time;
	}

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public Exception getException() {
		return exception;
	}

	@Override
	public void setException(Exception exception) {
		this.exception = exception;
	}

	@Override
	public RunUnitNodeType getNodeType() {
		return nodeType;
	}

	@Override
	public RunUnitNode getParent() {
		return parent;
	}

	@Override
	public void setParent(RunUnitNode parent) {
		this.parent = parent;
	}

	@Override
	public Map<String, Object> getReportAdditionalData() {
		return reportAdditionalData;
	}

	@Override
	public void setReportAdditionalData(Map<String, Object> reportAdditionalData) {
		this.reportAdditionalData = reportAdditionalData;
	}

	@Override
	public ImageDetails getImageDetails() {
		return imageDetails;
	}

	@Override
	public void setImageDetails(ImageDetails imageDetails) {
		this.imageDetails = imageDetails;
	}
}
