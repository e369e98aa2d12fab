/*
 * A package-private _SerializableDataModel subclass whose single constructor takes a first-row
 * index, a row count and a JDBC ResultSet.
 */
package com.renmeno.prowave.basekit.component.ext;

import java.sql.ResultSet;

class _SerializableResultSetDataModel extends _SerializableDataModel {

    private static final long serialVersionUID = -917870953917004531L;

    public _SerializableResultSetDataModel(int first, int rows, ResultSet rs) {

        throw new UnsupportedOperationException("not yet supported");
    }
}
