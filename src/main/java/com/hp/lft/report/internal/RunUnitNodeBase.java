package com.hp.lft.report.internal;

import com.hp.lft.report.Status;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * What every report node holds. The time is when the node was made and the duration is in
 * milliseconds.
 */
public interface RunUnitNodeBase {
	UUID getId();
	void setId(UUID id);

	String getName();
	void setName(String name);

	String getDescription();
	void setDescription(String description);

	Date getTime();

	long getDuration();
	void setDuration(long duration);

	Status getStatus();
	void setStatus(Status status);

	Exception getException();
	void setException(Exception exception);

	RunUnitNodeType getNodeType();

	RunUnitNode getParent();
	void setParent(RunUnitNode parent);

	Map<String, Object> getReportAdditionalData();
	void setReportAdditionalData(Map<String, Object> reportAdditionalData);

	ImageDetails getImageDetails();
	void setImageDetails(ImageDetails imageDetails);
}
