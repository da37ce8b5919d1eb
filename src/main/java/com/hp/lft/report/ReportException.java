package com.hp.lft.report;

/**
 * Raised when the report cannot be configured, built or written.
 */
public class ReportException extends Exception {
	private static final long serialVersionUID = 1L;

	public ReportException(String message) {
		super(message);
	}
}
