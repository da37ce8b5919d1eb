/*
 * Resolves and prepares the folder a report is written to, using the runtime settings. The target
 * directory must be set and must exist, or a ReportException is thrown. A preset generated path is
 * used as is. Otherwise the report folder name is appended to the absolute target directory, and
 * that folder is either numbered past existing folders or deleted so it can be overridden. The
 * result is created if missing and gets the snapshot and user image subfolders.
 */
package com.hp.lft.report.internal;

import com.hp.lft.report.ReportException;

public class ReportFolderGenerator
{	
	public static String generateReportFolder(RuntimeSettings runtimeSettings) throws ReportException
	{
		String reportPath = runtimeSettings.getTargetDirectory();
		if (ReportUtils.isNullOrEmpty(reportPath))
			throw new ReportException("Reporter is not configured");

		if (!ReportUtils.Io.directoryExists(reportPath))
		{
			throw new ReportException(String.format("Target directory does not exist: %s", reportPath));
		}

		String generatedReportPath = runtimeSettings.getGeneratedReportPath();
		if (ReportUtils.isNullOrEmpty(generatedReportPath))
		{
			String localPath = ReportUtils.Io.getAbsolutePath(runtimeSettings.getTargetDirectory());
			String reportFolderName = runtimeSettings.getReportFolder();
			String reportFullPath = ReportUtils.Io.pathCombine(localPath, reportFolderName);

			if (!runtimeSettings.isOverrideExistingReport())
			{
				String resultFolder = reportFullPath;
				int i = 1;
				while (ReportUtils.Io.directoryExists(resultFolder))
				{
					// The counter is appended with no separator: if Report and Report1 exist,
					// Report2 is chosen.
					resultFolder = reportFullPath + i;
					i++;
				}
				generatedReportPath = resultFolder;
			}
			else
			{
				generatedReportPath = reportFullPath;
				// Overriding deletes the whole existing folder, earlier snapshots included, before
				// it is created again below.
				if (ReportUtils.Io.directoryExists(generatedReportPath))
					ReportUtils.Io.deleteDirectory(generatedReportPath);
			}
		}

		if (!ReportUtils.Io.directoryExists(generatedReportPath))
		{
			ReportUtils.Io.createDirectory(generatedReportPath);
		}

		createResourceFolders(generatedReportPath);

		return generatedReportPath;
	}

	private static void createResourceFolders(String generatedReportPath)
	{
		String localSnapshotFolder = ReportUtils.Io.pathCombine(generatedReportPath, Constants.Snapshots.SnapshotsFolder);
		if (!ReportUtils.Io.directoryExists(localSnapshotFolder))
			ReportUtils.Io.createDirectory(localSnapshotFolder);

		String localUserImagesFolder = ReportUtils.Io.pathCombine(generatedReportPath, Constants.Snapshots.UserFolder);
		if (!ReportUtils.Io.directoryExists(localUserImagesFolder))
			ReportUtils.Io.createDirectory(localUserImagesFolder);
	}
}
