package com.hp.lft.report;

import com.hp.lft.report.internal.RunUnitNodeType;

/**
 * Interface for UnitTest reporter
 */
 public interface UnitTestReporter {

     /**
      * Reports whether the test running now has been marked failed.
      */
     boolean isCurrentTestFailed();

     /**
      * Opens a report level of the given type. The closeCurrentReportLevel overloads close it
      * again.
      */
     void openReportLevel(String name, RunUnitNodeType nodeType, String description) throws ReportException;

     void openReportLevel(String name, RunUnitNodeType nodeType, String description, String additionalInfo) throws ReportException;

     /**
     * Closes the current report level
     * @throws ReportException
     */
    void closeCurrentReportLevel() throws ReportException;
     /**
     * Closes the current report level
     * @param	nodeType        The node type to close.
     * @throws ReportException
     */
     void closeCurrentReportLevel(RunUnitNodeType nodeType) throws ReportException;
     /**
     * Closes the current report level
     * @param	nodeType        The node type to close.
     * @param	status          The report level status.
     * @throws ReportException
     */
     void closeCurrentReportLevel(RunUnitNodeType nodeType, Status status) throws ReportException;
    /**
     * Closes all report levels
     */
    void closeAllReportLevels();

     void updateReportStatus(Status status);

     /**
      * Takes the report configuration. Failures surface as ReportException.
      */
     void init(ReportConfiguration reportConfiguration) throws ReportException;
 }
