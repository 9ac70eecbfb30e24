package com.welravia.mainapp.home.view.adapters

/** A door the occupant may open; isSelected marks the one just opened. */
class AccessPointItem(val id: String, val name: String?, var isSelected: Boolean = false)
