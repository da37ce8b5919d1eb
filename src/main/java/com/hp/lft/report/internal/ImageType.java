/*
 * The kinds of node images; Snapshots is the only one.
 */
package com.hp.lft.report.internal;

public enum ImageType {
	Snapshots
}
