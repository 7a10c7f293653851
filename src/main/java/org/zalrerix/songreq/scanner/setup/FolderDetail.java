/*
 * Holds one scan folder path and a flag marking it as removed.
 */
package org.zalrerix.songreq.scanner.setup;

public class FolderDetail {

	/**
	 * Package-visible fields; removed starts false and folder is replaced by the constructor
	 * argument.
	 */
	String folder = "";
	Boolean removed = false;
	
	public FolderDetail(String absolutePath) {
		folder = absolutePath;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public Boolean getRemoved() {
		return removed;
	}

	public void setRemoved(Boolean removed) {
		this.removed = removed;
	}

	
	
}
