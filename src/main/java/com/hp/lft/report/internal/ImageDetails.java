package com.hp.lft.report.internal;

/**
 * An image of a node, by its path relative to the report folder.
 */
public class ImageDetails {
	private final String path;
	private final ImageType imageType;

	public ImageDetails(String path, ImageType imageType) {
		this.path = path;
		this.imageType = imageType;
	}

	public String getPath() {
		return path;
	}

	public ImageType getImageType() {
		return imageType;
	}
}
