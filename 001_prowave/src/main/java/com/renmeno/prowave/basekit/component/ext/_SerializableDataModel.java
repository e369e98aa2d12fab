/*
 * An empty data model that can be serialized: it has no rows, reports an unknown row count and no
 * wrapped data, and ignores any row index or data set on it.
 */
package com.renmeno.prowave.basekit.component.ext;

import java.io.Serializable;

import javax.faces.model.DataModel;

/**
 * The smallest serializable data model beside _SerializableResultSetDataModel (Tomahawk's is package-private).
 */
class _SerializableDataModel extends DataModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public int getRowCount() {
		// In JSF's DataModel, -1 means that the row count is not known.
		return -1;
	}

	public Object getRowData() {
		return null;
	}

	public int getRowIndex() {
		return -1;
	}

	public Object getWrappedData() {
		return null;
	}

	public boolean isRowAvailable() {
		return false;
	}

	public void setRowIndex(int rowIndex) {
	}

	public void setWrappedData(Object data) {
	}
}
