package com.welravia.mainapp.unitlookup.model

import com.welravia.mainapp.buildings.model.BuildingRepository
import com.welravia.mainapp.buildings.model.Occupant

object UnitLookupRepository {
    /** The signed-in user's occupancy in the selected building. */
    val currentOccupant: Occupant? get() = BuildingRepository.getSelectedBuilding()?.occupant
}
