/*
 * Read afresh on every access; null whenever no building is selected.
 */
package com.welravia.mainapp.unitlookup.model

import com.welravia.mainapp.buildings.model.BuildingRepository

object UnitLookupRepository {
    /** The signed-in user's occupancy in the selected building. */
    val currentOccupant get() = BuildingRepository.getSelectedBuilding()?.occupant
}
