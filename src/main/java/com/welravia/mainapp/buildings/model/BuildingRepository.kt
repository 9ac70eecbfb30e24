/*
 * Stores the user's buildings in Realm and marks one as selected.
 */
package com.welravia.mainapp.buildings.model

import io.realm.Realm

class Occupant(val name: String?, val isLimitedAccess: Boolean, val isReadOnly: Boolean)

class Building(val buildingId: String?, val name: String?, val timeZone: String?, val features: List<String>?, val occupant: Occupant?) {
    var selected: Boolean = false
}

class UserAuthorization(val buildings: List<Building>?)

object BuildingRepository {
    fun getSelectedBuilding(): Building? = Realm.getDefaultInstance().let { realm ->
        realm.where(Building::class.java).findAll().find { it.selected }.also { realm.close() }
    }

    fun saveUserAuthorization(response: UserAuthorization, realm: Realm) {
        val buildings = response.buildings ?: emptyList()
        // With no building marked, the first becomes selected; an empty or null list leaves none
        // selected.
        if (buildings.none { it.selected }) buildings.firstOrNull()?.selected = true
        // Replaces all stored buildings; the caller supplies the realm and, as Realm requires for
        // writes, an open transaction.
        realm.delete(Building::class.java)
        realm.insert(buildings)
    }
}
