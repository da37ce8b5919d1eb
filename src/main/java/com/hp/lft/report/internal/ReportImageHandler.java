package com.hp.lft.report.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ReportImageHandler {
	/**
	 * Saves the image under the node's SnapshotBitmapRef as a PNG named after the node's id in
	 * the report's snapshots folder, and returns its path relative to the report folder.
	 */
	public static String handleSnapshot(RunUnitOperationNode node, String generatedReportPath) throws GeneralLeanFtException, IOException {
		Object snapshot = node.getReportAdditionalData().get(Constants.Snapshots.SnapshotBitmap);
		RenderedImage image = ReportUtils.as(RenderedImage.class, snapshot);
		if (image == null) {
			throw new GeneralLeanFtException(String.format("%s is not an image", Constants.Snapshots.SnapshotBitmap));
		}

		String relativePath = ReportUtils.Io.pathCombine(Constants.Snapshots.SnapshotsFolder, node.getId() + Constants.Snapshots.ImageExtension);
		ImageIO.write(image, "png", new File(ReportUtils.Io.pathCombine(generatedReportPath, relativePath)));
		return relativePath;
	}
}
